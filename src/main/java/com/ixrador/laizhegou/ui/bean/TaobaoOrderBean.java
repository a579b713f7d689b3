/*
 * Models a list of typed cells. The outer object carries a cellType string and a list of
 * CellDataBean entries, each with id, type and tag strings plus one FieldsBean of order-related
 * values. Every class is a plain holder of private fields behind getters and setters, with no
 * logic, checks or defaults, so data only enters through setters and leaves through getters. The
 * nested classes are static, so each level can be built and passed around apart from its parent.
 */
package com.ixrador.laizhegou.ui.bean;

import java.util.List;

/**
 * cellData starts as null, not as an empty list, so code that loops over getCellData() must check
 * for null before the loop.
 */
public class TaobaoOrderBean {

    private String cellType;
    /**
     * The list reference is stored as given, so later additions to the caller's list appear here
     * as well, and entries keep whatever order that list holds.
     */
    private List<CellDataBean> cellData;

    public String getCellType() {
        return cellType;
    }

    public void setCellType(String cellType) {
        this.cellType = cellType;
    }

    /**
     * Returns the live list rather than a copy, so removing an entry from the result changes this
     * bean's contents.
     */
    public List<CellDataBean> getCellData() {
        return cellData;
    }

    public void setCellData(List<CellDataBean> cellData) {
        this.cellData = cellData;
    }

    /**
     * A single cell of three strings plus the nested fields; an unset fields value is null, so
     * getFields().getShopId() needs a null check first.
     */
    public static class CellDataBean {

        private String id;
        private String type;
        private String tag;
        /**
         * Held by reference, so one FieldsBean passed to two cells is shared, and a change made
         * through either cell is seen by both.
         */
        private FieldsBean fields;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public FieldsBean getFields() {
            return fields;
        }

        public void setFields(FieldsBean fields) {
            this.fields = fields;
        }

        /**
         * Every scalar value here is a String, including quantity and maxCount, so a count such as
         * "2" needs Integer.parseInt before any arithmetic.
         */
        public static class FieldsBean {

            private String add;
            private String archive;
            private String cartFrom;
            private String shopDisable;
            private String sellerId;
            private String group;
            private String storeId;
            private String fbt;
            private String movieOrderType;


            /**
             * The three sub-lists are separate and nothing keeps them the same length or aligned
             * by index, so pairing subOrderIds.get(i) with subAuctionIds.get(i) must check both
             * sizes first.
             */
            private List<String> subOrderIds;
            private List<String> subAuctionIds;
            private List<String> subItemSkuIds;
            private String sellerNick;
            private String shopId;
            /**
             * quantity and maxCount are text, so comparing them as strings is lexical:
             * "10".compareTo("9") is negative, so parse both before checking one against the
             * other.
             */
            private String quantity;
            private String maxCount;
            private String pageName;
            private String orderType;
            /**
             * Kept as text rather than a boolean; Boolean.parseBoolean returns true only for
             * "true" in any letter case, so any other value, null included, reads as false.
             */
            private String isB2C;
            private String pageSource;
            private String fbtPayOrderId;
            private String mainOrderId;
            private String statusCode;
            private String mCardId;
            private String fbtExtParams;
            private String fbtSellerNick;
            /**
             * Also a text flag, read the same way as isB2C: only "true" in any letter case parses
             * to true.
             */
            private String needDegrade;

            public String getMovieOrderType() {
                return movieOrderType;
            }

            public void setMovieOrderType(String movieOrderType) {
                this.movieOrderType = movieOrderType;
            }

            public String getFbt() {
                return fbt;
            }

            public void setFbt(String fbt) {
                this.fbt = fbt;
            }

            public String getNeedDegrade() {
                return needDegrade;
            }

            public void setNeedDegrade(String needDegrade) {
                this.needDegrade = needDegrade;
            }

            public String getFbtSellerNick() {
                return fbtSellerNick;
            }

            public void setFbtSellerNick(String fbtSellerNick) {
                this.fbtSellerNick = fbtSellerNick;
            }

            public String getAdd() {
                return add;
            }

            public void setAdd(String add) {
                this.add = add;
            }

            /**
             * Returns the mCardId field unchanged; it is null until setMCardId is called.
             */
            public String getMCardId() {
                return mCardId;
            }

            public void setMCardId(String mCardId) {
                this.mCardId = mCardId;
            }

            public String getStatusCode() {
                return statusCode;
            }

            public void setStatusCode(String statusCode) {
                this.statusCode = statusCode;
            }

            public String getFbtExtParams() {
                return fbtExtParams;
            }

            public void setFbtExtParams(String fbtExtParams) {
                this.fbtExtParams = fbtExtParams;
            }

            public String getSellerNick() {
                return sellerNick;
            }

            public void setSellerNick(String sellerNick) {
                this.sellerNick = sellerNick;
            }

            public String getShopId() {
                return shopId;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public String getMaxCount() {
                return maxCount;
            }

            public void setMaxCount(String maxCount) {
                this.maxCount = maxCount;
            }

            public String getPageName() {
                return pageName;
            }

            public void setPageName(String pageName) {
                this.pageName = pageName;
            }

            public String getOrderType() {
                return orderType;
            }

            public void setOrderType(String orderType) {
                this.orderType = orderType;
            }

            public String getIsB2C() {
                return isB2C;
            }

            public void setIsB2C(String isB2C) {
                this.isB2C = isB2C;
            }

            public String getPageSource() {
                return pageSource;
            }

            public void setPageSource(String pageSource) {
                this.pageSource = pageSource;
            }

            public String getFbtPayOrderId() {
                return fbtPayOrderId;
            }

            public void setFbtPayOrderId(String fbtPayOrderId) {
                this.fbtPayOrderId = fbtPayOrderId;
            }

            public String getMainOrderId() {
                return mainOrderId;
            }

            public void setMainOrderId(String mainOrderId) {
                this.mainOrderId = mainOrderId;
            }

            public String getCartFrom() {
                return cartFrom;
            }

            public void setCartFrom(String cartFrom) {
                this.cartFrom = cartFrom;
            }

            public String getShopDisable() {
                return shopDisable;
            }

            public void setShopDisable(String shopDisable) {
                this.shopDisable = shopDisable;
            }

            public String getSellerId() {
                return sellerId;
            }

            public void setSellerId(String sellerId) {
                this.sellerId = sellerId;
            }

            public String getArchive() {
                return archive;
            }

            public void setArchive(String archive) {
                this.archive = archive;
            }

            public String getGroup() {
                return group;
            }

            public void setGroup(String group) {
                this.group = group;
            }

            public String getStoreId() {
                return storeId;
            }

            public void setStoreId(String storeId) {
                this.storeId = storeId;
            }

            /**
             * Returns the stored list, or null if it was never set; because it is not copied,
             * changes made through the result reach this bean.
             */
            public List<String> getSubOrderIds() {
                return subOrderIds;
            }

            /**
             * Keeps the caller's list reference rather than a copy, so the caller and this bean
             * see the same entries afterwards.
             */
            public void setSubOrderIds(List<String> subOrderIds) {
                this.subOrderIds = subOrderIds;
            }

            public List<String> getSubAuctionIds() {
                return subAuctionIds;
            }

            public void setSubAuctionIds(List<String> subAuctionIds) {
                this.subAuctionIds = subAuctionIds;
            }

            public List<String> getSubItemSkuIds() {
                return subItemSkuIds;
            }

            public void setSubItemSkuIds(List<String> subItemSkuIds) {
                this.subItemSkuIds = subItemSkuIds;
            }
        }
    }
}
