package com.ixrador.laizhegou.ui.live.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class UserInfoRequest extends BaseRequest {

    String uid;
    String intro;
    String headpic;

    public UserInfoRequest(String uid, String intro, String headpic) {
        this.uid = uid;
        this.intro = intro;
        this.headpic = headpic;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("intro", intro);
        map.put("headpic", headpic);
        return CountSign.getTempUrl(LIVE_EDINTRO, map, App.getApp());
    }
}
