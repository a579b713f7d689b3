/*
 * Produces the ORDER_LIST request string: the user id, token, page value p, order_type and status
 * given to the constructor are mapped by name on each getOther call and handed with the
 * application object to CountSign.getTempUrl.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class MyOrderRequest extends BaseRequest {

    String uid;
    String token;
    String p;
    String order_type;
    String status;

    /**
     * Callers must keep the order p, order_type, status; all are Strings, so a swap still
     * compiles.
     */
    public MyOrderRequest(String uid, String token, String p, String order_type, String status) {
        this.uid = uid;
        this.token = token;
        this.p = p;
        this.order_type = order_type;
        this.status = status;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("p", p);
        map.put("order_type", order_type);
        map.put("status", status);
        return CountSign.getTempUrl(ORDER_LIST, map, App.getApp());
    }
}
