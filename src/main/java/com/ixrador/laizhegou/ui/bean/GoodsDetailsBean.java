/*
 * Wraps the goods detail answer. The outer class only holds a GoodsBean under goods, which carries
 * the titles, prices, pictures, sale flags and an info list of picture urls. GoodsBean and its
 * InfoBean both implement Serializable, so the whole goods object can be written into an Intent.
 */
package com.ixrador.laizhegou.ui.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailsBean {

    /**
     * Null if the answer has no goods object, so check it before reading any field.
     */
    private GoodsBean goods;

    public GoodsBean getGoods() {
        return goods;
    }

    /**
     * The goods of the mall detail page; it travels whole in an Intent to the share screen.
     */
    public static class GoodsBean implements Serializable {

        private String id;
        private String title;
        private String nick;
        private String pic_url;
        /**
         * The list sits alongside the single pic_url; either one may be null on its own.
         */
        private List<String> pic_urls;
        private String price;
        private String market_price;
        private String sales_volume;
        private String share_money;
        private String share_smoney;
        private String shop_type;
        private String ems;
        /**
         * is_start and rush_time stay strings; any comparison with the clock is left to callers.
         */
        private String is_start;
        private String rush_time;
        private List<InfoBean> info;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getNick() {
            return nick;
        }

        public String getPic_url() {
            return pic_url;
        }

        public List<String> getPic_urls() {
            return pic_urls;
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

        public String getShare_smoney() {
            return share_smoney;
        }

        public String getShop_type() {
            return shop_type;
        }

        public String getEms() {
            return ems;
        }

        public String getIs_start() {
            return is_start;
        }

        public String getRush_time() {
            return rush_time;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        /**
         * Must stay Serializable: writing a GoodsBean also writes every InfoBean in info, and an
         * element that is not serializable would make that fail with NotSerializableException.
         */
        public static class InfoBean implements Serializable {

            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
