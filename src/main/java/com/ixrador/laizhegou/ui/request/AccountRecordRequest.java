/*
 * Keeps page, uid and token as given and returns what CountSign.getTempUrl builds from the
 * ACOUNT_RECORD constant.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class AccountRecordRequest extends BaseRequest {

    String p;
    String uid;
    String token;
    String type;

    public AccountRecordRequest(String p, String uid, String token, String type) {
        this.p = p;
        this.uid = uid;
        this.token = token;
        this.type = type;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("p", p);
        map.put("uid", uid);
        map.put("token", token);
        map.put("type", type);
        // A HashMap keeps no insertion order, so the order of these put calls does not fix the
        // order getTempUrl sees.
        return CountSign.getTempUrl(ACOUNT_RECORD, map, App.getApp());
    }
}
