package com.ixrador.laizhegou.ui.listener;

/**
 * 【接口】订单相关监听事件
 */
public interface GuideItemListener {

    /**
     * 点击事件
     * @param orderNo
     */
    void orderIdCopy(String orderNo);
}
