package com.ixrador.laizhegou.ui.live.Bean;

/**
 * The whole answer of a live picture upload, read from the raw response text.
 */
public class UploadBean {

    private com.ixrador.laizhegou.ui.bean.UploadBean data;

    public com.ixrador.laizhegou.ui.bean.UploadBean getData() {
        return data;
    }
}
