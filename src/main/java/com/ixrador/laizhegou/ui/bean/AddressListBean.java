package com.ixrador.laizhegou.ui.bean;

import java.io.Serializable;

/**
 * One receiving address. It travels whole in an Intent to the edit screen.
 */
public class AddressListBean implements Serializable {

    private String id;
    private String username;
    private String phone;
    private String address;
    private String ison;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getIson() {
        return ison;
    }

    public void setIson(String ison) {
        this.ison = ison;
    }
}
