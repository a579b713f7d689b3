/*
 * Builds the coupon search call from a uid and the search content, with no token; getOther puts
 * both into a map and hands it with AUTO_SEARCH to CountSign.getTempUrl.
 */
package com.ixrador.laizhegou.user.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class CouponSearchRequest extends BaseRequest {

    String uid;
    String content;

    public CouponSearchRequest(String uid, String content) {
        this.uid = uid;
        this.content = content;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        // content goes in as given; nothing here trims it or rejects empty or null text.
        map.put("content", content);
        return CountSign.getTempUrl(AUTO_SEARCH, map, App.getApp());
    }
}
