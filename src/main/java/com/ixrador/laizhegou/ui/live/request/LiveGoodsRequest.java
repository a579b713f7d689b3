package com.ixrador.laizhegou.ui.live.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class LiveGoodsRequest extends BaseRequest {

    String id;
    String type;

    public LiveGoodsRequest(String id, String type) {
        this.id = id;
        this.type = type;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("type", type);
        return CountSign.getTempUrl(LIVE_GOODS, map, App.getApp());
    }
}
