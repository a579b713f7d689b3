package com.ixrador.laizhegou.ui.bean;

import java.util.List;

/**
 * Nearby stores with the page's banners and menus.
 */
public class StoreListBean {

    private List<AdBean> ad;
    private List<MenuBean> menu;
    private List<ListBean> list;

    public List<AdBean> getAd() {
        return ad;
    }

    public List<MenuBean> getMenu() {
        return menu;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class AdBean extends ADtypeBean {

        private String img_url;

        public String getImg_url() {
            return img_url;
        }
    }

    public static class MenuBean extends IndexHtmlType {

        private String img_url;

        public String getImg_url() {
            return img_url;
        }
    }

    /** A store row: the same fields as a store search result. */
    public static class ListBean extends SearchStoreBean {
    }
}
