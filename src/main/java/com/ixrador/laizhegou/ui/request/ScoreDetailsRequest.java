/*
 * Wraps a single id in a map and returns the string CountSign.getTempUrl builds for the
 * SCORE_DETAILS constant.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class ScoreDetailsRequest extends BaseRequest {

    String id;

    public ScoreDetailsRequest(String id) {
        this.id = id;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        // Neither user id nor token is sent.
        map.put("id", id);
        return CountSign.getTempUrl(SCORE_DETAILS, map, App.getApp());
    }
}
