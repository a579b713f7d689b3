/*
 * Describes a ranked goods listing by page, category and user and converts these into a
 * three-entry map that getOther sends with GOODS_RANK to CountSign.getTempUrl.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class GoodsRankRequest extends BaseRequest {


    /**
     * p : 第几页
     * uid : 用户id
     */

    String catId;
    String p;
    String uid;

    /**
     * Takes p first, then catId, then uid, unlike CouponGetRequest which starts with uid; mixing
     * the two orders swaps values without a compile error.
     */
    public GoodsRankRequest(String p, String catId,String uid) {
        this.catId = catId;
        this.p = p;
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCatId() {
        return catId;
    }

    public String getP() {
        return p;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setP(String p) {
        this.p = p;
    }

    @Override
    public String getOther() {
        Map<String, String> maps = new HashMap<>();
        maps.put("p", p);
        maps.put("uid", uid);
        maps.put("catId", catId);
        return CountSign.getTempUrl(GOODS_RANK,maps, App.getApp());

    }
}
