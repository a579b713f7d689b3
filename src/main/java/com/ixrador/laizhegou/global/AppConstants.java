package com.ixrador.laizhegou.global;

/**
 * 应用常量
 */
public class AppConstants {

    // 每页数据的数量
    public static final int PAGE_COUNT = 20;

    // 是否第一次打开app
    public static final String FIRST_OPEN = "first_open";

    // 验证码信息
    public static final String SMS_CODE = "sms_code";

}
