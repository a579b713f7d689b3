/*
 * Stand-in for the Alibaba Baichuan trade and log-in SDK (com.alibaba.baichuan; not served
 * here): the Taobao service is absent, so set-up, trade pages and log-in report failure.
 */
package com.alibaba.baichuan.android.trade.callback;

import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

public interface AlibcTradeCallback {
    void onTradeSuccess(AlibcTradeResult result);

    void onFailure(int code, String msg);
}
