/*
 * Read-only record of one order with its goods title and picture, status, several money figures
 * (money, fan, amount, share_money), order_type, shop_type and create_time, all as strings.
 */
package com.ixrador.laizhegou.ui.bean;

/**
 * One order of the rebate, guide and team order lists.
 */
public class MyOrderBean {

    private String orderid;
    private String title;
    private String pic_url;
    private String status;
    /**
     * The four amounts are independent strings; none is computed from another here, so a screen
     * picks whichever its list needs.
     */
    private String money;
    private String fan;
    private String amount;
    private String share_money;
    private String order_type;
    private String shop_type;
    private String create_time;

    public String getOrderid() {
        return orderid;
    }

    public String getTitle() {
        return title;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getStatus() {
        return status;
    }

    public String getMoney() {
        return money;
    }

    public String getFan() {
        return fan;
    }

    public String getAmount() {
        return amount;
    }

    public String getShare_money() {
        return share_money;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getShop_type() {
        return shop_type;
    }

    public String getCreate_time() {
        return create_time;
    }
}
