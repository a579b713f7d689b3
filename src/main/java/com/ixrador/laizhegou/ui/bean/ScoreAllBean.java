/*
 * Lists goods entries that each have every ScoreBean.ListBean.ProBean field plus an isvirtual
 * string of their own.
 */
package com.ixrador.laizhegou.ui.bean;

import java.util.List;

public class ScoreAllBean {

    private List<ProBean> pro;

    public List<ProBean> getPro() {
        return pro;
    }

    public static class ProBean extends ScoreBean.ListBean.ProBean {

        private String isvirtual;

        public String getIsvirtual() {
            return isvirtual;
        }
    }
}
