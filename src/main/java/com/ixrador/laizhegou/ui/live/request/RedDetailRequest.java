/*
 * Holds a live id and a user id, and builds the request string for the LIVE_RED_DETAIL endpoint
 * from them through CountSign.getTempUrl.
 */
package com.ixrador.laizhegou.ui.live.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class RedDetailRequest extends BaseRequest {
    String live_id;
    String uid;

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    /**
     * Arguments come as live id then user id, the reverse of RedGetRequest, which takes the user
     * id first.
     */
    public RedDetailRequest(String live_id, String uid) {
        this.live_id = live_id;
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String getOther() {
        // Both fields become map entries under their own names; a new map per call means values
        // changed through the setters are used.
        Map<String, String> map = new HashMap<>();
        map.put("live_id", live_id);
        map.put("uid", uid);
        return CountSign.getTempUrl(LIVE_RED_DETAIL, map, App.getApp());
    }
}
