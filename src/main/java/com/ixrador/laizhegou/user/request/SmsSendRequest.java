package com.ixrador.laizhegou.user.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the SMS send call: mobile and send_type go into the map together with sign, timestamp and
 * nonce, and the map is passed with SMS_SEND to CountSign.getTempUrl.
 */
public class SmsSendRequest extends BaseRequest {

    String mobile;
    String send_type;
    String sign;
    String timestamp;
    String nonce;

    /**
     * sign, timestamp and nonce arrive ready-made from the caller; this class neither computes nor
     * checks them, so they must be made before the request is built.
     */
    public SmsSendRequest(String mobile, String send_type, String sign, String timestamp, String nonce) {
        this.mobile = mobile;
        this.send_type = send_type;
        this.sign = sign;
        this.timestamp = timestamp;
        this.nonce = nonce;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("send_type", send_type);
        map.put("sign", sign);
        map.put("timestamp", timestamp);
        map.put("nonce", nonce);
        return CountSign.getTempUrl(SMS_SEND, map, App.getApp());
    }
}
