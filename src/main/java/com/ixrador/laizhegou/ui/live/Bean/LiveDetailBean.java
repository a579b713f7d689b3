/*
 * Read-only details of a live session: title, description, cover picture and share URL as strings,
 * with has_zan as an int flag.
 */
package com.ixrador.laizhegou.ui.live.Bean;

public class LiveDetailBean {

    private String title;
    private String desc;
    private String pic_url;
    private String shareUrl;
    private int has_zan;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getHas_zan() {
        return has_zan;
    }
}
