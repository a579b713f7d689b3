/*
 * Stand-in for Umeng U-Share (com.umeng.socialize, share and social log-in; not served here):
 * no platform client (WeChat, QQ) is reachable, so shares and log-ins fail.
 */
package com.umeng.socialize;

/**
 * Platform app keys. Nothing here talks to a platform, so the keys are not used.
 */
public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
