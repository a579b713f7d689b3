package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

/**
 * Shared by the score address screens: the server method (ADDRESS, DELETE_ADDRESS or
 * DEFAULT_ADDRESS) comes with the values and is kept out of the form parameters.
 */
public class UidIdRequest extends BaseRequest {

    String uid;
    String id;
    String token;
    transient String method;

    public UidIdRequest(String uid, String id, String token, String method) {
        this.uid = uid;
        this.id = id;
        this.token = token;
        this.method = method;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("id", id);
        map.put("token", token);
        return CountSign.getTempUrl(method, map, App.getApp());
    }
}
