package com.ixrador.laizhegou.ui.bean;

import java.io.Serializable;

/**
 * A cart line the user picked: built by the cart screens and handed in an Intent to the payment
 * screen.
 */
public class ShopCarGoodsNumBean implements Serializable {

    private String id;
    private String goods_id;
    private String goods_num;
    private String price;
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
