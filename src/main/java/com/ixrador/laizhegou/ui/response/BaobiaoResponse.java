/*
 * Data holder of thirteen package-private string fields, each with a plain getter and setter and
 * no logic between them. By name the fields form groups: three unprefixed self, fans and share
 * amounts, a pair each prefixed present_month and last_month, and triples prefixed today and
 * yesterday. Values are kept as strings, so any arithmetic across them needs parsing first.
 */
package com.ixrador.laizhegou.ui.response;

public class BaobiaoResponse {

    /**
     * This field is package-private, so classes in the same package can set it directly and bypass
     * the setter. The same holds for every field below.
     */
    String selfamount;

    /**
     * The accessor names follow this field's exact spelling, so any mapping that relies on names
     * has to match it letter for letter.
     */
    String fansamout;

    String shareamount;

    /**
     * present_month_amout and present_month_yamout differ only by the y. Like the last_month pair,
     * they are separate strings, and nothing here links their values.
     */
    String present_month_amout;

    String present_month_yamout;

    String last_month_amout;

    String last_month_yamout;

    /**
     * The today and yesterday triples mirror the three unprefixed fields by name, but no code here
     * ties their values together.
     */
    String today_selfamount;

    String today_fansamount;

    String today_shareamount;

    String yesterday_selfamount;

    String yesterday_fansamount;

    String yesterday_shareamount;

    /**
     * The accessors do no conversion and no null check, so a value never set reads back as null.
     */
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

    public String getToday_selfamount() {
        return today_selfamount;
    }

    public void setToday_selfamount(String today_selfamount) {
        this.today_selfamount = today_selfamount;
    }

    public String getToday_fansamount() {
        return today_fansamount;
    }

    public void setToday_fansamount(String today_fansamount) {
        this.today_fansamount = today_fansamount;
    }

    public String getToday_shareamount() {
        return today_shareamount;
    }

    public void setToday_shareamount(String today_shareamount) {
        this.today_shareamount = today_shareamount;
    }

    public String getYesterday_selfamount() {
        return yesterday_selfamount;
    }

    public void setYesterday_selfamount(String yesterday_selfamount) {
        this.yesterday_selfamount = yesterday_selfamount;
    }

    public String getYesterday_fansamount() {
        return yesterday_fansamount;
    }

    public void setYesterday_fansamount(String yesterday_fansamount) {
        this.yesterday_fansamount = yesterday_fansamount;
    }

    public String getYesterday_shareamount() {
        return yesterday_shareamount;
    }

    public void setYesterday_shareamount(String yesterday_shareamount) {
        this.yesterday_shareamount = yesterday_shareamount;
    }
}
