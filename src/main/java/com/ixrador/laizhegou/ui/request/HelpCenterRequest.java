/*
 * Wraps one pid value in a single-entry map that getOther passes with ARTICLE_CATE to
 * CountSign.getTempUrl, returning the built string.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class HelpCenterRequest extends BaseRequest {


    String pid;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public HelpCenterRequest(String pid) {
        this.pid = pid;
    }

    @Override
    public String getOther() {
        // A null pid is still added, as a null value.
        Map<String, String> maps = new HashMap<>();
        maps.put("pid", pid);

        return CountSign.getTempUrl(ARTICLE_CATE, maps, App.getApp());
    }
}
