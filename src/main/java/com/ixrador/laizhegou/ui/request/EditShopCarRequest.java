/*
 * Packages a cart edit: the user, goods id, quantity and a cart type are stored as strings and, in
 * getOther, copied into a parameter map passed with EDIT_SHOP_CAR to CountSign.getTempUrl.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

//修改购物车
public class EditShopCarRequest extends BaseRequest {

    String uid;
    String goods_num;
    String goods_id;
    String car_type;

    /**
     * Parameters are taken in the order uid, goods_num, goods_id, car_type; goods_num and goods_id
     * are both Strings, so swapping them still compiles.
     */
    public EditShopCarRequest(String uid, String goods_num, String goods_id, String car_type) {
        this.uid = uid;
        this.goods_num = goods_num;
        this.goods_id = goods_id;
        this.car_type = car_type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getCar_type() {
        return car_type;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    @Override
    public String getOther() {
        // All four fields go in under their own names, even when null.
        Map<String, String> maps = new HashMap<>();
        maps.put("uid", uid);
        maps.put("goods_num", goods_num);
        maps.put("goods_id", goods_id);
        maps.put("car_type", car_type);
        return CountSign.getTempUrl(EDIT_SHOP_CAR,maps, App.getApp());

    }
}
