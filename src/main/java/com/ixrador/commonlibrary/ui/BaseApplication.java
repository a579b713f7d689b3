/*
 * Application base that records itself as a static singleton on startup, tracks the current
 * activity through lifecycle callbacks, and initialises the trade, Kepler, Umeng and Bugly SDKs
 * plus a file exception logger. The asynchronous SDK setups only log their outcome. Subclasses
 * supply the account operations (logout with flags, the login checks and clearing user info);
 * logout() with no arguments forwards to the flagged version with both flags false.
 */
package com.ixrador.commonlibrary.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.ixrador.commonlibrary.constance.Path;
import com.ixrador.commonlibrary.log.ExceptionHandler;
import com.ixrador.commonlibrary.util.AppSysUtil;
import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.login.KeplerApiManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Field;

/**
 * Description: 作为全局app的base
 */
public abstract class BaseApplication extends MultiDexApplication {
    private String TAG = "BaseApplication";
    /**
     * Assigned as the first step after super.onCreate, so getInstance returns null before then,
     * for example from a ContentProvider, whose onCreate runs earlier.
     */
    public static BaseApplication application;
    /**
     * Set when an activity is created or resumed and cleared on pause, so it is null from one
     * activity's pause until the next activity is created or resumed.
     */
    private Activity currentActivity;

    public static BaseApplication getInstance() {
        return application;
    }

    private int REQUEST_CODE_ASK_WRITE_SETTINGS = 101;

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public abstract void logout(boolean changeAccount, boolean fromServer);

    public abstract boolean isUserLogin();

    public abstract boolean isUserIMLogin();

    public abstract void clearUserInfo();


    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        addLifeLintener();
        initAlibcTradeS();
        //初始化 京东sdk
        initJDSDK();



        /**友盟初始化 **/
        UMConfigure.setLogEnabled(true);
        try {
            Field[] fields = Class.forName("com.umeng.commonsdk.UMConfigure").getDeclaredFields();
            for (Field f : fields) {
                Log.e("xxxxxx", "ff=" + f.getName() + "   " + f.getType().getName());
            }
        } catch (ClassNotFoundException e1) {
            e1.printStackTrace();
        }
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY"
                , "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");
        // 获取版本号
        AppSysUtil.setAppVersion(this);
        // 日志记录异常信息
        ExceptionHandler handler = new ExceptionHandler(this);
        // The log file name is appended directly to Path.ERROR_LOG_PATH's result, so that result
        // must end with a path separator.
        handler.init(Path.ERROR_LOG_PATH(application) + "error_log.txt", true);
        // From Android N on, this installs a VM policy built with no detections, replacing the
        // default, so StrictMode VM checks such as file URI exposure no longer apply for the rest
        // of the process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }

        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", true, new CrashReport.UserStrategy(this));


    }


    /**
     * 初始化 京东sdk
     */
    private void initJDSDK() {
        // Initialisation is asynchronous and both outcomes are only logged, so startup neither
        // waits for nor reacts to a failed setup.
        KeplerApiManager.asyncInitSdk(this, "YOUR_KEPLER_APP_KEY",
                "YOUR_KEPLER_APP_SECRET",
                new AsyncInitListener() {
                    @Override
                    public void onSuccess() {
                        Log.e("Kepler", "Kepler asyncInitSdk onSuccess ");
                    }

                    @Override
                    public void onFailure() {
                        Log.e("Kepler", "Kepler asyncInitSdk 授权失败，请检查 lib 工程资源引用；包名,签名证书是否和注册一致");
                    }
                });
    }


    public void logout() {
        logout(false, false);
    }


    /**
     * 初始化阿里 百川
     */
    private void initAlibcTradeS() {
        // Same pattern as the Kepler setup: on failure the error code and message are logged, and
        // nothing else happens.
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                Log.e("AAA", "  onSuccess : ");
            }

            @Override
            public void onFailure(int i, String s) {
                Log.e("AAA", i + "  msg : " + s);
            }
        });
    }

    private void addLifeLintener() {
        super.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // The identity check stops a late pause of an older activity from clearing a newer
                // activity that was already recorded.
                if (activity == currentActivity) {
                    currentActivity = null;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files before onCreate runs, so classes outside the primary dex
        // can be loaded during startup.
        MultiDex.install(base);
    }


}
