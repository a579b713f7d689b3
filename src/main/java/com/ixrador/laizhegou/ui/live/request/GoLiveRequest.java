package com.ixrador.laizhegou.ui.live.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class GoLiveRequest extends BaseRequest {

    String uid;
    String token;
    String title;
    String pic_url;

    public GoLiveRequest(String uid, String token, String title, String pic_url) {
        this.uid = uid;
        this.token = token;
        this.title = title;
        this.pic_url = pic_url;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("title", title);
        map.put("pic_url", pic_url);
        return CountSign.getTempUrl(LIVE_START, map, App.getApp());
    }
}
