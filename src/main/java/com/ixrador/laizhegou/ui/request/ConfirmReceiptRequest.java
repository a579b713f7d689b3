/*
 * Maps uid, token and an order id under those key names and returns CountSign.getTempUrl's string
 * for the RECEIPT_ORDER constant, built from that map and the application context.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class ConfirmReceiptRequest extends BaseRequest {

    String uid;
    String token;
    String order_id;

    public ConfirmReceiptRequest(String uid, String token, String order_id) {
        this.uid = uid;
        this.token = token;
        this.order_id = order_id;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("order_id", order_id);
        return CountSign.getTempUrl(RECEIPT_ORDER, map, App.getApp());
    }
}
