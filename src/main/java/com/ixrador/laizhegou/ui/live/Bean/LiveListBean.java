/*
 * Holds one live entry's fields as Strings: live_url, play_url, nickname, avatar, wxheadpic,
 * pic_url, counters such as watch_num and zan, and timing and sort values. Most accessors pass
 * values through unchanged, but getId and getUid fall back to the plain id field when their own
 * field is null.
 */
package com.ixrador.laizhegou.ui.live.Bean;

import java.io.Serializable;

/**
 * Implements Serializable so instances can be written with Java object serialization; every field
 * is a String, which is itself serializable.
 */
public class LiveListBean implements Serializable {
    private String desc ;
    private String live_url ;
    private String play_url ;
    private String wxheadpic ;
    private String nickname ;
    private String avatar ;
    private String live_id ;
    private String uid ;
    private String title ;
    private String pic_url ;
    private String status ;
    private String create_time ;
    private String watch_num ;
    private String sort ;
    private String start_time ;
    private String zan ;
    /**
     * id backs both getId and getUid as the fallback when live_id or uid is null.
     */
    private String id;

    /**
     * Returns live_id without the id fallback that getId applies.
     */
    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public void setId(String id) {
        this.id = id;
    }
    /**
     * Prefers live_id: with live_id "7" and id "42" this returns "7", and with live_id null it
     * returns "42". Only null triggers the fallback, so an empty live_id is returned as is.
     */
    public String getId() {
        if (live_id == null){
            return id;
        }
        return live_id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
    /**
     * Falls back to the raw id field, not to getId, so with uid null, live_id "7" and id "42" this
     * returns "42"; if both uid and id are null it returns null.
     */
    public String getUid() {
        if (uid == null){
            return id;
        }
        return uid;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public String getTitle() {
        return title;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }
    public String getPic_url() {
        return pic_url;
    }

    public void setStatus(String status) {
        this.status = status;
    }
    public String getStatus() {
        return status;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
    public String getCreate_time() {
        return create_time;
    }

    public String getWatch_num() {
        return watch_num;
    }

    public void setWatch_num(String watch_num) {
        this.watch_num = watch_num;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
    public String getSort() {
        return sort;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }
    public String getStart_time() {
        return start_time;
    }

    public void setZan(String zan) {
        this.zan = zan;
    }
    public String getZan() {
        return zan;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
    public String getDesc() {
        return desc;
    }

    public void setLive_url(String live_url) {
        this.live_url = live_url;
    }
    public String getLive_url() {
        return live_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }
    public String getPlay_url() {
        return play_url;
    }

    public void setWxheadpic(String wxheadpic) {
        this.wxheadpic = wxheadpic;
    }
    public String getWxheadpic() {
        return wxheadpic;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    public String getNickname() {
        return nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
    public String getAvatar() {
        return avatar;
    }
}
