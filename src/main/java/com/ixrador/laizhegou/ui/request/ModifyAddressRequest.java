/*
 * Sends an address record through the SORDER_OPTADDR constant: the user id, token, address id,
 * phone, username, address text and ison value set at construction are mapped under the same names
 * by getOther and passed to CountSign.getTempUrl.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class ModifyAddressRequest extends BaseRequest {

    String uid;
    String token;
    String id;
    String phone;
    String username;
    String address;
    String ison;

    /**
     * All seven parameters are Strings, so swapping two (say phone and username) still compiles.
     */
    public ModifyAddressRequest(String uid, String token, String id, String phone, String username, String address, String ison) {
        this.uid = uid;
        this.token = token;
        this.id = id;
        this.phone = phone;
        this.username = username;
        this.address = address;
        this.ison = ison;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("id", id);
        map.put("phone", phone);
        map.put("username", username);
        map.put("address", address);
        map.put("ison", ison);
        return CountSign.getTempUrl(SORDER_OPTADDR, map, App.getApp());
    }
}
