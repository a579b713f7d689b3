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
     * Takes the id of the tapped store, whose details are then opened.
     */
    void toStoreDetail(String storeId);
}
