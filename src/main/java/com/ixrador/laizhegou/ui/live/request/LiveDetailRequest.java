package com.ixrador.laizhegou.ui.live.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class LiveDetailRequest extends BaseRequest {

    String uid;
    String id;
    String type;

    public LiveDetailRequest(String uid, String id, String type) {
        this.uid = uid;
        this.id = id;
        this.type = type;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("id", id);
        map.put("type", type);
        return CountSign.getTempUrl(LIVE_DETAIL, map, App.getApp());
    }
}
