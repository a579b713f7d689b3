/*
 * Stand-in for the Alibaba Baichuan trade and log-in SDK (com.alibaba.baichuan; not served
 * here): the Taobao service is absent, so set-up, trade pages and log-in report failure.
 */
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.ali.auth.third.core.context.KernelContext;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {
    /** Set-up failed: the trade service cannot be reached. */
    static final int ERR_SERVICE_UNAVAILABLE = -1;

    /**
     * Keeps the application as the SDK's context (KernelContext), then reports that the trade
     * service could not be set up.
     */
    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        KernelContext.context = application;
        if (callback != null) {
            callback.onFailure(ERR_SERVICE_UNAVAILABLE, "Taobao trade service is not available");
        }
    }
}
