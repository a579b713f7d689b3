/*
 * Produces the SEARCH_STORE request string from a keyword, longitude, latitude, page value p and
 * page_size; getOther maps each under its name and delegates to CountSign.getTempUrl.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class SearchStoreRequest extends BaseRequest {

    String keyword;
    String longitude;
    String latitude;
    String p;
    String page_size;

    /**
     * Coordinates arrive as strings and are sent exactly as the caller formatted them; longitude
     * comes before latitude in this signature.
     */
    public SearchStoreRequest(String keyword, String longitude, String latitude, String p, String page_size) {
        this.keyword = keyword;
        this.longitude = longitude;
        this.latitude = latitude;
        this.p = p;
        this.page_size = page_size;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("p", p);
        map.put("page_size", page_size);
        return CountSign.getTempUrl(SEARCH_STORE, map, App.getApp());
    }
}
