/*
 * Sends only a user id: getOther wraps it in a one-entry map and returns what CountSign.getTempUrl
 * builds for the JACKPOT_HOME constant.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class IntegralCellRequest extends BaseRequest {

    String uid;

    public IntegralCellRequest(String uid) {
        this.uid = uid;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        // No token is included.
        map.put("uid", uid);
        return CountSign.getTempUrl(JACKPOT_HOME, map, App.getApp());
    }
}
