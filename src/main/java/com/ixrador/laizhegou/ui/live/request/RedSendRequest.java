package com.ixrador.laizhegou.ui.live.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class RedSendRequest extends BaseRequest {

    String uid;
    String type;
    String money;
    String redtype;
    String msg;
    String token;
    String redSize;
    String time;

    public RedSendRequest(String uid, String type, String money, String redtype, String msg, String token, String redSize, String time) {
        this.uid = uid;
        this.type = type;
        this.money = money;
        this.redtype = redtype;
        this.msg = msg;
        this.token = token;
        this.redSize = redSize;
        this.time = time;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("type", type);
        map.put("money", money);
        map.put("redtype", redtype);
        map.put("msg", msg);
        map.put("token", token);
        map.put("redSize", redSize);
        map.put("time", time);
        return CountSign.getTempUrl(LIVE_REDPACKET, map, App.getApp());
    }
}
