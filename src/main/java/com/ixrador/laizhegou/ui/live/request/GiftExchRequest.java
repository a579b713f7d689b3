package com.ixrador.laizhegou.ui.live.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class GiftExchRequest extends BaseRequest {

    String uid;
    String gift_id;

    public GiftExchRequest(String uid, String gift_id) {
        this.uid = uid;
        this.gift_id = gift_id;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("gift_id", gift_id);
        return CountSign.getTempUrl(LIVE_GIFT_EXCHANGE, map, App.getApp());
    }
}
