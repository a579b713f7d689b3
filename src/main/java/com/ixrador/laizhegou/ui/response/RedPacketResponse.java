/*
 * Getter-only holder for price, condition, stage, start_time and end_time; all are strings, so any
 * number or time parsing is left to the caller.
 */
package com.ixrador.laizhegou.ui.response;

public class RedPacketResponse {

    private String price;
    private String condition;
    private String stage;
    private String start_time;
    private String end_time;

    public String getPrice() {
        return price;
    }

    public String getCondition() {
        return condition;
    }

    public String getStage() {
        return stage;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }
}
