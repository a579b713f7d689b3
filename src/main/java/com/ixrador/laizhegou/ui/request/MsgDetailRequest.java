/*
 * Produces the MSG_DETAIL request string for one message from the user id, token and message_id
 * set at construction; getOther maps them by name and delegates to CountSign.getTempUrl.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class MsgDetailRequest extends BaseRequest {

    String uid;
    String token;
    String message_id;

    public MsgDetailRequest(String uid, String token, String message_id) {
        this.uid = uid;
        this.token = token;
        this.message_id = message_id;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        // message_id is forwarded as given, unchecked.
        map.put("message_id", message_id);
        return CountSign.getTempUrl(MSG_DETAIL, map, App.getApp());
    }
}
