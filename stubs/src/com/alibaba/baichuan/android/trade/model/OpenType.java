/*
 * Stand-in for the Alibaba Baichuan trade and log-in SDK (com.alibaba.baichuan; not served
 * here): the Taobao service is absent, so set-up, trade pages and log-in report failure.
 */
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Auto, Native
}
