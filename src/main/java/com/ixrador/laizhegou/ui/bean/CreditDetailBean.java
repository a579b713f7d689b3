package com.ixrador.laizhegou.ui.bean;

/**
 * One points record of the account-record list (type 2).
 */
public class CreditDetailBean {

    private String type;
    private String score;
    private String add_time;

    public String getType() {
        return type;
    }

    public String getScore() {
        return score;
    }

    public String getAdd_time() {
        return add_time;
    }
}
