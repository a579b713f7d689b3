/*
 * Produces the MSG_LIST request string from a user id, token, page value p, page_size and type,
 * all stored as strings at construction and mapped under those names by getOther for
 * CountSign.getTempUrl.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class MsgListRequest extends BaseRequest {

    String uid;
    String token;
    String p;
    String page_size;
    String type;

    /**
     * p, page_size and type share one type, so mixing their order still compiles.
     */
    public MsgListRequest(String uid, String token, String p, String page_size, String type) {
        this.uid = uid;
        this.token = token;
        this.p = p;
        this.page_size = page_size;
        this.type = type;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("p", p);
        map.put("page_size", page_size);
        map.put("type", type);
        return CountSign.getTempUrl(MSG_LIST, map, App.getApp());
    }
}
