/*
 * Models a poster answer as a description text and a list of entries that each hold one picture
 * url; getList returns null when the list was never filled.
 */
package com.ixrador.laizhegou.ui.bean;

import java.util.List;

public class PosterBean {

    private String desc;
    private List<ListBean> list;

    public String getDesc() {
        return desc;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
