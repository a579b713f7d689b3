/*
 * Produces the FANS request string from a user id, a keyword, a level and a page value p; getOther
 * maps the four under their names and returns what CountSign.getTempUrl builds.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class MyFansRequest extends BaseRequest {

    String uid;
    String keyword;
    String level;
    String p;

    public MyFansRequest(String uid, String keyword, String level, String p) {
        this.uid = uid;
        this.keyword = keyword;
        this.level = level;
        this.p = p;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        // No token is sent, and keyword goes out as given.
        map.put("keyword", keyword);
        map.put("level", level);
        map.put("p", p);
        return CountSign.getTempUrl(FANS, map, App.getApp());
    }
}
