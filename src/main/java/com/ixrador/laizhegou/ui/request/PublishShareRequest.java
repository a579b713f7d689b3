/*
 * Produces the SHARE_PUBLISH request string from a user id, token, comment text, orderid and
 * rel_img_url; getOther maps the five under their names and delegates to CountSign.getTempUrl.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class PublishShareRequest extends BaseRequest {

    String uid;
    String token;
    String comment;
    String orderid;
    String rel_img_url;

    public PublishShareRequest(String uid, String token, String comment, String orderid, String rel_img_url) {
        this.uid = uid;
        this.token = token;
        this.comment = comment;
        this.orderid = orderid;
        this.rel_img_url = rel_img_url;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        // comment and rel_img_url go into the map as given; unlike the title in ShareMoneyRequest,
        // nothing here URL-encodes them.
        map.put("comment", comment);
        map.put("orderid", orderid);
        map.put("rel_img_url", rel_img_url);
        return CountSign.getTempUrl(SHARE_PUBLISH, map, App.getApp());
    }
}
