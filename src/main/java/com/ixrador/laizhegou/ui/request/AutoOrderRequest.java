/*
 * Sends uid, token and an order_sn value: getOther maps the three under those names and returns
 * CountSign.getTempUrl's result for AUTO_ORDER with the map and application context.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class AutoOrderRequest extends BaseRequest {

    String uid;
    String token;
    String order_sn;

    public AutoOrderRequest(String uid, String token, String order_sn) {
        this.uid = uid;
        this.token = token;
        this.order_sn = order_sn;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("order_sn", order_sn);
        return CountSign.getTempUrl(AUTO_ORDER, map, App.getApp());
    }
}
