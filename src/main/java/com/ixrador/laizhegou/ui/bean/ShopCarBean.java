/*
 * Models a cart answer as a list of goods rows, each with an id, title, picture, price and
 * quantity as strings. goods_num is text, so a quantity must be parsed before any arithmetic, and
 * a row without it yields null.
 */
package com.ixrador.laizhegou.ui.bean;

import java.util.List;

public class ShopCarBean {

    private List<GoodsBean> goods;

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public static class GoodsBean {

        private String goods_id;
        private String goods_title;
        private String goods_pic;
        private String goods_price;
        private String goods_num;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public String getGoods_pic() {
            return goods_pic;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_num() {
            return goods_num;
        }
    }
}
