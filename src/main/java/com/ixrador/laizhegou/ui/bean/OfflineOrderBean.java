/*
 * One entry of OfflineBean's list: shopname, logo, money, remark, create_time and order_sn as
 * strings, read-only after parsing.
 */
package com.ixrador.laizhegou.ui.bean;

public class OfflineOrderBean {

    private String shopname;
    private String logo;
    private String money;
    private String remark;
    private String create_time;
    private String order_sn;

    public String getShopname() {
        return shopname;
    }

    public String getLogo() {
        return logo;
    }

    public String getMoney() {
        return money;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getOrder_sn() {
        return order_sn;
    }
}
