/*
 * Holds four time-related strings, time_hi, time, detail_time and status_str, with plain
 * accessors. Nothing here parses or formats them, so any conversion to a date or clock value
 * happens in the caller.
 */
package com.ixrador.laizhegou.ui.bean;

public class GetTimeBean {

    private String time_hi;
    private String time;
    private String status_str;
    private String detail_time;

    public String getTime_hi() {
        return time_hi;
    }

    public void setTime_hi(String time_hi) {
        this.time_hi = time_hi;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatus_str() {
        return status_str;
    }

    public void setStatus_str(String status_str) {
        this.status_str = status_str;
    }

    public String getDetail_time() {
        return detail_time;
    }

    public void setDetail_time(String detail_time) {
        this.detail_time = detail_time;
    }
}
