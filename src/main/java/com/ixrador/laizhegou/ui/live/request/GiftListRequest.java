package com.ixrador.laizhegou.ui.live.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class GiftListRequest extends BaseRequest {

    String uid;

    public GiftListRequest(String uid) {
        this.uid = uid;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        return CountSign.getTempUrl(LIVE_GIFT_LIST, map, App.getApp());
    }
}
