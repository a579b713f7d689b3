package com.ixrador.laizhegou.user.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for the payment options. UserManager also hands in its caller's callback; the reply goes
 * to the callback given to HttpUtil.call, so the request keeps nothing of it.
 */
public class PaymentRequest extends BaseRequest {

    String uid;
    String token;

    public PaymentRequest(String uid, String token, CirclesHttpCallBack<?> callBack) {
        this.uid = uid;
        this.token = token;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        return CountSign.getTempUrl(RECHARGE, map, App.getApp());
    }
}
