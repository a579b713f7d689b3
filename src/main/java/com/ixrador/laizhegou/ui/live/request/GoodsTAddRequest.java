/*
 * Carries an item id, a title and a live id for the LIVE_ADD_TITLE endpoint; getOther packs them
 * into a parameter map and returns the string CountSign.getTempUrl builds from it.
 */
package com.ixrador.laizhegou.ui.live.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class GoodsTAddRequest extends BaseRequest {
    String item_id;
    String s_title;
    String live_id;

    /**
     * Arguments come in the order item id, title, live id.
     */
    public GoodsTAddRequest(String item_id, String s_title, String live_id) {
        this.item_id = item_id;
        this.s_title = s_title;
        this.live_id = live_id;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getS_title() {
        return s_title;
    }

    public void setS_title(String s_title) {
        this.s_title = s_title;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    /**
     * Builds a new map on each call, so values changed through the setters beforehand are used. A
     * null field is still stored as a null value because HashMap allows it.
     */
    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("live_id", live_id);
        map.put("s_title", s_title);
        map.put("item_id", item_id);
        return CountSign.getTempUrl(LIVE_ADD_TITLE, map, App.getApp());
    }
}
