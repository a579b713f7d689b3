package com.ixrador.laizhegou.ui.live.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class StopLiveRequest extends BaseRequest {

    String uid;
    String live_id;

    public StopLiveRequest(String uid, String live_id) {
        this.uid = uid;
        this.live_id = live_id;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("live_id", live_id);
        return CountSign.getTempUrl(LIVE_STOP, map, App.getApp());
    }
}
