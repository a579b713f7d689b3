package com.ixrador.laizhegou.ui.bean;

import java.io.Serializable;

/**
 * Target of an ad click (the H5 openAd bridge). The ad items of the list answers extend it with
 * their picture.
 */
public class ADtypeBean implements Serializable {

    private String app_adtype;
    private String catid;
    private String url_type;
    private String url;
    private String name;

    public String getApp_adtype() {
        return app_adtype;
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
