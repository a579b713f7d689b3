/*
 * Holds an order id, status, total_num, amount_fee and suborder lines as strings, read through
 * getters.
 */
package com.ixrador.laizhegou.ui.bean;

import java.util.List;

/**
 * One mall order of the order list.
 */
public class MallRecordBean {

    private String id;
    private String status;
    private String total_num;
    private String amount_fee;
    private List<SuborderBean> suborder;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getTotal_num() {
        return total_num;
    }

    public String getAmount_fee() {
        return amount_fee;
    }

    public List<SuborderBean> getSuborder() {
        return suborder;
    }

    /**
     * Empty subclass: it keeps every field of MallDetailBean.SuborderBean as it is.
     */
    public static class SuborderBean extends MallDetailBean.SuborderBean {
    }
}
