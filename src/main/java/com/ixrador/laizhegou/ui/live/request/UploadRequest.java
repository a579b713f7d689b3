/*
 * Builds the request string for the LIVE_UPLOAD endpoint with no parameters of its own.
 */
package com.ixrador.laizhegou.ui.live.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class UploadRequest extends BaseRequest {
    @Override
    public String getOther() {
        // An empty map is still passed so getTempUrl gets the same arguments as every other
        // request here.
        Map<String, String> map = new HashMap<>();
        return CountSign.getTempUrl(LIVE_UPLOAD, map, App.getApp());
    }
}
