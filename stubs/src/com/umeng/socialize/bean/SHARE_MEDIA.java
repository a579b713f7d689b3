/*
 * Stand-in for Umeng U-Share (com.umeng.socialize, share and social log-in; not served here):
 * no platform client (WeChat, QQ) is reachable, so shares and log-ins fail.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
