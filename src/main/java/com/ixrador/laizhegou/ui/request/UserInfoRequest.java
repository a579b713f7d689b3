/*
 * Asks for USER_INFO with the uid and token given at construction; getOther builds a new two-key
 * map on every call and returns CountSign.getTempUrl's result.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class UserInfoRequest extends BaseRequest {

    String uid;
    String token;

    public UserInfoRequest(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        return CountSign.getTempUrl(USER_INFO, map, App.getApp());
    }
}
