/*
 * Holds the confirmation answer: an AddrBean, a list of ProBean goods lines and total_money, all
 * as strings with getters only.
 */
package com.ixrador.laizhegou.ui.bean;

import java.util.List;

/**
 * Order confirmation data: the default address, the goods and the total.
 */
public class GoodsPayInitBean {

    private AddrBean addr;
    private List<ProBean> pro;
    /**
     * Taken as sent; nothing here sums price times num over pro to derive it.
     */
    private String total_money;

    public AddrBean getAddr() {
        return addr;
    }

    public List<ProBean> getPro() {
        return pro;
    }

    public String getTotal_money() {
        return total_money;
    }

    /**
     * Adds nothing to AddressListBean, so it has the same id, username, phone, address and ison
     * fields and is Serializable, letting it go into an Intent like any other address.
     */
    public static class AddrBean extends AddressListBean {
    }

    public static class ProBean {

        private String id;
        private String title;
        private String pic_url;
        private String num;
        private String price;
        private String market_price;
        /**
         * fee and fee_str arrive as separate strings; neither is derived from the other here.
         */
        private String fee;
        private String fee_str;
        private String is_integral;
        private String dedu_desc;
        private String dedu_money;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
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

        public String getFee() {
            return fee;
        }

        public String getFee_str() {
            return fee_str;
        }

        public String getIs_integral() {
            return is_integral;
        }

        public String getDedu_desc() {
            return dedu_desc;
        }

        public String getDedu_money() {
            return dedu_money;
        }
    }
}
