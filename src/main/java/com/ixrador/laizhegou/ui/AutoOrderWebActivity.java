/*
 * Opens a Taobao page inside an embedded WebView through the Baichuan trade SDK. When a loaded
 * page holds an order list, it reads a status class from each order and returns them to the caller
 * as the activity result. onCreate configures the WebView and builds the SDK display and affiliate
 * parameters. It installs a WebViewClient and a WebChromeClient and hands the same two clients to
 * AlibcTrade.openByUrl. When each page finishes, injected JavaScript collects the order classes
 * and calls the Java object registered as phone, whose onMessage stores the string in the result
 * intent and finishes the activity.
 */
package com.ixrador.laizhegou.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.user.UserManager;

import java.util.HashMap;
import java.util.Map;

public class AutoOrderWebActivity extends Activity {

    /**
     * Set once in onCreate; the chrome client reads it again when loading reaches 100 to lift the
     * image block.
     */
    WebView mWebView;

    public static void init(Context context) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_order_web);

        TextView center_text = (TextView) findViewById(R.id.center_text);
        center_text.setText("订单管理");

        findViewById(R.id.left_img).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mWebView = (WebView) findViewById(R.id.webview);
        mWebView.getSettings().setDomStorageEnabled(true);
        //开启H5(APPCache)缓存功能
        mWebView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCachePath);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        // Network images stay blocked while the page loads, so text renders first; the chrome
        // client below lifts this block when progress reaches 100.
        mWebView.getSettings().setBlockNetworkImage(true);
        mWebView.getSettings().setTextZoom(100);

        Map<String, String> exParams = new HashMap<String, String>();
        exParams.put("isv_code", "appisvcode");

        //调用百川API孵化电商交易能力
        //加入订单列表入口，type=0代表订单列表入口为所有订单，type=1代表订单列表入口为待收货
        AlibcMyOrdersPage myOrdersPage = new AlibcMyOrdersPage(0, true);
        AlibcShowParams showParams = new AlibcShowParams();
        showParams.setOpenType(OpenType.Auto);
        showParams.setClientType("taobao");
        showParams.setBackUrl("alisdk://");
        // If the native Taobao client cannot be opened, the SDK falls back to the H5 page instead.
        showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
        AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
        // Affiliate identifiers come from UserManager; if getLaunchResponse() returns null, the
        // app key lookup below throws NullPointerException.
        taokeParams.setAdzoneid(UserManager.getAdzoneid());
        taokeParams.setPid(UserManager.getPid());
        Map<String,String> extraParams = new HashMap<>();
        extraParams.put("taokeAppkey", UserManager.getManager().getLaunchResponse().getTk_appkey());
        taokeParams.extraParams = extraParams;

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {//在WebView中打开网页
                Log.e("AAA", url);
                // Web URLs are reloaded in this same WebView; every other scheme is consumed by
                // returning true and is never loaded.
                if (url.startsWith("http") || url.startsWith("https") || url.startsWith("ftp")) {
                    //网页链接直接在当前页面打开
                    url.contains("detail");
                    view.loadUrl(url);
                    return true;
                } else {
                    return true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs on every finished page. It takes the first element with class order-list
                // and, for each child order, reads the second space-separated class of that
                // child's first element, appending a comma after each. For example, classes "item
                // a" and "item b" give "a,b,". If the page has no order-list element, the script
                // throws before calling phone.onMessage, so the activity stays open for the next
                // page.
                view.loadUrl("javascript:" +
                        "var list = document.getElementsByClassName(\"order-list\")[0].children;    " +
                        "var arrayList = \"\";    " +
                        "for (var i = 0; i < list.length; i++) {       " +
                        "var className = list[i].children[0].className;        " +
                        "var classList =className.split(\" \");        " +
                        "arrayList += classList[1]+\",\";    " +
                        "}    phone.onMessage(arrayList);");
                super.onPageFinished(view, url);
            }
        };
        // Exposed to page scripts under the name phone; only methods marked @JavascriptInterface
        // are callable from JavaScript, and the WebView invokes them on a background thread rather
        // than the UI thread.
        Object jsInterface = new Object() {
            @JavascriptInterface
            public void onMessage(String list) {
                // Reuses the launching intent as the result carrier, so the caller reads the
                // collected string from the list extra in onActivityResult.
                Intent intent = getIntent();
                intent.putExtra("list", list);
                AutoOrderWebActivity.this.setResult(RESULT_OK, intent);
                AutoOrderWebActivity.this.finish();
            }
        };
        // Registered before any page loads, so the injected script finds the phone object on the
        // first finished page.
        mWebView.addJavascriptInterface(jsInterface, "phone");
        mWebView.setWebViewClient(webViewClient);

        //注意：需要设置webView的WebChromeClient，处理页面加载进度等。
        WebChromeClient webChromeClient = new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                if (newProgress == 100) {
                    mWebView.getSettings().setBlockNetworkImage(false);
                }
            }
        };
        mWebView.setWebChromeClient(webChromeClient);

        // The same client instances configured above are passed to the SDK, so the scraping and
        // image hooks stay active while it drives mWebView.
        AlibcTrade.openByUrl(AutoOrderWebActivity.this, "", "https://www.taobao.com/", mWebView,
                webViewClient, webChromeClient, showParams, taokeParams, exParams, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {

                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });

    }

}
