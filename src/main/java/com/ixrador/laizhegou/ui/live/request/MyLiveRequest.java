package com.ixrador.laizhegou.ui.live.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class MyLiveRequest extends BaseRequest {

    String uid;
    String p;

    public MyLiveRequest(String uid, String p) {
        this.uid = uid;
        this.p = p;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("p", p);
        return CountSign.getTempUrl(LIVE_MYLIVE, map, App.getApp());
    }
}
