/*
 * Read-only result holder: title and goods_id at the top level, and item_ifno nesting the title,
 * price and pic_url of the goods.
 */
package com.ixrador.laizhegou.user.bean;

/**
 * What the clipboard text matched: show_type 1 a title search, 2 one goods.
 */
public class CouponSearchBean {

    /**
     * An int field, so it reads 0 when never set, which matches neither documented type.
     */
    private int show_type;
    private String title;
    private String goods_id;
    private Item_ifno item_ifno;

    public int getShow_type() {
        return show_type;
    }

    public String getTitle() {
        return title;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public Item_ifno getItem_ifno() {
        return item_ifno;
    }

    /**
     * All of its fields are strings, price included.
     */
    public static class Item_ifno {

        private String title;
        private String price;
        private String pic_url;

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getPic_url() {
            return pic_url;
        }
    }
}
