package com.ixrador.laizhegou;

import android.app.Activity;

import com.hjq.toast.ToastUtils;
import com.ixrador.commonlibrary.ui.BaseApplication;
import com.ixrador.laizhegou.global.SaveLoginInfo;
import com.ixrador.laizhegou.user.UserManager;
import com.ixrador.laizhegou.utils.SpUtils;

/**
 * The application: BaseApplication's set-up, plus the user state that the rest of the app reads
 * through {@link #getApp()}.
 */
public class App extends BaseApplication {

    public static App getApp() {
        return (App) application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ToastUtils.init(this);
    }

    /**
     * Leaves the app: closes the screen on top and every screen of its task below it.
     */
    public void finish() {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            activity.finishAffinity();
        }
    }

    @Override
    public void logout(boolean changeAccount, boolean fromServer) {
        UserManager.getManager().logout(changeAccount);
    }

    /**
     * SaveLoginInfo sets "flag_1" on log-in and clears it on quit.
     */
    @Override
    public boolean isUserLogin() {
        return SpUtils.getBoolean(this, "flag_1");
    }

    /**
     * The chat of the live rooms runs on the app's own log-in.
     */
    @Override
    public boolean isUserIMLogin() {
        return isUserLogin();
    }

    @Override
    public void clearUserInfo() {
        SaveLoginInfo.quit();
    }
}
