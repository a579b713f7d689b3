/*
 * Holds the names of shared-preference files and keys, with a nested XmlName group for cache
 * names. BaseUserInfo uses KEY_USER_LOGIN and KEY_USER_INFO as preference file names, not as keys
 * inside a file.
 */
package com.ixrador.commonlibrary.constance;

import com.ixrador.commonlibrary.util.AppSysUtil;

public class SpKey {
    public static final String FILE_NAME = "app";
    /**
     * Holds the same value as the public FILE_NAME.
     */
    private static final String spFileName = "app";
    public static final String KEY_FIRST_LAUNCH = "KEY_FIRST_LAUNCH";
    public static final String KEY_FIRST_REAL = "KEY_FIRST_REAL";
    public static final String KEY_FIRST_LAUNCH_VERSION_NAME = "KEY_FIRST_LAUNCH_VERSION_NAME";
    public static final String KEY_FIRST_LAUNCH_CONTACT = "KEY_FIRST_LAUNCH_CONTACT";
    /**
     * Unlike the literal keys, this is not a compile-time constant. It is computed once by
     * AppSysUtil.getAppVersion() when SpKey is initialised, and reading it is what triggers that
     * initialisation. Literal fields are inlined at their use sites and do not trigger it.
     */
    public static final String FIRST_OPEN = AppSysUtil.getAppVersion();
    public static final String KEY_USER_INFO = "KEY_USER_INFO";
    public static final String KEY_USER_LOGIN = "KEY_USER_LOGIN";
    public static final String AD_DATE = "date";
    public static final String LAUNCH_INFO = "launchInfo";
    public static final String APK_VERSION = "apk_version";
    public static final String WIFI_DOWNLOAD_SWITCH = "wifi_download_switch";
    public static final String KEY = "download_ID";
    public static final String IM_ID = "im_id";
    public static final String IM_PWD = "im_pwd";
    public static final String IM_NUMBER = "im_number";
    public static final boolean PUSH = false;

    /**
     * Names of separate preference caches, kept apart from the keys above.
     */
    public static class XmlName {
        /**
         * 定位缓存
         */
        public static final String LOCATION_CACHE = "LOCATION_CACHE";

        /**
         * 开关缓存
         */
        public static final String SWITCHERS_CACHE = "SWITCHERS_CACHE";
    }
}
