/*
 * Holds orderid, title and pic_url as strings, read through getters, with no setters.
 */
package com.ixrador.laizhegou.ui.response;

public class OrderItemSelectResponse {

    private String orderid;
    private String title;
    private String pic_url;

    public String getOrderid() {
        return orderid;
    }

    public String getTitle() {
        return title;
    }

    public String getPic_url() {
        return pic_url;
    }
}
