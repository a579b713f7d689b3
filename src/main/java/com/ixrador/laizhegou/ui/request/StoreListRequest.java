/*
 * Search parameters for STORE_LIST: coordinates, keyword and paging are each taken as a string and
 * sent unchanged through CountSign.getTempUrl when getOther runs.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class StoreListRequest extends BaseRequest {

    String longitude;
    String latitude;
    String keyword;
    String p;
    String page_size;

    /**
     * longitude comes before latitude; p and page_size are strings, so the caller formats any
     * numbers itself.
     */
    public StoreListRequest(String longitude, String latitude, String keyword, String p, String page_size) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.keyword = keyword;
        this.p = p;
        this.page_size = page_size;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("keyword", keyword);
        map.put("p", p);
        map.put("page_size", page_size);
        return CountSign.getTempUrl(STORE_LIST, map, App.getApp());
    }
}
