/*
 * Carries uid, token, page, level and sort as given strings. getOther puts all five into a HashMap
 * under matching keys and hands them to CountSign.getTempUrl with AGENT_FANS. A null field goes in
 * as a null value, which HashMap accepts.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class AgenFansRequest extends BaseRequest {

    String uid;
    String token;
    String p;
    String level;
    String sort;

    public AgenFansRequest(String uid, String token, String p, String level, String sort) {
        this.uid = uid;
        this.token = token;
        this.p = p;
        this.level = level;
        this.sort = sort;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("p", p);
        map.put("level", level);
        map.put("sort", sort);
        return CountSign.getTempUrl(AGENT_FANS, map, App.getApp());
    }
}
