/*
 * Holds the filters for a paged coupon listing (user, category, sort order, page) and turns them
 * into a four-entry parameter map that getOther passes with COUPON_GET to CountSign.getTempUrl.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class CouponGetRequest extends BaseRequest {

    /**
     * p : 第几页
     */
    String catId;
    String sort;
    String p;
    String uid;

    /**
     * Arguments run uid, sort, catId, p, an order unlike the field declarations; all four are
     * Strings, so callers must match it by position or values end up under the wrong keys.
     */
    public CouponGetRequest(String uid, String sort, String catId, String p) {
        this.p = p;
        this.uid = uid;
        this.catId = catId;
        this.sort = sort;
    }

    public String getP() {
        return p;
    }

    public String getUid() {
        return uid;
    }

    public String getSort() {
        return sort;
    }

    public String getCatId() {
        return catId;
    }

    public void setP(String p) {
        this.p = p;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    @Override
    public String getOther() {
        // Keys are fixed names; a null field still goes into the HashMap as a null value.
        Map<String, String> maps = new HashMap<>();
        maps.put("uid", uid);
        maps.put("catId", catId);
        maps.put("sort", sort);
        maps.put("p", p);
        return CountSign.getTempUrl(COUPON_GET,maps, App.getApp());

    }
}
