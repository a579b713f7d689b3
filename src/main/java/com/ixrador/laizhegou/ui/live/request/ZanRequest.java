package com.ixrador.laizhegou.ui.live.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class ZanRequest extends BaseRequest {

    String id;
    String uid;
    String type;

    public ZanRequest(String id, String uid, String type) {
        this.id = id;
        this.uid = uid;
        this.type = type;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("uid", uid);
        map.put("type", type);
        return CountSign.getTempUrl(LIVE_LIKE, map, App.getApp());
    }
}
