/*
 * Holds a user id, a page value p and an hour value, and getOther turns them into the GUIDE_SHOP
 * request string through CountSign.getTempUrl.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class GuideShopRequest extends BaseRequest {

    String uid;
    String p;
    String hour;

    public GuideShopRequest(String uid, String p, String hour) {
        this.uid = uid;
        this.p = p;
        this.hour = hour;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        // p and hour go out as given, unchecked.
        map.put("p", p);
        map.put("hour", hour);
        return CountSign.getTempUrl(GUIDE_SHOP, map, App.getApp());
    }
}
