/*
 * Produces the SHARE_DING request string from a user id, token, type, share_id and comment_id
 * stored at construction; getOther maps all five under their names and delegates to
 * CountSign.getTempUrl.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class ShareDingRequest extends BaseRequest {

    String uid;
    String token;
    String type;
    String share_id;
    String comment_id;

    public ShareDingRequest(String uid, String token, String type, String share_id, String comment_id) {
        this.uid = uid;
        this.token = token;
        this.type = type;
        this.share_id = share_id;
        this.comment_id = comment_id;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("type", type);
        map.put("share_id", share_id);
        // comment_id is always put into the map; if it is null, the map holds a null value under
        // that key.
        map.put("comment_id", comment_id);
        return CountSign.getTempUrl(SHARE_DING, map, App.getApp());
    }
}
