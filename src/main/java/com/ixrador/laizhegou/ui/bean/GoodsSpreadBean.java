/*
 * Holds one item's data: identifiers and a title, several price and commission strings, a coupon
 * end time, four URL strings and a selection flag. Every value except the flag is a String kept as
 * given, so prices are never compared or computed here. The flag is the only value that is not
 * text; it can be toggled per item through setSelect.
 */
package com.ixrador.laizhegou.ui.bean;

public class GoodsSpreadBean {

    private String share_money;
    private String after_price;
    /**
     * coupon_price, quan_price and after_price are separate fields, and nothing in this class
     * links or recalculates them.
     */
    private String coupon_price;
    private String quan_price;
    private String coupon_end_time;
    private String dx;
    private String num_iid;
    private String title;
    /**
     * Defaults to false. Under JavaBeans naming, isSelect and setSelect expose it as the property
     * select, not isSelect, so tools that map by accessor name see select.
     */
    private boolean isSelect;

    private String commission_rate;
    /**
     * The four URL fields are plain Strings; nothing here checks that they are well-formed or
     * non-null.
     */
    private String long_url;
    private String pic_url;
    private String quan_url;
    private String click_url;

    public String getShare_money() {
        return share_money;
    }

    public void setShare_money(String share_money) {
        this.share_money = share_money;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNum_iid() {
        return num_iid;
    }

    public void setNum_iid(String num_iid) {
        this.num_iid = num_iid;
    }

    public String getDx() {
        return dx;
    }

    public void setDx(String dx) {
        this.dx = dx;
    }

    public String getCoupon_end_time() {
        return coupon_end_time;
    }

    public void setCoupon_end_time(String coupon_end_time) {
        this.coupon_end_time = coupon_end_time;
    }

    public String getQuan_price() {
        return quan_price;
    }

    public void setQuan_price(String quan_price) {
        this.quan_price = quan_price;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public String getAfter_price() {
        return after_price;
    }

    public void setAfter_price(String after_price) {
        this.after_price = after_price;
    }

    public String getClick_url() {
        return click_url;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }

    public String getQuan_url() {
        return quan_url;
    }

    public void setQuan_url(String quan_url) {
        this.quan_url = quan_url;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getCommission_rate() {
        return commission_rate;
    }

    public void setCommission_rate(String commission_rate) {
        this.commission_rate = commission_rate;
    }

    public String getLong_url() {
        return long_url;
    }

    public void setLong_url(String long_url) {
        this.long_url = long_url;
    }
}
