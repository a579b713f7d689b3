/*
 * Holds nine String values: price, num, fee with a text form fee_str, is_integral, can_score, a
 * deduction amount dedu_money with its text dedu_desc, and total_money. No value is computed here.
 * total_money is only what was set and is never derived from price, num, fee or dedu_money.
 */
package com.ixrador.laizhegou.ui.bean;

public class ChangeNumBean {

    private String price;
    private String num;
    private String fee;
    private String fee_str;
    /**
     * Stored as a String, not a boolean, so any flag test is a string comparison done by the
     * caller.
     */
    private String is_integral;
    private String can_score;
    private String dedu_money;
    private String dedu_desc;
    private String total_money;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getFee_str() {
        return fee_str;
    }

    public void setFee_str(String fee_str) {
        this.fee_str = fee_str;
    }

    public String getIs_integral() {
        return is_integral;
    }

    public void setIs_integral(String is_integral) {
        this.is_integral = is_integral;
    }

    public String getCan_score() {
        return can_score;
    }

    public void setCan_score(String can_score) {
        this.can_score = can_score;
    }

    public String getDedu_money() {
        return dedu_money;
    }

    public void setDedu_money(String dedu_money) {
        this.dedu_money = dedu_money;
    }

    public String getDedu_desc() {
        return dedu_desc;
    }

    public void setDedu_desc(String dedu_desc) {
        this.dedu_desc = dedu_desc;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }
}
