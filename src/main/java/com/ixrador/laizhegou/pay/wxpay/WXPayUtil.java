/*
 * Wraps an IWXAPI to start a payment. The constructor creates and registers the API once. startPay
 * copies a WXRequest into a single reused PayReq and sends it. isSupport lets callers check the
 * installed app and its API level before paying.
 */
package com.ixrador.laizhegou.pay.wxpay;

import android.content.Context;

import com.ixrador.laizhegou.utils.JsonUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付封装类
 */
public class WXPayUtil {

    private IWXAPI msgApi;
    /**
     * One PayReq is reused for every payment, so each startPay overwrites all the fields it sets
     * before sending.
     */
    private PayReq req;

    public WXPayUtil(Context context) {
        msgApi = WXAPIFactory.createWXAPI(context, null);
        req = new PayReq();
        msgApi.registerApp("YOUR_WX_APP_ID");
    }

    public void startPay(WXRequest wxReq) {
        // A null request sends nothing and returns quietly.
        if (wxReq == null) {
            return;
        }
        req.appId = wxReq.getAppId();
        req.partnerId = wxReq.getPartnerId();
        req.prepayId = wxReq.getPrepayId();
        req.packageValue = wxReq.getPackageValue();
        req.nonceStr = wxReq.getNonceStr();
        req.timeStamp = wxReq.getTimeStamp();
        req.sign = wxReq.getSign();
        // extData carries the whole WXRequest, serialized to JSON by JsonUtil, alongside the
        // individual fields.
        req.extData = JsonUtil.entity2Json(wxReq);
        sendPayReq();
    }

    private void sendPayReq() {
        msgApi.sendReq(req);
    }

    /**
     * 检查微信支付是否支持
     */
    public boolean isSupport() {
        boolean isPaySupported = false;
        boolean st = msgApi.isWXAppInstalled();
        int sup = msgApi.getWXAppSupportAPI();
        // Both conditions must hold: the app must be installed and must report an API level at or
        // above this threshold; otherwise the result stays false.
        if (st && sup >= 0x22000001) {
            isPaySupported = true;
        }
        return isPaySupported;
    }

}
