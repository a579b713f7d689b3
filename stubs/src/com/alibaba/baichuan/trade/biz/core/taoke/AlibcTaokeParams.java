/*
 * Stand-in for the Alibaba Baichuan trade and log-in SDK (com.alibaba.baichuan; not served
 * here): the Taobao service is absent, so set-up, trade pages and log-in report failure.
 */
package com.alibaba.baichuan.trade.biz.core.taoke;

import java.util.Map;

/**
 * Affiliate ids a trade page would be credited to.
 */
public class AlibcTaokeParams {
    public Map<String, String> extraParams;

    public AlibcTaokeParams(String pid, String unionId, String subPid) {
    }

    public void setPid(String pid) {
    }

    public void setAdzoneid(String adzoneid) {
    }
}
