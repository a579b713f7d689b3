/*
 * Holds a single String, remindId, behind a plain getter and setter; it stays null until
 * setRemindId is called.
 */
package com.ixrador.laizhegou.ui.bean;

public class ShopRemindBean {

    private String remindId;

    public String getRemindId() {
        return remindId;
    }

    public void setRemindId(String remindId) {
        this.remindId = remindId;
    }
}
