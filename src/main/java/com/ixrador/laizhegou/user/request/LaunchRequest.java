/*
 * Asks for the start-up call with no parameters of its own: getOther gives CountSign.getTempUrl an
 * empty map together with LAUNCH_METHOD and the App instance.
 */
package com.ixrador.laizhegou.user.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class LaunchRequest extends BaseRequest {

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        // The map is empty but still passed, not null.
        return CountSign.getTempUrl(LAUNCH_METHOD, map, App.getApp());
    }
}
