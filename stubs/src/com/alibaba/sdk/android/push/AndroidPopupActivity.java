/*
 * Stand-in for Aliyun mobile push (com.alibaba.sdk.android.push; not served here): the push
 * service is absent, so registering and binding fail and no push ever arrives.
 */
package com.alibaba.sdk.android.push;

import android.app.Activity;

import java.util.Map;

/**
 * Opened from a pushed system notice, which it hands to onSysNoticeOpened. With no push service
 * no notice is shown, so nothing is handed on.
 */
public abstract class AndroidPopupActivity extends Activity {
    protected static final String TAG = "AndroidPopupActivity";

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extMap);
}
