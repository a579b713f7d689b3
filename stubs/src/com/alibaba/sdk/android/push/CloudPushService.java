/*
 * Stand-in for Aliyun mobile push (com.alibaba.sdk.android.push; not served here): the push
 * service is absent, so registering and binding fail and no push ever arrives.
 */
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    void register(Context context, String appKey, String appSecret, CommonCallback callback);

    void setPushIntentService(Class<?> serviceClass);

    void bindAccount(String account, CommonCallback callback);

    void unbindAccount(CommonCallback callback);
}
