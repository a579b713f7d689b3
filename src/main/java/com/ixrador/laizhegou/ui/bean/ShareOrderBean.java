/*
 * Holds one post's id, nickname, avatar, text, picture, praise and pnum strings, plus an int
 * already_ding. Only praise and already_ding have setters, so they are the only values that can
 * change after the answer is read.
 */
package com.ixrador.laizhegou.ui.bean;

/**
 * One shared-order post of the list; praise and already_ding change when the user likes it.
 */
public class ShareOrderBean {

    private String id;
    private String nickname;
    private String avatar;
    private String content;
    private String img;
    private String praise;
    private String pnum;
    /**
     * already_ding starts at 0 when the answer omits it, because an int field defaults to 0.
     */
    private int already_ding;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getPraise() {
        return praise;
    }

    /**
     * praise is text, so changing the count means writing the new number back as a string.
     */
    public void setPraise(String praise) {
        this.praise = praise;
    }

    public String getPnum() {
        return pnum;
    }

    public int getAlready_ding() {
        return already_ding;
    }

    public void setAlready_ding(int already_ding) {
        this.already_ding = already_ding;
    }
}
