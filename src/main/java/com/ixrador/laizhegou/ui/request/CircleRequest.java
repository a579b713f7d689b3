/*
 * Needs no user: only page, page size and type go into the map that getOther passes with CIRCLE
 * and the application to CountSign.getTempUrl.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class CircleRequest extends BaseRequest {

    String p;
    String page_size;
    String type;

    public CircleRequest(String p, String page_size, String type) {
        this.p = p;
        this.page_size = page_size;
        this.type = type;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("p", p);
        map.put("page_size", page_size);
        map.put("type", type);
        return CountSign.getTempUrl(CIRCLE, map, App.getApp());
    }
}
