/*
 * Collects uid, token, an order id, a reason text and a way value, all as strings. getOther puts
 * the five under keys matching their field names. It then returns what CountSign.getTempUrl
 * produces for APPLY_REFUND, that map and the application.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class ApplyRefundRequest extends BaseRequest {

    String uid;
    String token;
    String order_id;
    String reason;
    String way;

    public ApplyRefundRequest(String uid, String token, String order_id, String reason, String way) {
        this.uid = uid;
        this.token = token;
        this.order_id = order_id;
        this.reason = reason;
        this.way = way;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("order_id", order_id);
        map.put("reason", reason);
        map.put("way", way);
        return CountSign.getTempUrl(APPLY_REFUND, map, App.getApp());
    }
}
