/*
 * Sends click_url, pid, uid and shop_type to the TRANFROM method; getOther collects them in a map
 * and returns CountSign.getTempUrl's string for it.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class TranfromRequest extends BaseRequest {

    String click_url;
    String pid;
    String uid;
    String shop_type;

    public TranfromRequest(String click_url, String pid, String uid, String shop_type) {
        this.click_url = click_url;
        this.pid = pid;
        this.uid = uid;
        this.shop_type = shop_type;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        // click_url goes into the map as given, with no encoding done here.
        map.put("click_url", click_url);
        map.put("pid", pid);
        map.put("uid", uid);
        map.put("shop_type", shop_type);
        return CountSign.getTempUrl(TRANFROM, map, App.getApp());
    }
}
