/*
 * Parameters for STORE_PAY: getOther hands token, uid, tamount, storeid and paytype to
 * CountSign.getTempUrl with the App context.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class StorePayRequest extends BaseRequest {

    String token;
    String uid;
    String tamount;
    String storeid;
    String paytype;

    /**
     * tamount is a plain string, so its format is whatever the caller passes; token comes before
     * uid in the argument list.
     */
    public StorePayRequest(String token, String uid, String tamount, String storeid, String paytype) {
        this.token = token;
        this.uid = uid;
        this.tamount = tamount;
        this.storeid = storeid;
        this.paytype = paytype;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("uid", uid);
        map.put("tamount", tamount);
        map.put("storeid", storeid);
        map.put("paytype", paytype);
        return CountSign.getTempUrl(STORE_PAY, map, App.getApp());
    }
}
