/*
 * Holds the list of payment options; each ListBean carries an id, a name and a price, all
 * read-only Strings.
 */
package com.ixrador.laizhegou.user.response;

import java.util.List;

public class PaymentResponse {

    /**
     * The list may be null or empty; callers check before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        private String name;
        /**
         * price is text, so showing it needs no work but any arithmetic needs parsing and a null
         * check.
         */
        private String price;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }
    }
}
