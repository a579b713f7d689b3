/*
 * Wraps a list of goods; each one has every ShopGoodsBean.GoodsBean field plus an s_title string.
 */
package com.ixrador.laizhegou.ui.bean;

import java.util.List;

/**
 * Result of the mall goods search.
 */
public class SearchGoodsBean {

    private List<GoodsBean> goods;

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public static class GoodsBean extends ShopGoodsBean.GoodsBean {

        private String s_title;

        public String getS_title() {
            return s_title;
        }
    }
}
