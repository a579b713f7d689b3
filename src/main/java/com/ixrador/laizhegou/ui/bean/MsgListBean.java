/*
 * Holds one message row: title, info, add_time and status, all strings set only by parsing.
 */
package com.ixrador.laizhegou.ui.bean;

public class MsgListBean {

    private String title;
    private String info;
    private String add_time;
    private String status;

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getStatus() {
        return status;
    }
}
