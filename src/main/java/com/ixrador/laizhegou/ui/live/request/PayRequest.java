/*
 * Holds a user id, a gold id and a payment type, and builds the request string for the
 * LIVE_TOPUP_PAY endpoint from them through CountSign.getTempUrl.
 */
package com.ixrador.laizhegou.ui.live.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class PayRequest extends BaseRequest {
    String uid;
    String gold_id;
    String pay_type;

    /**
     * Takes its arguments as uid, gold_id, pay_type; PayRedRequest puts the payment type second,
     * so the two are easy to mix up.
     */
    public PayRequest(String uid, String gold_id,String pay_type) {
        this.uid = uid;
        this.gold_id = gold_id;
        this.pay_type=pay_type;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getGold_id() {
        return gold_id;
    }

    public void setGold_id(String gold_id) {
        this.gold_id = gold_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String getOther() {
        // Each of the three fields becomes one map entry under its own name, read at call time so
        // setter changes are used.
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("gold_id", gold_id);
        map.put("pay_type", pay_type);
        return CountSign.getTempUrl(LIVE_TOPUP_PAY, map, App.getApp());
    }
}
