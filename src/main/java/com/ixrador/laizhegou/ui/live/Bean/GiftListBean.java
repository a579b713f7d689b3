/*
 * Holds a gift-list reply: the member's gold_coin balance and the gifts on offer, each with id,
 * name, picture and price. All values are strings and there are no setters, so they are filled
 * only by field-level deserialization.
 */
package com.ixrador.laizhegou.ui.live.Bean;

import java.util.ArrayList;

public class GiftListBean {

    private String gold_coin;
    private ArrayList<Gift> gift;

    public String getGold_coin() {
        return gold_coin;
    }

    public ArrayList<Gift> getGift() {
        return gift;
    }

    public static class Gift {

        private String id;
        private String name;
        private String gift_pic;
        private String price;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getGift_pic() {
            return gift_pic;
        }

        public String getPrice() {
            return price;
        }
    }
}
