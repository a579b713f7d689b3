package com.ixrador.laizhegou.ui.bean;

/**
 * One row of the points record list.
 */
public class AccountRecordBean {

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
