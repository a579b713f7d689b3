/*
 * Stand-in for Umeng U-Share's Base64 helper (com.umeng.socialize.net.utils; not served here):
 * a real encoder over android.util.Base64.
 */
package com.umeng.socialize.net.utils;

public class Base64 {

    /**
     * Standard Base64 with padding, on one line.
     */
    public static String encodeBase64String(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
