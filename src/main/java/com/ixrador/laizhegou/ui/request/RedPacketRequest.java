/*
 * Produces the RED_PACKET request string from a user id, token and type fixed at construction;
 * getOther maps the three by name and delegates to CountSign.getTempUrl.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class RedPacketRequest extends BaseRequest {

    String uid;
    String token;
    String type;

    public RedPacketRequest(String uid, String token, String type) {
        this.uid = uid;
        this.token = token;
        this.type = type;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        // type passes through as a plain string, with no check of its value.
        map.put("type", type);
        return CountSign.getTempUrl(RED_PACKET, map, App.getApp());
    }
}
