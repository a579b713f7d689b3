/*
 * Holds score and score_yl plus four period figures, today, yesterday, this_month and last_month,
 * all as strings exactly as sent, with no arithmetic among them.
 */
package com.ixrador.laizhegou.ui.bean;

public class IntegralDividendBean {

    private String score_yl;
    private String score;
    private String this_month;
    private String today;
    private String last_month;
    private String yesterday;

    public String getScore_yl() {
        return score_yl;
    }

    public String getScore() {
        return score;
    }

    public String getThis_month() {
        return this_month;
    }

    public String getToday() {
        return today;
    }

    public String getLast_month() {
        return last_month;
    }

    public String getYesterday() {
        return yesterday;
    }
}
