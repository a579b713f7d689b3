/*
 * Holds the four parameters of the coupon request and passes them as a map to CountSign.getTempUrl
 * under the method name ixrador.app.deduct, returning the string that call produces; getURL only
 * defers to BaseRequest.
 */
package com.ixrador.laizhegou.updatedialog.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品领取优惠券的接口
 */
public class GoodsCouponRequest extends BaseRequest {

    String token;
    String uid;
    String num_iid;
    String coupon_pirce;

    public String getCoupon_pirce() {
        return coupon_pirce;
    }

    public void setCoupon_pirce(String coupon_pirce) {
        this.coupon_pirce = coupon_pirce;
    }

    public String getNum_iid() {
        return num_iid;
    }

    public void setNum_iid(String num_iid) {
        this.num_iid = num_iid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String getURL() {
        return super.getURL();
    }


    /**
     * Arguments come in the order uid, token, num_iid, coupon_pirce, which differs from the field
     * order, so callers must follow this signature rather than the declarations.
     */
    public GoodsCouponRequest(String uid,String token,String num_iid,String coupon_pirce) {
        this.num_iid=num_iid;
        this.coupon_pirce=coupon_pirce;
        this.uid=uid;
        this.token=token;
    }

    @Override
    public String getOther() {

        // A new map is built on each call, so values changed through the setters after
        // construction are picked up; the keys are the field names as written, coupon_pirce
        // included.
        Map<String, String> data = new HashMap<>();
        data.put("coupon_pirce", coupon_pirce);
        data.put("num_iid", num_iid);
        data.put("uid", uid);
        data.put("token", token);
        return CountSign.getTempUrl("ixrador.app.deduct",data,App.getApp());
    }
}
