/*
 * Holds an income summary as 27 String fields, each with one getter and one setter and no logic.
 * The fields fall into groups: three amount totals, a score, figures for the present and last
 * month, matching today and yesterday counters, month pairs, and two standalone money values.
 * Because every figure is text, sums, comparisons and formatting all happen in callers, and a
 * field that was never set returns null.
 */
package com.ixrador.laizhegou.ui.bean;

public class IncomeStatementBean {

    /**
     * selfamount, fansamout and shareamount form the three amount totals. fansamout is spelled as
     * it stands and its accessors use the same spelling, so renaming the field also means renaming
     * getFansamout and setFansamout.
     */
    private String selfamount;
    private String fansamout;
    private String shareamount;
    private String score;
    /**
     * The present_month and last_month groups each have an amout and a yamout field. All four are
     * independent, and nothing here relates the present month to the last.
     */
    private String present_month_amout;
    private String present_month_yamout;
    private String last_month_amout;
    private String last_month_yamout;
    /**
     * Each today_ field has a yesterday_ counterpart with the same suffix: score, newfans,
     * salesorder, mallorder, o2oorder and amount. The class does not tie the two groups together,
     * so a counter added to one group has no partner unless it is also added to the other.
     */
    private String today_score;
    private String today_newfans;
    private String today_salesorder;
    private String today_mallorder;
    private String today_o2oorder;
    private String today_amount;
    /**
     * Declared in a different order from the today_ group, with newfans before score. This affects
     * only reading order, not behaviour.
     */
    private String yesterday_newfans;
    private String yesterday_score;
    private String yesterday_salesorder;
    private String yesterday_mallorder;
    private String yesterday_o2oorder;
    private String yesterday_amount;
    /**
     * money and leijimoney stand alone; neither is derived from the monthly or daily figures here.
     */
    private String money;
    /**
     * this_month_zy pairs with last_month_zy, and this_month_jffh pairs with last_month_jffh.
     * last_month_dg has no this_month_ counterpart in this class.
     */
    private String this_month_zy;
    private String last_month_dg;
    private String last_month_zy;
    private String last_month_jffh;
    private String this_month_jffh;
    private String leijimoney;

    public String getSelfamount() {
        return selfamount;
    }

    public void setSelfamount(String selfamount) {
        this.selfamount = selfamount;
    }

    public String getFansamout() {
        return fansamout;
    }

    public void setFansamout(String fansamout) {
        this.fansamout = fansamout;
    }

    public String getShareamount() {
        return shareamount;
    }

    public void setShareamount(String shareamount) {
        this.shareamount = shareamount;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * Accessor names keep the field's underscores and spelling, for example getPresent_month_amout
     * for present_month_amout. Renaming a field therefore means renaming its accessor pair.
     */
    public String getPresent_month_amout() {
        return present_month_amout;
    }

    public void setPresent_month_amout(String present_month_amout) {
        this.present_month_amout = present_month_amout;
    }

    public String getPresent_month_yamout() {
        return present_month_yamout;
    }

    public void setPresent_month_yamout(String present_month_yamout) {
        this.present_month_yamout = present_month_yamout;
    }

    public String getLast_month_amout() {
        return last_month_amout;
    }

    public void setLast_month_amout(String last_month_amout) {
        this.last_month_amout = last_month_amout;
    }

    public String getLast_month_yamout() {
        return last_month_yamout;
    }

    public void setLast_month_yamout(String last_month_yamout) {
        this.last_month_yamout = last_month_yamout;
    }

    public String getToday_score() {
        return today_score;
    }

    public void setToday_score(String today_score) {
        this.today_score = today_score;
    }

    public String getToday_newfans() {
        return today_newfans;
    }

    public void setToday_newfans(String today_newfans) {
        this.today_newfans = today_newfans;
    }

    public String getToday_salesorder() {
        return today_salesorder;
    }

    public void setToday_salesorder(String today_salesorder) {
        this.today_salesorder = today_salesorder;
    }

    public String getToday_mallorder() {
        return today_mallorder;
    }

    public void setToday_mallorder(String today_mallorder) {
        this.today_mallorder = today_mallorder;
    }

    public String getToday_o2oorder() {
        return today_o2oorder;
    }

    public void setToday_o2oorder(String today_o2oorder) {
        this.today_o2oorder = today_o2oorder;
    }

    public String getToday_amount() {
        return today_amount;
    }

    public void setToday_amount(String today_amount) {
        this.today_amount = today_amount;
    }

    public String getYesterday_newfans() {
        return yesterday_newfans;
    }

    public void setYesterday_newfans(String yesterday_newfans) {
        this.yesterday_newfans = yesterday_newfans;
    }

    public String getYesterday_score() {
        return yesterday_score;
    }

    public void setYesterday_score(String yesterday_score) {
        this.yesterday_score = yesterday_score;
    }

    public String getYesterday_salesorder() {
        return yesterday_salesorder;
    }

    public void setYesterday_salesorder(String yesterday_salesorder) {
        this.yesterday_salesorder = yesterday_salesorder;
    }

    public String getYesterday_mallorder() {
        return yesterday_mallorder;
    }

    public void setYesterday_mallorder(String yesterday_mallorder) {
        this.yesterday_mallorder = yesterday_mallorder;
    }

    public String getYesterday_o2oorder() {
        return yesterday_o2oorder;
    }

    public void setYesterday_o2oorder(String yesterday_o2oorder) {
        this.yesterday_o2oorder = yesterday_o2oorder;
    }

    public String getYesterday_amount() {
        return yesterday_amount;
    }

    public void setYesterday_amount(String yesterday_amount) {
        this.yesterday_amount = yesterday_amount;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getThis_month_zy() {
        return this_month_zy;
    }

    public void setThis_month_zy(String this_month_zy) {
        this.this_month_zy = this_month_zy;
    }

    public String getLast_month_dg() {
        return last_month_dg;
    }

    public void setLast_month_dg(String last_month_dg) {
        this.last_month_dg = last_month_dg;
    }

    public String getLast_month_zy() {
        return last_month_zy;
    }

    public void setLast_month_zy(String last_month_zy) {
        this.last_month_zy = last_month_zy;
    }

    public String getLast_month_jffh() {
        return last_month_jffh;
    }

    public void setLast_month_jffh(String last_month_jffh) {
        this.last_month_jffh = last_month_jffh;
    }

    public String getThis_month_jffh() {
        return this_month_jffh;
    }

    public void setThis_month_jffh(String this_month_jffh) {
        this.this_month_jffh = this_month_jffh;
    }

    public String getLeijimoney() {
        return leijimoney;
    }

    public void setLeijimoney(String leijimoney) {
        this.leijimoney = leijimoney;
    }
}
