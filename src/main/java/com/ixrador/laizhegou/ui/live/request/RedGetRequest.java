/*
 * Holds a user id and a value named live_red_id, and builds the request string for the
 * LIVE_RED_GET endpoint from them through CountSign.getTempUrl.
 */
package com.ixrador.laizhegou.ui.live.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class RedGetRequest extends BaseRequest {
    String uid;
    String live_red_id;

    /**
     * Arguments come as user id then live_red_id, the reverse of RedDetailRequest.
     */
    public RedGetRequest(String uid, String live_red_id) {
        this.uid = uid;
        this.live_red_id = live_red_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getLive_red_id() {
        return live_red_id;
    }

    public void setLive_red_id(String live_red_id) {
        this.live_red_id = live_red_id;
    }

    @Override
    public String getOther() {
        // Both fields become map entries under their own names; null values are stored as they
        // are, since HashMap allows them.
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("live_red_id", live_red_id);
        return CountSign.getTempUrl(LIVE_RED_GET, map, App.getApp());
    }
}
