package com.ixrador.commonlibrary.constance;

import java.util.regex.Pattern;

public class Regular {
    /**
     * Letters, digits and underscore, 3 to 12 characters.
     */
    public static final Pattern REGULAR_ACCOUNT = Pattern.compile("^\\w{3,12}$");
    public static final Pattern REGULAR_EMAIL =
            Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /**
     * Mainland mobile number: 11 digits starting with 1.
     */
    public static final Pattern REGULAR_PHONE_NUMBER = Pattern.compile("^1[3-9]\\d{9}$");
}
