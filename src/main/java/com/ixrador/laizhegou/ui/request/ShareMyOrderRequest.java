/*
 * Sends the SHARE_MYLIST parameters: getOther puts uid, token and page p into a map and returns
 * the string CountSign.getTempUrl builds from that map and the App context.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class ShareMyOrderRequest extends BaseRequest {

    String uid;
    String token;
    String p;

    public ShareMyOrderRequest(String uid, String token, String p) {
        this.uid = uid;
        this.token = token;
        this.p = p;
    }

    @Override
    public String getOther() {
        // A new map is built on every call, so the current field values are always the ones used.
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("p", p);
        return CountSign.getTempUrl(SHARE_MYLIST, map, App.getApp());
    }
}
