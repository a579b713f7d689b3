/*
 * Builds directory paths under the app path returned by AppSysUtil.getPgPath. One path is for the
 * image cache and one for error logs, and each ends with a slash.
 */
package com.ixrador.commonlibrary.constance;

import android.content.Context;

import com.ixrador.commonlibrary.util.AppSysUtil;

public class Path {
    /**
     * image cache path : <app path>/image/
     */
    public static String IMAGE_CACHE_PATH(Context context) {
        return AppSysUtil.getPgPath(context) + "/image/";
    }

    public static final String ERROR_LOG_PATH(Context context) {
        return AppSysUtil.getPgPath(context) + "/error_log/";
    }
}
