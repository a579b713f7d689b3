/*
 * Stores uid, token, type and id, then getOther sends them under their own names with ALIPAY
 * through CountSign.getTempUrl; the method constant is the same whatever type is given.
 */
package com.ixrador.laizhegou.user.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays for the chosen option (id) of PaymentActivity; type is the pay way (1 Alipay).
 */
public class PayRequest extends BaseRequest {

    String uid;
    String token;
    String type;
    String id;

    public PayRequest(String uid, String token, int type, String id) {
        this.uid = uid;
        this.token = token;
        // The int becomes text by string concatenation, so type 1 is sent as "1" and a negative
        // value keeps its minus sign; no range is checked.
        this.type = "" + type;
        this.id = id;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("type", type);
        map.put("id", id);
        return CountSign.getTempUrl(ALIPAY, map, App.getApp());
    }
}
