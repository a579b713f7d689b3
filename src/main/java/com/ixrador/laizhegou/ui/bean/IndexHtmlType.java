package com.ixrador.laizhegou.ui.bean;

/**
 * Target of a menu entry (the H5 openMenu bridge). The menu items of the list answers extend it
 * with their picture.
 */
public class IndexHtmlType {

    private String type;
    private String catid;
    private String url_type;
    private String url;
    private String name;

    public String getType() {
        return type;
    }

    public String getCatid() {
        return catid;
    }

    public String getUrl_type() {
        return url_type;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }
}
