/*
 * Holds a live id and a type value, and builds the request string for the LIVE_WATCHNUM endpoint
 * from them through CountSign.getTempUrl.
 */
package com.ixrador.laizhegou.ui.live.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class WatchNumRequest extends BaseRequest {
    String live_id;
    String type;

    /**
     * Arguments come as live id then type.
     */
    public WatchNumRequest(String live_id, String type) {
        this.live_id = live_id;
        this.type = type;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getOther() {
        // Both fields become map entries under their own names; a HashMap keeps no insertion
        // order, so putting type first has no effect on the map.
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("live_id", live_id);
        return CountSign.getTempUrl(LIVE_WATCHNUM, map, App.getApp());
    }
}
