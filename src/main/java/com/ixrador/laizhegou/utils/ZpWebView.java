/*
 * Provides a WebView subclass that, in each of its three constructors, installs its own
 * ZpWebChromeClient and applies one fixed group of settings: no zoom, wide viewport with overview
 * mode, DOM storage, file access and an app cache under the app's files directory.
 * setOpenFileChooserCallBack forwards to that chrome client, so file-chooser handling can be set
 * without the caller replacing the client.
 */
package com.ixrador.laizhegou.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class ZpWebView extends WebView {

    /**
     * Kept so setOpenFileChooserCallBack can reach the same instance that was passed to
     * setWebChromeClient.
     */
    private ZpWebChromeClient webChromeClient;


    public ZpWebView(Context context) {
        super(context);
        initWebView();
    }

    public ZpWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    public ZpWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWebView();
    }

    /**
     * Runs from each constructor after super, so the settings and chrome client are in place
     * before any caller can load a page.
     */
    private void initWebView() {
        WebSettings settings = getSettings();

        webChromeClient = new ZpWebChromeClient();
        setWebChromeClient(webChromeClient);

        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true); // these two lines enables the meta viewport tag
        settings.setLoadWithOverviewMode(true);


        //  改用代码的缓存地址设置app的缓存地址
        final String appCacheDir = this.getContext().getFilesDir().getAbsolutePath() + "/cache/";
        // The cache path is resolved from the context's files directory instead of being
        // hard-coded.
        settings.setAppCachePath(appCacheDir);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);//打开本地缓存
        settings.setAllowFileAccess(true);
        // 1024 * 1024 * 8 is 8388608 bytes, an 8 MB cap on the app cache.
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        // LOAD_NO_CACHE makes page loads skip the HTTP cache, while DOM storage and the app cache
        // enabled above stay on.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);


    }

    /**
     * If setWebChromeClient is later called with another client, this still forwards to the
     * original ZpWebChromeClient, which is no longer attached.
     */
    public void setOpenFileChooserCallBack(ZpWebChromeClient.OpenFileChooserCallBack openFileChooserCallBack) {
        webChromeClient.setOpenFileChooserCallBack(openFileChooserCallBack);
    }

}
