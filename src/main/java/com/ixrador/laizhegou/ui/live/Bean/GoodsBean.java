/*
 * Holds one gift record: ids for the record, the gift, uid and anchor_id, plus the gift's name and
 * picture, num, price, status, create_time and amount. Every field is a String passed through its
 * setter and getter unchanged, and each starts as null.
 */
package com.ixrador.laizhegou.ui.live.Bean;

public class GoodsBean {
    private String id;
    private String gift_id;
    private String gift_name;
    private String gift_pic;
    /**
     * num and price are Strings, so summing or multiplying them needs parsing by the caller; a
     * value like "2" is text here, not a number.
     */
    private String num;
    private String price;
    private String uid;
    private String status;
    private String anchor_id;
    private String create_time;
    /**
     * amount is stored independently and is not computed from num and price, so num "2" with price
     * "10" leaves amount null until setAmount is called.
     */
    private String amount;

    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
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

    public void setGift_pic(String gift_pic) {
        this.gift_pic = gift_pic;
    }
    public String getGift_pic() {
        return gift_pic;
    }

    public void setNum(String num) {
        this.num = num;
    }
    public String getNum() {
        return num;
    }

    public void setPrice(String price) {
        this.price = price;
    }
    public String getPrice() {
        return price;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
    public String getUid() {
        return uid;
    }

    public void setStatus(String status) {
        this.status = status;
    }
    public String getStatus() {
        return status;
    }

    public void setAnchor_id(String anchor_id) {
        this.anchor_id = anchor_id;
    }
    public String getAnchor_id() {
        return anchor_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
    public String getCreate_time() {
        return create_time;
    }
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
