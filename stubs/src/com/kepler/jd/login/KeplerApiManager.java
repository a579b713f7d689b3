/*
 * Stand-in for the JD Kepler SDK (com.kepler.jd; not served here): the JD union service is
 * absent, so set-up fails and no JD page opens.
 */
package com.kepler.jd.login;

import android.app.Application;
import android.content.Context;

import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

public class KeplerApiManager {
    /** Status given to OpenAppAction when the page could not be opened. */
    private static final int STATUS_FAILED = -1;
    private static final KeplerApiManager INSTANCE = new KeplerApiManager();

    private KeplerApiManager() {
    }

    public static void asyncInitSdk(Application application, String appKey, String appSecret, AsyncInitListener listener) {
        if (listener != null) {
            listener.onFailure();
        }
    }

    public static KeplerApiManager getWebViewService() {
        return INSTANCE;
    }

    /**
     * Opens a JD page: the service is absent, so the action gets a failed status.
     */
    public void openAppWebViewPage(Context context, String url, KeplerAttachParameter parameter, OpenAppAction action) {
        if (action != null) {
            action.onStatus(STATUS_FAILED, "JD service is not available");
        }
    }
}
