package com.ixrador.laizhegou.utils;

import android.content.Context;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the part of a request URL that follows BaseRequest.URL: the server method name, then the
 * time of the call and a signature of the request's parameters as query string, e.g.
 * "ixrador.app.user.login?timestamp=1700000000&amp;sign=...". The parameters themselves go in the
 * POST body (Bean2MapUtil); the map handed in here holds the same names and values.
 */
public class CountSign {

    /**
     * sign = lower-case hex MD5 of "k1=v1&amp;k2=v2&amp;...&amp;timestamp=T": the parameters sorted
     * by name, those with a null or empty value left out (so the form and the multipart body give
     * the same sign), T the Unix time in seconds sent beside it.
     *
     * @param context the caller's application; nothing of it enters the URL
     */
    public static String getTempUrl(String method, Map<String, String> params, Context context) {
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        return method + "?timestamp=" + timestamp + "&sign=" + sign(params, timestamp);
    }

    private static String sign(Map<String, String> params, String timestamp) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
                if (e.getValue() != null && e.getValue().length() > 0) {
                    sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
                }
            }
        }
        sb.append("timestamp=").append(timestamp);
        return md5(sb.toString());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
