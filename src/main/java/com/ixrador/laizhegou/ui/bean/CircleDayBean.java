/*
 * Read-only holder for one post: text, author, share count and time as strings, plus two picture
 * lists, pic_data as GoodsInfo items and pic_mat as plain strings.
 */
package com.ixrador.laizhegou.ui.bean;

import com.ixrador.laizhegou.base.GoodsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One post of the "circle" feeds (daily bursting goods and materials).
 */
public class CircleDayBean {

    private String title;
    private String desc;
    private String avatar;
    private String username;
    private String shares;
    private String create_time;
    private List<GoodsInfo> pic_data;
    /**
     * Declared as ArrayList rather than List, so getPic_mat returns an ArrayList directly where
     * one is required; like every field here it is null if never set.
     */
    private ArrayList<String> pic_mat;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUsername() {
        return username;
    }

    public String getShares() {
        return shares;
    }

    public String getCreate_time() {
        return create_time;
    }

    public List<GoodsInfo> getPic_data() {
        return pic_data;
    }

    public ArrayList<String> getPic_mat() {
        return pic_mat;
    }
}
