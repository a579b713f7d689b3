/*
 * Filters for FANS_ORDER_LIST: uid, order_type, status, year, month and page p are each passed as
 * a string to CountSign.getTempUrl in getOther.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class TeamOrderRequest extends BaseRequest {

    String uid;
    String order_type;
    String status;
    String year;
    String month;
    String p;

    /**
     * year and month are separate strings, and none of the six values is checked or converted
     * before it is sent.
     */
    public TeamOrderRequest(String uid, String order_type, String status, String year, String month, String p) {
        this.uid = uid;
        this.order_type = order_type;
        this.status = status;
        this.year = year;
        this.month = month;
        this.p = p;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("order_type", order_type);
        map.put("status", status);
        map.put("year", year);
        map.put("month", month);
        map.put("p", p);
        return CountSign.getTempUrl(FANS_ORDER_LIST, map, App.getApp());
    }
}
