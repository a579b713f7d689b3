/*
 * Collects the item id, the price after coupon, the user id and the user token, and getOther turns
 * them into a four-entry map sent under the literal method ixrador.app.deduct via
 * CountSign.getTempUrl.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class GoodsCouponRequest extends BaseRequest {


    /**
     * coupon_pirce :  券后价格
     * uid : 用户id
     * token :用户token
     */
    String num_iid;
    String coupon_pirce;
    String uid;
    String token;


    public String getCoupon_pirce() {
        return coupon_pirce;
    }

    public String getNum_iid() {
        return num_iid;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Adds nothing; it just delegates to the getURL of BaseRequest.
     */
    @Override
    public String getURL() {
        return super.getURL();
    }

    public void setCoupon_pirce(String coupon_pirce) {
        this.coupon_pirce = coupon_pirce;
    }

    public void setNum_iid(String num_iid) {
        this.num_iid = num_iid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Argument order is uid, token, num_iid, coupon_pirce, which differs from the field order; all
     * are Strings, so a misordered call still compiles.
     */
    public GoodsCouponRequest(String uid, String token, String num_iid, String coupon_pirce) {
        this.num_iid = num_iid;
        this.coupon_pirce = coupon_pirce;
        this.uid = uid;
        this.token = token;
    }

    @Override
    public String getOther() {
        // The token travels in the same map as the other parameters.
        Map<String, String> maps = new HashMap<>();
        maps.put("coupon_pirce", coupon_pirce);
        maps.put("num_iid", num_iid);
        maps.put("uid", uid);
        maps.put("token", token);
        return CountSign.getTempUrl("ixrador.app.deduct",maps, App.getApp());
    }
}
