/*
 * Stand-in for Aliyun mobile push (com.alibaba.sdk.android.push; not served here): the push
 * service is absent, so registering and binding fail and no push ever arrives.
 */
package com.alibaba.sdk.android.push.notification;

/**
 * A pushed message (never received here).
 */
public class CPushMessage {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
