/*
 * Produces the SAVE_ORDER request string from an id, user id, num, addr_id, token and remark held
 * since construction; getOther maps all six by name and returns the result of
 * CountSign.getTempUrl.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class ScoreSaveOrderRequest extends BaseRequest {

    String id;
    String uid;
    String num;
    String addr_id;
    String token;
    String remark;

    /**
     * Six String parameters in one row, so call sites must keep this order; num is text and is not
     * checked as a number.
     */
    public ScoreSaveOrderRequest(String id, String uid, String num, String addr_id, String token, String remark) {
        this.id = id;
        this.uid = uid;
        this.num = num;
        this.addr_id = addr_id;
        this.token = token;
        this.remark = remark;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("uid", uid);
        map.put("num", num);
        map.put("addr_id", addr_id);
        map.put("token", token);
        map.put("remark", remark);
        return CountSign.getTempUrl(SAVE_ORDER, map, App.getApp());
    }
}
