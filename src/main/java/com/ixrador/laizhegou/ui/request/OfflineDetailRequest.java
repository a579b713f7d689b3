/*
 * Looks up one offline order by its order_sn, sending that value as the sole map entry with
 * OFFLINE_DETAIL through CountSign.getTempUrl.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class OfflineDetailRequest extends BaseRequest {

    String order_sn;

    public OfflineDetailRequest(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;

    }

    @Override
    public String getOther() {
        // The map is built fresh per call, reflecting any setOrder_sn since construction.
        Map<String, String> maps = new HashMap<>();
        maps.put("order_sn", order_sn);
        return CountSign.getTempUrl(OFFLINE_DETAIL,maps, App.getApp());
    }
}
