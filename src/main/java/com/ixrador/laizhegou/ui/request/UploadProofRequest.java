/*
 * Carries only uid and token for SORDER_UPLOAD; getOther maps them and returns what
 * CountSign.getTempUrl builds with the App context.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class UploadProofRequest extends BaseRequest {

    String uid;
    String token;

    public UploadProofRequest(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        return CountSign.getTempUrl(SORDER_UPLOAD, map, App.getApp());
    }
}
