/*
 * Routes app logging through the Logger library; init must run first and, with debug false, sets
 * the level to NONE so every call here prints nothing.
 */
package com.ixrador.laizhegou.utils;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;

public class LogUtil {
    public static void init(boolean debug) {
        Logger.init("LogHttpInfo")
                .hideThreadInfo() // default it is shown
                .logLevel(debug ? LogLevel.FULL : LogLevel.NONE) // default : LogLevel.FULL
                .methodOffset(2); // default 0
    }

    public static void d(String message) {
        Logger.d(message);
    }

    public static void i(String message) {
        Logger.i(message);
    }

    public static void w(String message, Throwable t) {
        // The throwable goes in as text only, so no stack trace is logged; a null one prints
        // "null".
        Logger.w(message + "：" + (t != null ? t.toString() : "null"));
    }

    public static void e(String message, Throwable t) {
        Logger.e(t, message);
    }

    public static void json(String json) {
        Logger.json(json);
    }
}
