/*
 * Holds a count and a list of Gift entries, each carrying gift_id, gift_name, price, gift_pic,
 * amount and snum as Strings.
 */
package com.ixrador.laizhegou.ui.live.Bean;

import java.util.List;

public class LiverGiftBean {

    /**
     * count is set separately and is not derived from gift, so it can differ from gift.size();
     * gift stays null until setGift is called.
     */
    private int count;
    private List<Gift> gift;

    public void setCount(int count) {
        this.count = count;
    }
    public int getCount() {
        return count;
    }

    public void setGift(List<Gift> gift) {
        this.gift = gift;
    }
    public List<Gift> getGift() {
        return gift;
    }

    /**
     * Gift is a non-static inner class, so each instance needs an enclosing LiverGiftBean and is
     * created as outer.new Gift(); a static context cannot construct it with new Gift() alone.
     */
    public class Gift {
        private String gift_id;
        private String gift_name;
        private String price;
        private String gift_pic;
        private String amount;
        private String snum;

        public void setSnum(String snum) {
            this.snum = snum;
        }
        public String getSnum() {
            return snum;
        }

        public void setGift_id(String gift_id) {
            this.gift_id = gift_id;
        }
        public String getGift_id() {
            return gift_id;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }
        public String getGift_name() {
            return gift_name;
        }

        public void setPrice(String price) {
            this.price = price;
        }
        public String getPrice() {
            return price;
        }

        public void setGift_pic(String gift_pic) {
            this.gift_pic = gift_pic;
        }
        public String getGift_pic() {
            return gift_pic;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
