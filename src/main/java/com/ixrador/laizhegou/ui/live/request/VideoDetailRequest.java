/*
 * Holds a video id and builds the request string for the LIVE_VIDEO_DETAIL endpoint from it
 * through CountSign.getTempUrl.
 */
package com.ixrador.laizhegou.ui.live.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class VideoDetailRequest extends BaseRequest {
    String video_id;

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public VideoDetailRequest(String video_id) {
        this.video_id = video_id;
    }

    @Override
    public String getOther() {
        // video_id is the only key; a null id is stored as a null map value rather than rejected.
        Map<String, String> map = new HashMap<>();
        map.put("video_id", video_id);
        return CountSign.getTempUrl(LIVE_VIDEO_DETAIL, map, App.getApp());
    }
}
