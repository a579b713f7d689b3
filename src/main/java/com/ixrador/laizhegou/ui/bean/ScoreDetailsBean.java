/*
 * Read-only view of one goods item: title, picture, price, points cost, stock, and a start and end
 * time. All of them are strings that only reflection can fill, since the class has no setters or
 * constructors that take values.
 */
package com.ixrador.laizhegou.ui.bean;

/**
 * One points-mall goods item.
 */
public class ScoreDetailsBean {

    private String title;
    private String img;
    private String price;
    private String score;
    private String stock;
    private String start_time;
    private String end_time;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getPrice() {
        return price;
    }

    public String getScore() {
        return score;
    }

    public String getStock() {
        return stock;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }
}
