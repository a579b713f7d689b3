/*
 * Holds a page parameter p and turns it into a request string for the LIVE_LIST endpoint through
 * CountSign.getTempUrl.
 */
package com.ixrador.laizhegou.ui.live.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class LiveListRequest extends BaseRequest {
    String p;

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public LiveListRequest(String p) {
        this.p = p;
    }

    @Override
    public String getOther() {
        // The map has the single key p, and the application context from App.getApp() goes along
        // with it.
        Map<String, String> map = new HashMap<>();
        map.put("p", p);
        return CountSign.getTempUrl(LIVE_LIST, map, App.getApp());
    }
}
