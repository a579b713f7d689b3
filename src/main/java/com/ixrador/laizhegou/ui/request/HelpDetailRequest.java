/*
 * Holds no parameters; getOther sends HELP_CATEPRO with an empty map and the application object to
 * CountSign.getTempUrl.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class HelpDetailRequest extends BaseRequest {

    @Override
    public String getOther() {
        Map<String, String> maps = new HashMap<>();
        return CountSign.getTempUrl(HELP_CATEPRO, maps, App.getApp());
    }
}
