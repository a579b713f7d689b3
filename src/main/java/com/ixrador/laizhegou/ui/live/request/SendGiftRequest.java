package com.ixrador.laizhegou.ui.live.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class SendGiftRequest extends BaseRequest {

    String uid;
    String gift_id;
    String live_id;

    public SendGiftRequest(String uid, String gift_id, String live_id) {
        this.uid = uid;
        this.gift_id = gift_id;
        this.live_id = live_id;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("gift_id", gift_id);
        map.put("live_id", live_id);
        return CountSign.getTempUrl(LIVE_SEND_GIFT, map, App.getApp());
    }
}
