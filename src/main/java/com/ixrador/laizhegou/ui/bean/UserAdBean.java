/*
 * Wraps a banner list; each AdBean adds an img_url string to the ADtypeBean fields it extends.
 */
package com.ixrador.laizhegou.ui.bean;

import java.util.List;

public class UserAdBean {

    private List<AdBean> ad;

    public List<AdBean> getAd() {
        return ad;
    }

    public static class AdBean extends ADtypeBean {

        private String img_url;

        public String getImg_url() {
            return img_url;
        }
    }
}
