package com.ixrador.laizhegou.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.WebViewUtil;

/**
 * The app's in-app web page. Extras: "url" (a full http(s) address, or a page name such as
 * "inviteFriends.html" that is loaded from the bundled html assets), "title" (empty lets the page
 * title fill in) and "showTitle" (false hides the title bar, for pages that draw their own).
 * The page gets the app's JavaScript bridge from WebViewUtil.
 */
public class HttpActivity extends AppCompatActivity {

    private static final int REQUEST = 0x1111;

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_http);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        boolean showTitle = intent.getBooleanExtra("showTitle", true);

        findViewById(R.id.rl_http_title).setVisibility(showTitle ? View.VISIBLE : View.GONE);
        TextView centerText = (TextView) findViewById(R.id.center_text);
        if (!TextUtils.isEmpty(title)) {
            centerText.setText(title);
        }
        findViewById(R.id.left_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ImageView rightImg = (ImageView) findViewById(R.id.right_img);
        rightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mWebView = (WebView) findViewById(R.id.web_view);
        if (!TextUtils.isEmpty(url) && !url.startsWith("http") && !url.startsWith("file:")) {
            url = "file:///android_asset/html/" + url;
        }
        WebViewUtil.initWebView(mWebView, this, url);
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A successful Taobao authorization started from the page's bridge marks the user as
     * authorized, as on the goods detail page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST && data != null && data.getIntExtra("authStatus", 0) == 1) {
            SpUtils.putInt(this, "auth_status", 0);
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
