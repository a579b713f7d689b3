package com.ixrador.commonlibrary.util;

public class StringUtil {

    /**
     * True for null, "" and the literal "null" that some server fields carry.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }
}
