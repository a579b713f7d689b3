/*
 * Holds the payment parameters that WXPayUtil.startPay reads through the getters. Each
 * @SerializedName ties a field to its lowercase JSON key, for example "prepayid" to prepayId. The
 * class declares no setters, so values arrive only through Gson filling the fields by reflection.
 */
package com.ixrador.laizhegou.pay.wxpay;

import com.google.gson.annotations.SerializedName;

public class WXRequest {

    @SerializedName("appid")
    private String appId;

    @SerializedName("noncestr")
    private String nonceStr;

    @SerializedName("partnerid")
    private String partnerId;

    /**
     * Defaults to "Sign=WXPay", and that default stays when the JSON has no "package" key.
     */
    @SerializedName("package")
    private String packageValue = "Sign=WXPay";

    @SerializedName("prepayid")
    private String prepayId;

    @SerializedName("timestamp")
    private String timeStamp;

    @SerializedName("sign")
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getSign() {
        return sign;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    /**
     * Prints every field, sign included, in declaration order apart from nonceStr and partnerId.
     */
    @Override
    public String toString() {
        return "WXRequest{" +
                "appId='" + appId + '\'' +
                ", partnerId='" + partnerId + '\'' +
                ", prepayId='" + prepayId + '\'' +
                ", packageValue='" + packageValue + '\'' +
                ", nonceStr='" + nonceStr + '\'' +
                ", timeStamp='" + timeStamp + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
