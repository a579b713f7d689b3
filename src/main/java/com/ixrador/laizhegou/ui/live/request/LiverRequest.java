/*
 * Holds a user id and builds the request string for the LIVE_MY endpoint from it through
 * CountSign.getTempUrl.
 */
package com.ixrador.laizhegou.ui.live.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class LiverRequest extends BaseRequest {
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public LiverRequest(String uid) {
        this.uid = uid;
    }

    @Override
    public String getOther() {
        // The only parameter is uid; a new map is built each time, so a value changed with setUid
        // is used.
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        return CountSign.getTempUrl(LIVE_MY, map, App.getApp());
    }
}
