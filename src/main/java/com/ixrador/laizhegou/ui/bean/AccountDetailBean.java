package com.ixrador.laizhegou.ui.bean;

/**
 * One rebate record of the account-record list (type 0).
 */
public class AccountDetailBean {

    private String fan;
    private String create_time;
    private String orderid;

    public String getFan() {
        return fan;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getOrderid() {
        return orderid;
    }
}
