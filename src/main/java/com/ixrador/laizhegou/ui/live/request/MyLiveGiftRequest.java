/*
 * Holds a live id and builds the request string for the LIVE_MYLIVEGIFT endpoint from it through
 * CountSign.getTempUrl.
 */
package com.ixrador.laizhegou.ui.live.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class MyLiveGiftRequest extends BaseRequest {
    String live_id;

    public MyLiveGiftRequest(String live_id) {
        this.live_id = live_id;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    @Override
    public String getOther() {
        // live_id is the only key; a null live_id is stored as a null map value rather than
        // rejected.
        Map<String, String> map = new HashMap<>();
        map.put("live_id", live_id);
        return CountSign.getTempUrl(LIVE_MYLIVEGIFT, map, App.getApp());
    }
}
