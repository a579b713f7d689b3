/*
 * Packs a user id, a goods count and a goods id into a map and returns what CountSign.getTempUrl
 * makes of it with ADD_SHOP_CAR. Only uid identifies the user; no token is sent.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class AddShopCarRequest extends BaseRequest {

    String uid;
    String goods_num;
    String goods_id;

    public AddShopCarRequest(String uid, String goods_num, String goods_id) {
        this.uid = uid;
        this.goods_num = goods_num;
        this.goods_id = goods_id;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("goods_num", goods_num);
        map.put("goods_id", goods_id);
        return CountSign.getTempUrl(ADD_SHOP_CAR, map, App.getApp());
    }
}
