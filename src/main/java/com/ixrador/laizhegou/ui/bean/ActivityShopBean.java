/*
 * Read-only holder for one goods entry: id, title, picture, price, inventory, buy_count,
 * status_num and the open_taobao and taourl pair, all kept as strings with getters only.
 */
package com.ixrador.laizhegou.ui.bean;

/**
 * One goods item of a flash-sale activity.
 */
public class ActivityShopBean {

    /**
     * No field is parsed into a number here, so callers must convert price, inventory and
     * buy_count themselves.
     */
    private String id;
    private String title;
    private String pic_url;
    private String price;
    private String inventory;
    private String buy_count;
    private String status_num;
    private String open_taobao;
    private String taourl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getPrice() {
        return price;
    }

    public String getInventory() {
        return inventory;
    }

    public String getBuy_count() {
        return buy_count;
    }

    public String getStatus_num() {
        return status_num;
    }

    public String getOpen_taobao() {
        return open_taobao;
    }

    public String getTaourl() {
        return taourl;
    }
}
