/*
 * Produces the PAY_SHOP_CAR request string from a token, user id, pro_data, org_order_id and
 * pay_type held since construction; getOther maps all five by name and returns what
 * CountSign.getTempUrl builds.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class PayShopCarRequest extends BaseRequest {

    String token;
    String uid;
    String pro_data;
    String org_order_id;
    String pay_type;

    /**
     * Five String parameters in a row, so call sites must keep this exact order; a swap compiles
     * silently.
     */
    public PayShopCarRequest(String token, String uid, String pro_data, String org_order_id, String pay_type) {
        this.token = token;
        this.uid = uid;
        this.pro_data = pro_data;
        this.org_order_id = org_order_id;
        this.pay_type = pay_type;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("uid", uid);
        map.put("pro_data", pro_data);
        map.put("org_order_id", org_order_id);
        map.put("pay_type", pay_type);
        return CountSign.getTempUrl(PAY_SHOP_CAR, map, App.getApp());
    }
}
