package com.ixrador.laizhegou.ui.live.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class DeleteVideoRequest extends BaseRequest {

    String uid;
    String video_id;

    public DeleteVideoRequest(String uid, String video_id) {
        this.uid = uid;
        this.video_id = video_id;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("video_id", video_id);
        return CountSign.getTempUrl(LIVE_DELETE_VIDEO, map, App.getApp());
    }
}
