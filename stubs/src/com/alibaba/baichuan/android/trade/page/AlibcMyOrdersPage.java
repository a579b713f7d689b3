/*
 * Stand-in for the Alibaba Baichuan trade and log-in SDK (com.alibaba.baichuan; not served
 * here): the Taobao service is absent, so set-up, trade pages and log-in report failure.
 */
package com.alibaba.baichuan.android.trade.page;

/**
 * The Taobao "my orders" page: type 0 is all orders, 1 those awaiting delivery.
 */
public class AlibcMyOrdersPage {
    public AlibcMyOrdersPage(int type, boolean allOrder) {
    }
}
