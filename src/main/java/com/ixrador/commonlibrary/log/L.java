/*
 * Thin wrappers over android.util.Log; String.valueOf turns a null message into the text "null"
 * before it is logged.
 */
package com.ixrador.commonlibrary.log;

import android.util.Log;

/**
 * Log shortcuts used by the network layer.
 */
public class L {
    /**
     * The fixed tag for e(), which takes no tag of its own.
     */
    private static final String TAG = "L";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
