/*
 * Holds order-level data (orderid, the receiver's name, tel and address, the totals and
 * create_time) plus the suborder list. Its nested SuborderBean is the base that MallRecordBean and
 * InitRefundBean extend without changes, so edits to its fields reach those two classes as well.
 */
package com.ixrador.laizhegou.ui.bean;

import java.util.List;

/**
 * A mall order with its sub-orders.
 */
public class MallDetailBean {

    /**
     * No field has an initializer, so anything the answer omits, including suborder, stays null.
     */
    private String orderid;
    private String name;
    private String tel;
    private String address;
    /**
     * total_num and amount_fee are kept as sent, not summed from suborder here.
     */
    private String total_num;
    private String amount_fee;
    private String create_time;
    private List<SuborderBean> suborder;

    public String getOrderid() {
        return orderid;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getAddress() {
        return address;
    }

    public String getTotal_num() {
        return total_num;
    }

    public String getAmount_fee() {
        return amount_fee;
    }

    public String getCreate_time() {
        return create_time;
    }

    public List<SuborderBean> getSuborder() {
        return suborder;
    }

    /**
     * One goods line of a mall order, as the order list, the detail and the refund screens show it.
     */
    public static class SuborderBean {

        /**
         * Adding or renaming a field here changes MallRecordBean.SuborderBean and
         * InitRefundBean.SuborderBean too, since both inherit it.
         */
        private String title;
        private String s_title;
        private String pic_url;
        private String num;
        private String price;
        private String market_price;
        private String money;
        private String fee;
        /**
         * integral, integral_money and yscore sit beside money and fee as separate strings; this
         * class does not relate them.
         */
        private String integral;
        private String integral_money;
        private String yscore;
        private String remark;

        public String getTitle() {
            return title;
        }

        public String getS_title() {
            return s_title;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getNum() {
            return num;
        }

        public String getPrice() {
            return price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getMoney() {
            return money;
        }

        public String getFee() {
            return fee;
        }

        public String getIntegral() {
            return integral;
        }

        public String getIntegral_money() {
            return integral_money;
        }

        public String getYscore() {
            return yscore;
        }

        public String getRemark() {
            return remark;
        }
    }
}
