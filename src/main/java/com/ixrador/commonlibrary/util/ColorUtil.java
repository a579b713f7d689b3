/*
 * Converts a six-digit hex colour string to an opaque ARGB int and falls back to black when the
 * string cannot be parsed.
 */
package com.ixrador.commonlibrary.util;

import android.graphics.Color;

/**
 * Description: 颜色工具类
 */
public class ColorUtil {

    /**
     * For "FF0000", 16711680 - 16777216 = -65536, which is 0xFFFF0000. Null input and values too
     * large for int, such as "80FF0000", throw NumberFormatException and return black.
     */
    public static int hexToInt(String value) {
        try {
            int data = Integer.parseInt(value, 16);
            // 24位颜色值减去0x1000000即得到不透明的ARGB颜色
            return data - 0x1000000;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return Color.BLACK;
    }
}
