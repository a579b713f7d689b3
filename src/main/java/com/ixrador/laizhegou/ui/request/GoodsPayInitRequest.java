/*
 * Passes a user id, token and pro_data string, stored at construction, to CountSign.getTempUrl
 * under the PAY_INIT constant and returns the resulting string from getOther.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class GoodsPayInitRequest extends BaseRequest {

    String uid;
    String token;
    String pro_data;

    public GoodsPayInitRequest(String uid, String token, String pro_data) {
        this.uid = uid;
        this.token = token;
        this.pro_data = pro_data;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        // pro_data is sent exactly as the caller formatted it; nothing here encodes or checks it.
        map.put("pro_data", pro_data);
        return CountSign.getTempUrl(PAY_INIT, map, App.getApp());
    }
}
