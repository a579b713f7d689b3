package com.ixrador.laizhegou.ui.live.Bean;

import java.io.Serializable;

/**
 * One short video; it travels whole in a Bundle to the player.
 */
public class VideoListBean implements Serializable {

    private String id;
    private String uid;
    private String title;
    private String desc;
    private String pic_url;
    private String video_url;
    private String shareUrl;
    private String nickname;
    private String avatar;
    private String volume;
    private String zan;
    private String item_count;
    private boolean haszan;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getVolume() {
        return volume;
    }

    public String getZan() {
        return zan;
    }

    public void setZan(String zan) {
        this.zan = zan;
    }

    public String getItem_count() {
        return item_count;
    }

    public void setItem_count(String item_count) {
        this.item_count = item_count;
    }

    public boolean isHaszan() {
        return haszan;
    }

    public void setHaszan(boolean haszan) {
        this.haszan = haszan;
    }
}
