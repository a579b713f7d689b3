/*
 * Produces the EXCHANGE request string from a user id, an id and a token; getOther maps all three
 * by name and returns the result of CountSign.getTempUrl.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class ScoreExchangeRequest extends BaseRequest {

    String uid;
    String id;
    String token;

    /**
     * id sits between uid and token in this signature, so call sites must keep that order.
     */
    public ScoreExchangeRequest(String uid, String id, String token) {
        this.uid = uid;
        this.id = id;
        this.token = token;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("id", id);
        map.put("token", token);
        return CountSign.getTempUrl(EXCHANGE, map, App.getApp());
    }
}
