/*
 * Sends uid, token and an address id under the key "id". getOther hands them with
 * SORDER_DEFAULT_ADDR and the application to CountSign.getTempUrl.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class DefaultAddrRequest extends BaseRequest {

    String uid;
    String token;
    String id;

    public DefaultAddrRequest(String uid, String token, String id) {
        this.uid = uid;
        this.token = token;
        this.id = id;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("id", id);
        return CountSign.getTempUrl(SORDER_DEFAULT_ADDR, map, App.getApp());
    }
}
