/*
 * Loads the auth_url extra in a WebView with JavaScript and DOM storage enabled. The WebViewClient
 * checks every navigation with isCallback, and the first match starts TaobaoAuthorizaActivity
 * through startCheck. When that activity returns, onActivityResult copies its authStatus into this
 * activity's result and finishes. Backing out past the web history instead returns RESULT_CANCELED
 * with authStatus 0.
 */
package com.ixrador.laizhegou.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.base.BaseRequest;

/**
 * Taobao (rebate tracking) authorization page. It shows the "auth_url" extra; once the
 * authorization leaves Taobao for the app's server (or an app link), TaobaoAuthorizaActivity
 * checks the result with the server, and its "authStatus" (1 authorized, 2 failed, 0 unknown)
 * is handed back to the caller.
 */
public class AuthorizationWebViewActivity extends AppCompatActivity {

    /**
     * The request code that onActivityResult matches to recognise the check's result.
     */
    private static final int REQUEST_CHECK = 1;

    private WebView mWebView;
    /**
     * Set on the first callback and never reset, so each instance starts at most one check even
     * when both hooks see the same URL.
     */
    private boolean checking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_http);
        ((TextView) findViewById(R.id.center_text)).setText("淘宝授权");
        findViewById(R.id.left_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mWebView = (WebView) findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from loading the callback URL itself.
                if (isCallback(url)) {
                    startCheck();
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Also catches callbacks that skip shouldOverrideUrlLoading, such as the URL
                // passed to loadUrl; stopLoading halts that page first.
                if (isCallback(url)) {
                    view.stopLoading();
                    startCheck();
                }
            }
        });
        String authUrl = getIntent().getStringExtra("auth_url");
        // With no URL the page stays blank, and the user can only back out, which returns status
        // 0.
        if (!TextUtils.isEmpty(authUrl)) {
            mWebView.loadUrl(authUrl);
        }
    }

    /**
     * The authorization is over when the page goes to the app's own server or to a non-web link.
     */
    private boolean isCallback(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme != null && !scheme.startsWith("http")) {
            return !"about".equals(scheme) && !"file".equals(scheme) && !"data".equals(scheme);
        }
        String host = uri.getHost();
        // Only the host is compared, without regard to case; the path and port are ignored, so any
        // page on the server's host ends the authorization.
        return host != null && host.equalsIgnoreCase(Uri.parse(BaseRequest.URL).getHost());
    }

    private void startCheck() {
        if (checking) {
            return;
        }
        checking = true;
        startActivityForResult(new Intent(this, TaobaoAuthorizaActivity.class), REQUEST_CHECK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHECK) {
            Intent result = new Intent();
            // A null data intent gives 0, and this activity reports RESULT_OK whatever result code
            // the check returned.
            result.putExtra("authStatus", data == null ? 0 : data.getIntExtra("authStatus", 0));
            setResult(RESULT_OK, result);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the web history, and only on the first page does it cancel with status
        // 0.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        Intent result = new Intent();
        result.putExtra("authStatus", 0);
        setResult(RESULT_CANCELED, result);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the activity is still alive.
        mWebView.destroy();
        super.onDestroy();
    }
}
