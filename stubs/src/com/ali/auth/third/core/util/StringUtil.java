/*
 * Stand-in for the Alibaba account SDK that ships with Baichuan (com.ali.auth; not served here).
 */
package com.ali.auth.third.core.util;

public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
