package com.ixrador.laizhegou.ui.live.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class IdentityRequest extends BaseRequest {

    String uid;
    String truename;
    String code;
    String img1;
    String img2;

    public IdentityRequest(String uid, String truename, String code, String img1, String img2) {
        this.uid = uid;
        this.truename = truename;
        this.code = code;
        this.img1 = img1;
        this.img2 = img2;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("truename", truename);
        map.put("code", code);
        map.put("img1", img1);
        map.put("img2", img2);
        return CountSign.getTempUrl(LIVE_IDENTITY, map, App.getApp());
    }
}
