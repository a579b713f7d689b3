/*
 * Maps a user id, page, page size and token, all held as strings, and returns what
 * CountSign.getTempUrl builds for the SCORE_RECORD constant.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

/**
 * Page and page size arrive as numbers and are sent as text.
 */
public class ScoreRecordRequest extends BaseRequest {

    String uid;
    String p;
    String page_size;
    String token;

    public ScoreRecordRequest(String uid, int p, int page_size, String token) {
        this.uid = uid;
        // Concatenation gives decimal text once, here: p = 2 is stored as "2", and -1 as "-1".
        this.p = "" + p;
        this.page_size = "" + page_size;
        this.token = token;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("p", p);
        map.put("page_size", page_size);
        map.put("token", token);
        return CountSign.getTempUrl(SCORE_RECORD, map, App.getApp());
    }
}
