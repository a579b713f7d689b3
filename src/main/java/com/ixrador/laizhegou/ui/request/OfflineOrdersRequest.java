/*
 * Produces the OFFLINE_ORDER request string from a user id, token, keywords text, page value p and
 * page_size; getOther maps each under its name and returns the result of CountSign.getTempUrl.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class OfflineOrdersRequest extends BaseRequest {

    String uid;
    String token;
    String keywords;
    String p;
    String page_size;

    /**
     * Nothing is parsed or validated; the strings are kept as passed.
     */
    public OfflineOrdersRequest(String uid, String token, String keywords, String p, String page_size) {
        this.uid = uid;
        this.token = token;
        this.keywords = keywords;
        this.p = p;
        this.page_size = page_size;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        // The key here is keywords, plural.
        map.put("keywords", keywords);
        map.put("p", p);
        map.put("page_size", page_size);
        return CountSign.getTempUrl(OFFLINE_ORDER, map, App.getApp());
    }
}
