/*
 * Holds a short_url and long_url pair, both strings, read-only after parsing.
 */
package com.ixrador.laizhegou.ui.bean;

public class GoodsSpreadUrlBean {

    private String short_url;
    private String long_url;

    public String getShort_url() {
        return short_url;
    }

    public String getLong_url() {
        return long_url;
    }
}
