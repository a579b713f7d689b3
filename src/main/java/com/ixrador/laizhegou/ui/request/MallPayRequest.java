/*
 * Produces the MALL_PAY request string for one order: the token, user id, order_id and pay_type
 * given to the constructor are mapped by name on each getOther call and handed to
 * CountSign.getTempUrl.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class MallPayRequest extends BaseRequest {

    String token;
    String uid;
    String order_id;
    String pay_type;

    public MallPayRequest(String token, String uid, String order_id, String pay_type) {
        this.token = token;
        this.uid = uid;
        this.order_id = order_id;
        this.pay_type = pay_type;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("uid", uid);
        map.put("order_id", order_id);
        // pay_type is forwarded unchecked.
        map.put("pay_type", pay_type);
        return CountSign.getTempUrl(MALL_PAY, map, App.getApp());
    }
}
