/*
 * Stand-in for Umeng's analytics SDK (com.umeng.umsdk:common): an outside statistics service. The
 * served jar cannot be loaded under Robolectric (its bytecode fails verification once instrumented)
 * and would report to Umeng's servers; this keeps the settings and sends nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean logEnabled;
    private static String appKey;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        appKey = appkey;
    }
}
