/*
 * Callback contract for order rows: each method reports one row action by order id String, plus a
 * status, order number or refund id where the action needs it; alertShipment takes none.
 */
package com.ixrador.laizhegou.ui.listener;

/**
 * 【接口】订单相关监听事件
 */
public interface MallItemListener {

    void toMallDetail(String orderId, String orderStatus);

    void cancelOrder(String orderId, String orderStatus);

    void toPayment(String orderId, String orderNo);

    void deleteOrder(String orderId, String btnStatus);

    void viewLogistics(String orderId);

    void confirmationReceipt(String orderId);

    void applicationRefund(String orderId);

    void cancelRefund(String orderId,String refundId);

    void refundDetail(String orderId,String refundId);

    void alertShipment();
}
