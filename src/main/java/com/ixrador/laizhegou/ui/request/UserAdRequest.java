/*
 * Parameterless request whose getOther passes BaseRequest.USER_AD and an empty map to
 * CountSign.getTempUrl, returning its string.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class UserAdRequest extends BaseRequest {

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        return CountSign.getTempUrl(BaseRequest.USER_AD, map, App.getApp());
    }
}
