/*
 * Carries uid, token, an id, an is_dikou value and a count, all as strings. getOther maps each
 * under its own field name and returns CountSign.getTempUrl's string for CHANGE_NUM with the map
 * and application. No value is checked or converted here.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class GoodChangeNumRequest extends BaseRequest {

    String uid;
    String token;
    String id;
    String is_dikou;
    String num;

    public GoodChangeNumRequest(String uid, String token, String id, String is_dikou, String num) {
        this.uid = uid;
        this.token = token;
        this.id = id;
        this.is_dikou = is_dikou;
        this.num = num;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("id", id);
        map.put("is_dikou", is_dikou);
        map.put("num", num);
        return CountSign.getTempUrl(CHANGE_NUM, map, App.getApp());
    }
}
