/*
 * Holds a list of ListBean entries, each an id, a name and a pic_url as strings; the list stays
 * null unless the answer fills it.
 */
package com.ixrador.laizhegou.ui.bean;

import java.util.List;

public class HelpCenterBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        private String name;
        private String pic_url;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPic_url() {
            return pic_url;
        }
    }
}
