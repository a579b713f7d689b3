/*
 * Carries an item id, a coupon link and a user id, and passes them as a map to
 * CountSign.getTempUrl under the method name ixrador.app.convert.
 */
package com.ixrador.laizhegou.updatedialog.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class TatolGoodsRequest extends BaseRequest {


    String num_iid;
    String quan_url;
    String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNum_iid() {
        return num_iid;
    }



    public String getQuan_url() {
        return quan_url;
    }



    public void setNum_iid(String num_iid) {
        this.num_iid = num_iid;
    }

    public void setQuan_url(String quan_url) {
        this.quan_url = quan_url;
    }

    public TatolGoodsRequest(String num_iid, String quan_url,String uid) {
        this.num_iid=num_iid;
        this.uid=uid;
        // A quan_url equal to the literal text "undefined" is dropped and the field stays null;
        // any other value, null or empty included, is stored as given.
        if(!"undefined".equals(quan_url)){
            this.quan_url=quan_url;
        }
    }

    @Override
    public String getOther() {

        Map<String, String> data = new HashMap<>();
        data.put("num_iid", num_iid);
        // HashMap accepts null values, so a dropped quan_url still appears here as a key mapped to
        // null.
        data.put("quan_url", quan_url);
        data.put("uid", uid);

        return CountSign.getTempUrl("ixrador.app.convert",data,App.getApp());
    }
}
