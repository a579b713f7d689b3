/*
 * Maps a goods_id, user id and token, fixed at construction, and returns the string
 * CountSign.getTempUrl builds for the MALL_SHARE_MONEY constant with the application object.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class MallShareMoneyRequest extends BaseRequest {

    String goods_id;
    String uid;
    String token;

    public MallShareMoneyRequest(String goods_id, String uid, String token) {
        this.goods_id = goods_id;
        this.uid = uid;
        this.token = token;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        // Insertion order does not carry through a HashMap.
        map.put("goods_id", goods_id);
        map.put("uid", uid);
        map.put("token", token);
        return CountSign.getTempUrl(MALL_SHARE_MONEY, map, App.getApp());
    }
}
