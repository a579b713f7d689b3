/*
 * Maps a user id, token, status and page value p under their wire names and returns the string
 * CountSign.getTempUrl builds for the MALL_ORDER constant.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class MallOrdersRequest extends BaseRequest {

    String uid;
    String token;
    String status;
    String p;

    public MallOrdersRequest(String uid, String token, String status, String p) {
        this.uid = uid;
        this.token = token;
        this.status = status;
        this.p = p;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        // status and p are strings passed through as given; this class neither checks nor converts
        // them.
        map.put("status", status);
        map.put("p", p);
        return CountSign.getTempUrl(MALL_ORDER, map, App.getApp());
    }
}
