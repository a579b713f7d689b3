/*
 * Sends an address record through the ADD_ADDR constant: an id, user id, username, phone, address
 * text, ison value and token stored at construction are mapped under the same names by getOther
 * and passed to CountSign.getTempUrl.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class ScoreNewAddrRequest extends BaseRequest {

    String id;
    String uid;
    String username;
    String phone;
    String address;
    String ison;
    String token;

    /**
     * Seven String parameters, with id first and token last; a swapped pair still compiles and
     * sends wrong values.
     */
    public ScoreNewAddrRequest(String id, String uid, String username, String phone, String address, String ison, String token) {
        this.id = id;
        this.uid = uid;
        this.username = username;
        this.phone = phone;
        this.address = address;
        this.ison = ison;
        this.token = token;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("uid", uid);
        map.put("username", username);
        map.put("phone", phone);
        map.put("address", address);
        map.put("ison", ison);
        map.put("token", token);
        return CountSign.getTempUrl(ADD_ADDR, map, App.getApp());
    }
}
