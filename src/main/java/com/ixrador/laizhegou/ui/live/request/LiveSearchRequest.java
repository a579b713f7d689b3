/*
 * Holds a keyword string and builds the request string for the LIVE_SEARCH endpoint from it
 * through CountSign.getTempUrl.
 */
package com.ixrador.laizhegou.ui.live.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class LiveSearchRequest extends BaseRequest {
    String keywords;

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public LiveSearchRequest(String keywords) {
        this.keywords = keywords;
    }

    @Override
    public String getOther() {
        // keywords is put in as given, with no trimming or empty check, so an empty search is
        // passed on unchanged.
        Map<String, String> map = new HashMap<>();
        map.put("keywords", keywords);
        return CountSign.getTempUrl(LIVE_SEARCH, map, App.getApp());
    }
}
