/*
 * Holds a version download URL. It reports an update as needed only when that URL is non-empty and
 * ends with ".apk". The check is case-sensitive, so "a.APK" returns false.
 */
package com.ixrador.commonlibrary.data;

import android.text.TextUtils;

public class BaseAppUpdateInfo {

    private String versionUrl;

    public boolean isNeedUpdate() {
        return !TextUtils.isEmpty(versionUrl) && versionUrl.endsWith(".apk");
    }

    public String getVersionUrl() {
        return versionUrl;
    }

    public void setVersionUrl(String versionUrl) {
        this.versionUrl = versionUrl;
    }
}
