/*
 * Stand-in for the Alibaba account SDK that ships with Baichuan (com.ali.auth; not served here).
 */
package com.ali.auth.third.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ali.auth.third.core.context.KernelContext;

public class CommonUtils {

    /**
     * @return whether the device has a connected network, false before the SDK has a context
     */
    public static boolean isNetworkAvailable() {
        Context context = KernelContext.getApplicationContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
