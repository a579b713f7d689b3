/*
 * Store data for starting a payment: id, name, picture, and the two strings alipay_open and
 * wxpay_open. All of these are kept as text, so checking them means comparing strings.
 */
package com.ixrador.laizhegou.ui.bean;

public class StorePayInitBean {

    private String id;
    private String storename;
    private String storepic;
    private String alipay_open;
    private String wxpay_open;

    public String getId() {
        return id;
    }

    public String getStorename() {
        return storename;
    }

    public String getStorepic() {
        return storepic;
    }

    public String getAlipay_open() {
        return alipay_open;
    }

    public String getWxpay_open() {
        return wxpay_open;
    }
}
