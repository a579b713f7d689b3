/*
 * Holds order-level totals and times, refund_reason, refund_pic and the goods lines, read through
 * getters only.
 */
package com.ixrador.laizhegou.ui.bean;

import java.util.List;

/**
 * A mall order as the refund screens show it.
 */
public class InitRefundBean {

    private String orderid;
    private String amount_fee;
    private String refund_reason;
    private String create_time;
    private String refund_time;
    /**
     * One string per picture; null when the answer omits it.
     */
    private List<String> refund_pic;
    private List<SuborderBean> suborder;

    public String getOrderid() {
        return orderid;
    }

    public String getAmount_fee() {
        return amount_fee;
    }

    public String getRefund_reason() {
        return refund_reason;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getRefund_time() {
        return refund_time;
    }

    public List<String> getRefund_pic() {
        return refund_pic;
    }

    public List<SuborderBean> getSuborder() {
        return suborder;
    }

    /**
     * Adds nothing to MallDetailBean.SuborderBean, so refund lines share its fields and any view
     * code written for that type accepts them too.
     */
    public static class SuborderBean extends MallDetailBean.SuborderBean {
    }
}
