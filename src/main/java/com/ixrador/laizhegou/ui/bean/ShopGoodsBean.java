/*
 * Holds two lists from one answer: sub-categories (CateBean with id, name and picture url) and
 * goods. GoodsBean is the shared goods shape here. SearchGoodsBean.GoodsBean and
 * ShopHomeBean.GoodsBean.LikeBean both extend it, so any field added to it also reaches search
 * results and the home page's like list.
 */
package com.ixrador.laizhegou.ui.bean;

import java.util.List;

/**
 * Goods of a mall category, with the category's sub-categories.
 */
public class ShopGoodsBean {

    private List<CateBean> cate;
    private List<GoodsBean> goods;

    public List<CateBean> getCate() {
        return cate;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    /**
     * A sub-category entry that carries a picture url, unlike ShopHomeBean.CatBean.
     */
    public static class CateBean {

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

    /**
     * One mall goods item as the mall lists show it.
     */
    public static class GoodsBean {

        /**
         * All money and count fields are strings; a view that compares or sums them must parse
         * each one and handle null when the key was absent.
         */
        private String id;
        private String title;
        private String pic_url;
        private String price;
        private String market_price;
        private String sales_volume;
        private String share_money;
        /**
         * is_integral, integral and integral_money are kept as given, and nothing in this class
         * ties them together or checks them.
         */
        private String is_integral;
        private String integral;
        private String integral_money;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getPrice() {
            return price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getSales_volume() {
            return sales_volume;
        }

        public String getShare_money() {
            return share_money;
        }

        public String getIs_integral() {
            return is_integral;
        }

        public String getIntegral() {
            return integral;
        }

        public String getIntegral_money() {
            return integral_money;
        }
    }
}
