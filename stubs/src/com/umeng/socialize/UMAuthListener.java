/*
 * Stand-in for Umeng U-Share (com.umeng.socialize, share and social log-in; not served here):
 * no platform client (WeChat, QQ) is reachable, so shares and log-ins fail.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {
    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
