/*
 * Holds a user id, a payment type and an id under redId, and builds the request string for the
 * LIVE_REDPACKET_PAY endpoint from them through CountSign.getTempUrl.
 */
package com.ixrador.laizhegou.ui.live.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class PayRedRequest extends BaseRequest {
    String uid;
    String redId;
    String pay_type;


    /**
     * Takes its arguments as uid, pay_type, redId, which is not the order of the fields, so
     * callers must pass the payment type second and redId last.
     */
    public PayRedRequest(String uid, String pay_type, String redId) {
        this.uid = uid;
        this.redId = redId;
        this.pay_type = pay_type;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getRedId() {
        return redId;
    }

    public void setRedId(String redId) {
        this.redId = redId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String getOther() {
        // Each of the three fields becomes one map entry under its own name, redId keeping its
        // camel-case key.
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("redId", redId);
        map.put("pay_type", pay_type);
        return CountSign.getTempUrl(LIVE_REDPACKET_PAY, map, App.getApp());
    }
}
