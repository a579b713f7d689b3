/*
 * Wraps a single storeid, which getOther puts under the key storeid and passes with STORE_DETAIL
 * and the App context to CountSign.getTempUrl.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class StoreDetailsRequest extends BaseRequest {

    String storeid;

    public StoreDetailsRequest(String storeid) {
        this.storeid = storeid;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("storeid", storeid);
        return CountSign.getTempUrl(STORE_DETAIL, map, App.getApp());
    }
}
