/*
 * Loads a Properties object from the app's assets, logging and swallowing any failure, so callers
 * get whatever keys were read before it, possibly none.
 */
package com.ixrador.laizhegou.utils;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the app settings file assets/config.properties (app_key, app_secret, ...). A missing
 * file gives empty settings.
 */
public class ProperTies {
    private static final String FILE_NAME = "config.properties";

    public static Properties getProperties(Context context) {
        Properties props = new Properties();
        InputStream in = null;
        try {
            in = context.getAssets().open(FILE_NAME);
            props.load(in);
        } catch (Exception e) {
            LogUtil.w("cannot read " + FILE_NAME, e);
        } finally {
            // The stream is closed whether loading worked or not; a failing close is ignored
            // because the properties are already in memory.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
        return props;
    }
}
