/*
 * Stand-in for the Alibaba Baichuan trade and log-in SDK (com.alibaba.baichuan; not served
 * here): the Taobao service is absent, so set-up, trade pages and log-in report failure.
 */
package com.alibaba.baichuan.trade.biz.login;

import com.ali.auth.third.core.model.Session;

/**
 * Taobao account log-in. The service is absent: no one is ever logged in, and every request
 * fails.
 */
public class AlibcLogin {
    /** The log-in service cannot be reached. */
    private static final int ERR_SERVICE_UNAVAILABLE = -1;
    private static final AlibcLogin INSTANCE = new AlibcLogin();

    private AlibcLogin() {
    }

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public void init(AlibcLoginCallback callback) {
        fail(callback);
    }

    public void showLogin(AlibcLoginCallback callback) {
        fail(callback);
    }

    public void logout(AlibcLoginCallback callback) {
        fail(callback);
    }

    public boolean isLogin() {
        return false;
    }

    /**
     * @return the session, empty since no one is logged in
     */
    public Session getSession() {
        return new Session();
    }

    private static void fail(AlibcLoginCallback callback) {
        if (callback != null) {
            callback.onFailure(ERR_SERVICE_UNAVAILABLE, "Taobao log-in service is not available");
        }
    }
}
