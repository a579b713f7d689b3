/*
 * Stand-in for the com.kaifei.payment pay wrapper (Alipay and WeChat Pay; not served here): no
 * payment client is reachable, so every payment fails and nothing is ever paid.
 */
package com.kaifei.payment.alipay;

import android.content.Context;

public class Alipay {
    /** The payment could not be made: the Alipay client is absent. */
    private static final int ERROR_PAY = 2;

    private final AlipayResultCallBack callback;

    public Alipay(Context context, String payData, AlipayResultCallBack callback) {
        this.callback = callback;
    }

    /**
     * Reports the payment as failed, not paid.
     */
    public void doPay() {
        if (callback != null) {
            callback.onError(ERROR_PAY);
        }
    }

    public interface AlipayResultCallBack {
        void onSuccess();

        void onDealing();

        void onError(int errorCode);

        void onCancel();
    }
}
