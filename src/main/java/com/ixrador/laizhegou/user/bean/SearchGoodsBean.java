package com.ixrador.laizhegou.user.bean;

/**
 * The coupon link of one goods item.
 */
public class SearchGoodsBean {

    private String click_url;

    public String getClick_url() {
        return click_url;
    }
}
