/*
 * Builds the request string for a paged account listing from uid, token, page and type. getOther
 * puts all four under fixed keys and passes them with the ACCOUNT_RECORD constant to
 * CountSign.getTempUrl.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

/**
 * Page and type arrive as numbers and are sent as text, as in AccountRecordRequest.
 */
public class AccountDetailsRequest extends BaseRequest {

    String uid;
    String token;
    String p;
    String type;

    public AccountDetailsRequest(String uid, String token, int p, int type) {
        this.uid = uid;
        this.token = token;
        // e.g. page 3 becomes "3" and -1 becomes "-1".
        this.p = "" + p;
        this.type = "" + type;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("p", p);
        map.put("type", type);
        return CountSign.getTempUrl(ACCOUNT_RECORD, map, App.getApp());
    }
}
