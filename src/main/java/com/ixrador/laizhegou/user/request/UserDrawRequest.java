package com.ixrador.laizhegou.user.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the withdrawal call from uid, token, amount and draw_type, all sent under their own names
 * with USER_DRAW through CountSign.getTempUrl.
 */
public class UserDrawRequest extends BaseRequest {

    String uid;
    String token;
    String amount;
    String draw_type;

    public UserDrawRequest(String uid, String token, String amount, String draw_type) {
        this.uid = uid;
        this.token = token;
        // amount is kept as the caller's text, so "10" and "10.00" go out as different strings; no
        // sign, range or number check happens here.
        this.amount = amount;
        this.draw_type = draw_type;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("amount", amount);
        map.put("draw_type", draw_type);
        return CountSign.getTempUrl(USER_DRAW, map, App.getApp());
    }
}
