/*
 * Takes a pay string and a type code, starts the matching SDK payment and turns each SDK callback
 * into a short status text. Any other type, including null, starts nothing and posts nothing.
 * Outcomes arrive later through callbacks, so callers subscribe to RxBus instead of reading a
 * return value.
 */
package com.ixrador.laizhegou.pay;

import android.app.Activity;

import com.kaifei.payment.alipay.Alipay;
import com.kaifei.payment.wxpay.WXPay;

/**
 * Pays an order with the pay data the server returned for it, through Alipay ("ALI") or WeChat
 * Pay ("WX"), and posts the outcome as a PayResultEvent on RxBus under RxBus.PAY_RESULT.
 */
public class PayPresenter {
    /**
     * The WeChat application id passed to WXPay.init before each WeChat payment.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * Held for the presenter's lifetime and handed to both payment SDKs.
     */
    private final Activity activity;

    public PayPresenter(Activity activity) {
        this.activity = activity;
    }

    public void payCallback(String payData, String type) {
        if ("ALI".equals(type)) {
            new Alipay(activity, payData, new Alipay.AlipayResultCallBack() {
                @Override
                public void onSuccess() {
                    post("支付成功");
                }

                @Override
                public void onDealing() {
                    // Alipay has a fourth outcome, onDealing, with its own text; the WeChat
                    // callback has only three.
                    post("支付处理中");
                }

                @Override
                public void onError(int errorCode) {
                    // errorCode is dropped, so every failure posts the same text whatever its
                    // cause.
                    post("支付失败");
                }

                @Override
                public void onCancel() {
                    post("支付取消");
                }
            }).doPay();
        } else if ("WX".equals(type)) {
            // init runs on every WeChat payment, always before getInstance is called.
            WXPay.init(activity, WX_APP_ID);
            WXPay.getInstance(activity).doPay(payData, new WXPay.WXPayResultCallBack() {
                @Override
                public void onSuccess() {
                    post("支付成功");
                }

                @Override
                public void onError(int errorCode) {
                    post("支付失败");
                }

                @Override
                public void onCancel() {
                    post("支付取消");
                }
            });
        }
    }

    private void post(String msg) {
        // RxBus delivers the event to subscribers on the main thread, whatever thread the SDK
        // called back on.
        RxBus.getInstance().post(RxBus.PAY_RESULT, new PayResultEvent(msg));
    }
}
