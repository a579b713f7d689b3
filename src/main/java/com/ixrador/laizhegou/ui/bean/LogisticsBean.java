/*
 * Holds express_name and express_num with a list of ListBean steps, each an acceptTime and an
 * acceptStation string; the steps keep the order in which they were parsed.
 */
package com.ixrador.laizhegou.ui.bean;

import java.util.List;

public class LogisticsBean {

    private String express_name;
    private String express_num;
    private List<ListBean> list;

    public String getExpress_name() {
        return express_name;
    }

    public String getExpress_num() {
        return express_num;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String acceptTime;
        private String acceptStation;

        public String getAcceptTime() {
            return acceptTime;
        }

        public String getAcceptStation() {
            return acceptStation;
        }
    }
}
