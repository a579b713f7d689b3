/*
 * Turns a user id and a num_iid into the SPREAD_URL request string by handing both, keyed by name,
 * to CountSign.getTempUrl from getOther.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class GoodsSpreadUrlRequest extends BaseRequest {

    String uid;
    String num_iid;

    public GoodsSpreadUrlRequest(String uid, String num_iid) {
        this.uid = uid;
        this.num_iid = num_iid;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        // Only these two keys are sent; no token is included.
        map.put("uid", uid);
        map.put("num_iid", num_iid);
        return CountSign.getTempUrl(SPREAD_URL, map, App.getApp());
    }
}
