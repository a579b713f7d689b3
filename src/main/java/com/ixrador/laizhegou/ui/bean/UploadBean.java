package com.ixrador.laizhegou.ui.bean;

/**
 * The data of an upload answer: the stored picture's address.
 */
public class UploadBean {

    private String pic_url;

    public String getPic_url() {
        return pic_url;
    }
}
