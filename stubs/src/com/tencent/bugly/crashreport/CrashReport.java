/*
 * Stand-in for Tencent Bugly's crash reporting (com.tencent.bugly:crashreport): an outside service
 * that uploads crashes to its servers, which can't be reached from here. It keeps the settings and
 * sends nothing; the app's own ExceptionHandler still writes its crash log.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    private static String appId;

    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
        CrashReport.appId = appId;
    }

    public static class UserStrategy {
        public UserStrategy(Context context) {
        }
    }
}
