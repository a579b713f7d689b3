/*
 * Stand-in for Aliyun mobile push (com.alibaba.sdk.android.push; not served here): the push
 * service is absent, so registering and binding fail and no push ever arrives.
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

public class PushServiceFactory {
    /** The push service cannot be reached. */
    private static final String ERR_SERVICE_UNAVAILABLE = "-1";

    private static final CloudPushService SERVICE = new CloudPushService() {
        @Override
        public void register(Context context, String appKey, String appSecret, CommonCallback callback) {
            fail(callback);
        }

        @Override
        public void setPushIntentService(Class<?> serviceClass) {
        }

        @Override
        public void bindAccount(String account, CommonCallback callback) {
            fail(callback);
        }

        @Override
        public void unbindAccount(CommonCallback callback) {
            fail(callback);
        }
    };

    public static void init(Context context) {
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }

    private static void fail(CommonCallback callback) {
        if (callback != null) {
            callback.onFailed(ERR_SERVICE_UNAVAILABLE, "push service is not available");
        }
    }
}
