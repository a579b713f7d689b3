/*
 * A plain bean: private fields with matching getter and setter pairs and no logic, so each value
 * is whatever parsing or a caller last set. Field and accessor names keep the server's
 * underscores, and fastjson derives property names from the setters, so renaming a setter changes
 * which JSON key fills it. Most values, including prices, counts and links, are kept as strings;
 * has_coupon and auth_status are ints, and images is a list.
 */
package com.ixrador.laizhegou.base;

import java.io.Serializable;
import java.util.List;

/**
 * One goods item as the goods lists, the detail page and the H5 bridge pass it around. It travels
 * whole in Intents, and fastjson also builds it (WebViewUtil) through the setters.
 */
public class GoodsInfo implements Serializable {

    /**
     * String fields stay null when their key is absent from the JSON or never set, so callers must
     * check for null before use.
     */
    private String id;
    private String num_iid;
    private String title;
    private String s_title;
    private String pic_url;
    /**
     * The list reference is stored and returned as is, with no copy, so changes made through
     * getImages alter this item. For passing in an Intent, the list's concrete class must itself
     * be Serializable, or writing the item fails.
     */
    private List<String> images;
    /**
     * Prices are held as text such as "19.90"; arithmetic needs parsing first, and a blank or
     * non-numeric value makes a parse call throw.
     */
    private String price;
    private String zk_final_price;
    private String after_price;
    private String volume;
    private String shop_type;
    private String quan_price;
    private String quan_count;
    private String quan_left;
    /**
     * As a primitive int it is 0 when the key is missing, never null; the shown code gives its
     * values no further meaning.
     */
    private int has_coupon;
    private String click_url;
    private String share_money;
    private String share_smoney;
    private String fanli;
    private String ems;
    private String tips;
    private String remindId;
    /**
     * The field and both accessors keep this exact spelling; fastjson fills it from the key
     * "sales_sataus" through setSales_sataus, so changing the spelling in only one place stops the
     * value from being read.
     */
    private String sales_sataus;
    /**
     * A primitive int like has_coupon, so it is 0 when absent or unset.
     */
    private int auth_status;
    /**
     * Held as received; nothing here checks that it is a valid URL.
     */
    private String auth_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNum_iid() {
        return num_iid;
    }

    public void setNum_iid(String num_iid) {
        this.num_iid = num_iid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getS_title() {
        return s_title;
    }

    public void setS_title(String s_title) {
        this.s_title = s_title;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        // The caller's list is kept itself, so later changes to that list show up in this item.
        this.images = images;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }

    public void setZk_final_price(String zk_final_price) {
        this.zk_final_price = zk_final_price;
    }

    public String getAfter_price() {
        return after_price;
    }

    public void setAfter_price(String after_price) {
        this.after_price = after_price;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getShop_type() {
        return shop_type;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    public String getQuan_price() {
        return quan_price;
    }

    public void setQuan_price(String quan_price) {
        this.quan_price = quan_price;
    }

    public String getQuan_count() {
        return quan_count;
    }

    public void setQuan_count(String quan_count) {
        this.quan_count = quan_count;
    }

    public String getQuan_left() {
        return quan_left;
    }

    public void setQuan_left(String quan_left) {
        this.quan_left = quan_left;
    }

    public int getHas_coupon() {
        return has_coupon;
    }

    public void setHas_coupon(int has_coupon) {
        this.has_coupon = has_coupon;
    }

    public String getClick_url() {
        return click_url;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }

    public String getShare_money() {
        return share_money;
    }

    public void setShare_money(String share_money) {
        this.share_money = share_money;
    }

    public String getShare_smoney() {
        return share_smoney;
    }

    public void setShare_smoney(String share_smoney) {
        this.share_smoney = share_smoney;
    }

    public String getFanli() {
        return fanli;
    }

    public void setFanli(String fanli) {
        this.fanli = fanli;
    }

    public String getEms() {
        return ems;
    }

    public void setEms(String ems) {
        this.ems = ems;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getRemindId() {
        return remindId;
    }

    public void setRemindId(String remindId) {
        this.remindId = remindId;
    }

    public String getSales_sataus() {
        return sales_sataus;
    }

    public void setSales_sataus(String sales_sataus) {
        this.sales_sataus = sales_sataus;
    }

    public int getAuth_status() {
        return auth_status;
    }

    public void setAuth_status(int auth_status) {
        this.auth_status = auth_status;
    }

    public String getAuth_url() {
        return auth_url;
    }

    public void setAuth_url(String auth_url) {
        this.auth_url = auth_url;
    }
}
