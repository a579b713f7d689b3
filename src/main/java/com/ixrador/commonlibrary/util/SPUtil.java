/*
 * Each call opens the named private preferences file from the context and reads, writes or clears
 * string values in it. Writes use apply(), which updates memory at once and writes to disk in the
 * background.
 */
package com.ixrador.commonlibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values kept in named SharedPreferences files. A null context reads as the default and
 * writes nothing.
 */
public class SPUtil {

    public static void put(String fileName, String key, String value, Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // After apply() a following get sees the new value immediately, but the disk write may
        // still be pending when this method returns.
        sp.edit().putString(key, value).apply();
    }

    public static String get(String fileName, String key, String defValue, Context context) {
        if (context == null) {
            return defValue;
        }
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // defValue is also returned when the key is absent from the file.
        return sp.getString(key, defValue);
    }

    public static void clear(String fileName, Context context) {
        if (context == null) {
            return;
        }
        // Removes every key in this one file only; other preference files are not touched.
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
