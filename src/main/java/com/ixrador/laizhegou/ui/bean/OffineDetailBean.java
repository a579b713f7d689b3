/*
 * Holds the shop name and picture, money, status, remark, ordertime, pay and order_sn as strings
 * with getters only.
 */
package com.ixrador.laizhegou.ui.bean;

/**
 * One offline (in-store) payment.
 */
public class OffineDetailBean {

    private String shopname;
    private String storepic;
    private String money;
    private String status;
    private String remark;
    private String ordertime;
    private String pay;
    /**
     * Shares shopname, money, remark and order_sn with OfflineOrderBean, but names its picture
     * storepic and its time ordertime, so the two cannot be swapped field for field.
     */
    private String order_sn;

    public String getShopname() {
        return shopname;
    }

    public String getStorepic() {
        return storepic;
    }

    public String getMoney() {
        return money;
    }

    public String getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public String getPay() {
        return pay;
    }

    public String getOrder_sn() {
        return order_sn;
    }
}
