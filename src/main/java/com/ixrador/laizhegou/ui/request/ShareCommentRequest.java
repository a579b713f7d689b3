/*
 * Produces the SHARE_COMMENT request string from a user id, token, share_id and comment text;
 * getOther maps the four by name and returns what CountSign.getTempUrl builds.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class ShareCommentRequest extends BaseRequest {

    String uid;
    String token;
    String share_id;
    String comment;

    public ShareCommentRequest(String uid, String token, String share_id, String comment) {
        this.uid = uid;
        this.token = token;
        this.share_id = share_id;
        this.comment = comment;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("share_id", share_id);
        // The comment text goes into the map as given, with no encoding or length check here.
        map.put("comment", comment);
        return CountSign.getTempUrl(SHARE_COMMENT, map, App.getApp());
    }
}
