/*
 * Carries uid, token and storeid for STORE_PAY_INIT; getOther maps each value under its own name
 * and returns CountSign.getTempUrl's result for that method and the App context.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class StorePayInitRequest extends BaseRequest {

    String uid;
    String token;
    String storeid;

    public StorePayInitRequest(String uid, String token, String storeid) {
        this.uid = uid;
        this.token = token;
        this.storeid = storeid;
    }

    @Override
    public String getOther() {
        // Nothing here checks the values; empty or null ones go into the map as given.
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("storeid", storeid);
        return CountSign.getTempUrl(STORE_PAY_INIT, map, App.getApp());
    }
}
