/*
 * Holds uid, token, time, page and page size, all as strings. getOther maps each under its own
 * field name and returns what CountSign.getTempUrl builds from the ACTIVITY_SHOP constant, that
 * map and the application. The values are passed on unchecked.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class ActivityShopRequest extends BaseRequest {

    String uid;
    String token;
    String time;
    String p;
    String page_size;

    public ActivityShopRequest(String uid, String token, String time, String p, String page_size) {
        this.uid = uid;
        this.token = token;
        this.time = time;
        this.p = p;
        this.page_size = page_size;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("time", time);
        map.put("p", p);
        map.put("page_size", page_size);
        return CountSign.getTempUrl(ACTIVITY_SHOP, map, App.getApp());
    }
}
