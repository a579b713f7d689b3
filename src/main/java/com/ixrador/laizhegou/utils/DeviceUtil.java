/*
 * Two device checks: whether Build reports HUAWEI as maker, ignoring case, and whether the
 * framework's own resources say an on-screen navigation bar is shown.
 */
package com.ixrador.laizhegou.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

public class DeviceUtil {

    public static boolean isHUAWEI() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * True when the system shows an on-screen navigation bar (framework setting
     * config_showNavigationBar).
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        if (context == null) {
            return false;
        }
        Resources rs = context.getResources();
        // getIdentifier gives 0 when the framework defines no such boolean, which counts as no
        // bar.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && rs.getBoolean(id);
    }
}
