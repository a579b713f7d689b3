/*
 * Holds a reminder setting as three Strings, remind_time, time and is_on. is_on is text rather
 * than a boolean, so callers decide how to read it as on or off.
 */
package com.ixrador.laizhegou.ui.bean;

public class GuideTimeBean {

    private String remind_time;
    private String time;
    private String is_on;

    public String getRemind_time() {
        return remind_time;
    }

    public void setRemind_time(String remind_time) {
        this.remind_time = remind_time;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIs_on() {
        return is_on;
    }

    public void setIs_on(String is_on) {
        this.is_on = is_on;
    }
}
