/*
 * Stand-in for the com.kaifei.payment pay wrapper (Alipay and WeChat Pay; not served here): no
 * payment client is reachable, so every payment fails and nothing is ever paid.
 */
package com.kaifei.payment.wxpay;

import android.content.Context;

public class WXPay {
    /** The WeChat client is absent or too old to pay. */
    private static final int NO_OR_LOW_WX = 1;
    private static final WXPay INSTANCE = new WXPay();

    private WXPay() {
    }

    public static void init(Context context, String appId) {
    }

    public static WXPay getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Reports the payment as failed, not paid.
     */
    public void doPay(String payParam, WXPayResultCallBack callback) {
        if (callback != null) {
            callback.onError(NO_OR_LOW_WX);
        }
    }

    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int errorCode);

        void onCancel();
    }
}
