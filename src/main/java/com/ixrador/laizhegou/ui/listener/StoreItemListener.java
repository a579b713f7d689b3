package com.ixrador.laizhegou.ui.listener;

/**
 * 【接口】订单相关事件监听器
 */
public interface StoreItemListener {
    /**
     * 去支付页
     * @param orderNo
     */
    void toPay(String orderNo);

    /**
     * Takes an order number, the same as toPay, not a store id.
     */
    void toStoreDetail(String orderNo);
}
