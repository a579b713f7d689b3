package com.ixrador.commonlibrary.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ixrador.commonlibrary.ui.BaseApplication;

import java.io.File;

public class AppSysUtil {
    private static String appVersion;

    /**
     * Reads the version name once from the package manager; BaseApplication calls this at start.
     */
    public static void setAppVersion(BaseApplication application) {
        appVersion = readVersion(application);
    }

    /**
     * The version name, read from the running application when setAppVersion has not run yet;
     * "" when there is none.
     */
    public static String getAppVersion() {
        if (appVersion == null) {
            appVersion = readVersion(BaseApplication.getInstance());
        }
        return appVersion == null ? "" : appVersion;
    }

    /**
     * The app's own storage folder (external files dir, or the internal one when no external
     * storage is mounted).
     */
    public static String getPgPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    private static String readVersion(Context context) {
        if (context == null) {
            return null;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
