/*
 * Checks strings against fixed patterns. The 18-digit ID check also recomputes the weighted
 * checksum of the first 17 digits and compares it with the last character. Each public check
 * returns false for null or empty input before any pattern runs.
 */
package com.ixrador.laizhegou.utils.verifycode;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Input checks for phone numbers, nicknames, ID card numbers and links.
 */
public class RegexUtils {
    /**
     * Eleven digits: a 1, then 3 to 9, then nine more digits.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Letters, digits, "_" and Chinese characters, 1 to 16 long, not ending in "_".
     */
    private static final Pattern NICKNAME = Pattern.compile("^[a-zA-Z0-9_\\u4e00-\\u9fa5]{0,15}[a-zA-Z0-9\\u4e00-\\u9fa5]$");
    /**
     * Fifteen digits laid out as a non-zero first digit and seven more digits, a month 01 to 12, a
     * day, and three digits.
     */
    private static final Pattern ID_CARD_15 = Pattern.compile("^[1-9]\\d{7}((0[1-9])|(1[0-2]))(([0-2][1-9])|10|20|30|31)\\d{3}$");
    /**
     * Six region digits, a year from 1800 to 2099, a month, a day, three digits and a final digit
     * or X in either case. This fixes the length at 18, so the loop below can index safely.
     */
    private static final Pattern ID_CARD_18 = Pattern.compile("^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(1[0-2]))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$");
    private static final Pattern URL = Pattern.compile("^(https?)://[^\\s]+$", Pattern.CASE_INSENSITIVE);
    /**
     * Weight i multiplies digit i of the first 17 digits.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum modulo 11. For example, a remainder of 2 requires the last
     * character to be X.
     */
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean checkMobile(String mobile) {
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile).matches();
    }

    public static boolean isNickname(String nickname) {
        return !TextUtils.isEmpty(nickname) && NICKNAME.matcher(nickname).matches();
    }

    public static boolean isIDCard15(String idCard) {
        return !TextUtils.isEmpty(idCard) && ID_CARD_15.matcher(idCard).matches();
    }

    /**
     * 18-digit number whose last character is the check code of the first 17 (GB 11643).
     */
    public static boolean checkIDCard18(String idCard) {
        if (TextUtils.isEmpty(idCard) || !ID_CARD_18.matcher(idCard).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // The last character is upper-cased first, so a trailing x passes the same as X.
        return Character.toUpperCase(idCard.charAt(17)) == ID_CHECK_CODES[sum % 11];
    }

    public static boolean isURL(String url) {
        // Leading and trailing spaces are trimmed before matching, but any space inside the link
        // makes it fail.
        return !TextUtils.isEmpty(url) && URL.matcher(url.trim()).matches();
    }
}
