/*
 * Extends Result with an id string and an int o_status, exposed through plain accessors; it is
 * marked Serializable and adds no logic of its own, and an unset o_status reads as 0.
 */
package com.ixrador.laizhegou.ui.bean;

import java.io.Serializable;

public class TboauthCheckBean extends Result implements Serializable {

    private String id;
    private int o_status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getO_status() {
        return o_status;
    }

    public void setO_status(int o_status) {
        this.o_status = o_status;
    }
}
