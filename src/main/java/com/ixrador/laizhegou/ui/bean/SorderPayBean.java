package com.ixrador.laizhegou.ui.bean;

/**
 * Answer to starting a payment: status "0" when pay_data carries the payment order string.
 */
public class SorderPayBean extends Result {

    private String status;
    private String pay_data;

    public String getStatus() {
        return status;
    }

    public String getPay_data() {
        return pay_data;
    }
}
