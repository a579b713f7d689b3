/*
 * Wraps one remind_id in a map and passes it with the GUIDE_UNREMIND constant and the application
 * object to CountSign.getTempUrl, whose result getOther returns.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class GuideSetUnRemindRequest extends BaseRequest {

    String remind_id;

    public GuideSetUnRemindRequest(String remind_id) {
        this.remind_id = remind_id;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        // No user id or token is added.
        map.put("remind_id", remind_id);
        return CountSign.getTempUrl(GUIDE_UNREMIND, map, App.getApp());
    }
}
