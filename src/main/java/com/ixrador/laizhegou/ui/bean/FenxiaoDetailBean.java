package com.ixrador.laizhegou.ui.bean;

/**
 * One distribution-income record of the account-record list (type 1).
 */
public class FenxiaoDetailBean {

    private String money;
    private String create_time;

    public String getMoney() {
        return money;
    }

    public String getCreate_time() {
        return create_time;
    }
}
