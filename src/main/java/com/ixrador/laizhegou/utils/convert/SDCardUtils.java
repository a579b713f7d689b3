package com.ixrador.laizhegou.utils.convert;

import android.os.Environment;

import java.io.File;

public class SDCardUtils {

    /**
     * External storage root, ending in the separator.
     */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }
}
