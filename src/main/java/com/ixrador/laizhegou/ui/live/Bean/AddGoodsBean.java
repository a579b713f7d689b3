/*
 * Holds one item record as a flat set of fields, each written by its setter and returned by its
 * getter with no parsing, checks or links between fields. Values that look numeric, such as price,
 * zk_final_price, after_price, volume and commission_rate, are kept as Strings, while pass, quan,
 * quan_price, has_coupon, ems, shop_type, quan_receive and fanli_unshow are ints. With only the
 * implicit no-argument constructor, every String starts as null and every int as 0 until its
 * setter runs.
 */
package com.ixrador.laizhegou.ui.live.Bean;

public class AddGoodsBean {
    private String  title;
    /**
     * As an int, pass reads 0 both when it was set to 0 and when it was never set, so callers
     * cannot tell those two cases apart from the getter.
     */
    private int   pass;
    private String pic_url;
    /**
     * quan_surplus, quan_left and quan_count are independent Strings; none is computed from
     * another or from quan_receive.
     */
    private String quan_surplus;
    /**
     * quanurl and the later quan_url are two separate fields with their own accessors, so writing
     * one leaves the other unchanged.
     */
    private String quanurl;
    private int quan_receive;
    private int quan;
    private String tips;
    private String fanli_name;
    private int fanli_unshow;
    private String show_type;
    private String share_smoney;
    private String share_money;
    private String auth_url;
    private String auth_status;
    private String fanli;
    private String quan_left;
    private String volume;
    private String num_iid;
    private String commission_rate;
    /**
     * has_coupon is not kept in step with coupon_price, coupon_start_time or coupon_end_time; each
     * is set on its own, so any combination of them can be stored.
     */
    private int has_coupon;
    private int ems;
    /**
     * The coupon start and end times are Strings with no format enforced, so any ordering or
     * comparison of them as times is left to callers.
     */
    private String   coupon_end_time;
    private String   coupon_start_time;
    private String   click_url;
    private String   coupon_price;
    /**
     * after_price is stored as given rather than computed from price, zk_final_price or
     * quan_price, so it changes only through setAfter_price.
     */
    private String   after_price;
    private String   quan_count;
    private String   cate_id;
    /**
     * quan_price is an int while coupon_price is a String; a value such as 5 set on one does not
     * appear in the other.
     */
    private int     quan_price;
    private String   quan_url;
    private String  item_url;
    private String   seller_id;
    private String   nick;
    private String   price;
    private String   zk_final_price;
    private int  shop_type;
    /**
     * item_id and num_iid are separate Strings; setting one does not fill the other.
     */
    private String item_id;


    public void setTitle(String title) {
        this.title = title;
    }
    public String getTitle() {
        return title;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }
    public String getPic_url() {
        return pic_url;
    }

    public void setShop_type(int shop_type) {
        this.shop_type = shop_type;
    }
    /**
     * Returns 0 if setShop_type was never called, the same as an explicit 0.
     */
    public int getShop_type() {
        return shop_type;
    }

    public void setZk_final_price(String zk_final_price) {
        this.zk_final_price = zk_final_price;
    }
    public String getZk_final_price() {
        return zk_final_price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
    public String getPrice() {
        return price;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
    public String getNick() {
        return nick;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }
    public String getSeller_id() {
        return seller_id;
    }

    public void setItem_url(String item_url) {
        this.item_url = item_url;
    }
    public String getItem_url() {
        return item_url;
    }

    public void setQuan_url(String quan_url) {
        this.quan_url = quan_url;
    }
    public String getQuan_url() {
        return quan_url;
    }

    /**
     * Takes an int, so a fractional amount cannot be stored here; a caller holding 5.5 must round
     * or truncate it before calling.
     */
    public void setQuan_price(int quan_price) {
        this.quan_price = quan_price;
    }
    public int getQuan_price() {
        return quan_price;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }
    public String getCate_id() {
        return cate_id;
    }

    public void setQuan_count(String quan_count) {
        this.quan_count = quan_count;
    }
    public String getQuan_count() {
        return quan_count;
    }

    public void setAfter_price(String after_price) {
        this.after_price = after_price;
    }
    public String getAfter_price() {
        return after_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }
    public String getCoupon_price() {
        return coupon_price;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }
    public String getClick_url() {
        return click_url;
    }

    public void setCoupon_start_time(String coupon_start_time) {
        this.coupon_start_time = coupon_start_time;
    }
    public String getCoupon_start_time() {
        return coupon_start_time;
    }

    public void setCoupon_end_time(String coupon_end_time) {
        this.coupon_end_time = coupon_end_time;
    }
    public String getCoupon_end_time() {
        return coupon_end_time;
    }

    public void setEms(int ems) {
        this.ems = ems;
    }
    public int getEms() {
        return ems;
    }

    public void setHas_coupon(int has_coupon) {
        this.has_coupon = has_coupon;
    }
    public int getHas_coupon() {
        return has_coupon;
    }

    public void setCommission_rate(String commission_rate) {
        this.commission_rate = commission_rate;
    }
    public String getCommission_rate() {
        return commission_rate;
    }

    public void setNum_iid(String num_iid) {
        this.num_iid = num_iid;
    }
    public String getNum_iid() {
        return num_iid;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
    public String getVolume() {
        return volume;
    }

    public void setQuan_left(String quan_left) {
        this.quan_left = quan_left;
    }
    public String getQuan_left() {
        return quan_left;
    }

    public void setFanli(String fanli) {
        this.fanli = fanli;
    }
    public String getFanli() {
        return fanli;
    }

    public void setAuth_status(String auth_status) {
        this.auth_status = auth_status;
    }
    public String getAuth_status() {
        return auth_status;
    }

    public void setAuth_url(String auth_url) {
        this.auth_url = auth_url;
    }
    public String getAuth_url() {
        return auth_url;
    }

    public void setShare_money(String share_money) {
        this.share_money = share_money;
    }
    public String getShare_money() {
        return share_money;
    }

    public void setShare_smoney(String share_smoney) {
        this.share_smoney = share_smoney;
    }
    public String getShare_smoney() {
        return share_smoney;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }
    public String getShow_type() {
        return show_type;
    }

    /**
     * Stores the int as given; nothing in this class hides or clears fanli or fanli_name based on
     * it.
     */
    public void setFanli_unshow(int fanli_unshow) {
        this.fanli_unshow = fanli_unshow;
    }
    public int getFanli_unshow() {
        return fanli_unshow;
    }

    public void setFanli_name(String fanli_name) {
        this.fanli_name = fanli_name;
    }
    public String getFanli_name() {
        return fanli_name;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
    public String getTips() {
        return tips;
    }

    public void setQuan(int quan) {
        this.quan = quan;
    }
    public int getQuan() {
        return quan;
    }

    /**
     * Writes quanurl only; getQuan_url still returns whatever setQuan_url stored.
     */
    public void setQuanurl(String quanurl) {
        this.quanurl = quanurl;
    }
    public String getQuanurl() {
        return quanurl;
    }

    /**
     * Accepts any int, including negative values, since no range is checked.
     */
    public void setQuan_receive(int quan_receive) {
        this.quan_receive = quan_receive;
    }
    public int getQuan_receive() {
        return quan_receive;
    }

    public void setQuan_surplus(String quan_surplus) {
        this.quan_surplus = quan_surplus;
    }
    public String getQuan_surplus() {
        return quan_surplus;
    }

    public void setPass(int pass) {
        this.pass = pass;
    }
    public int getPass() {
        return pass;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }
    public String getItem_id() {
        return item_id;
    }
}
