/*
 * Shows a web page in a WebView under a title bar. The url and the title come from the extras,
 * each with a fallback. Back goes through the web history before it closes the screen.
 */
package com.ixrador.laizhegou.ui.anew;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.user.UserManager;
import com.ixrador.laizhegou.user.response.LaunchResponse;
import com.ixrador.laizhegou.utils.WebViewUtil;

/**
 * Web page opened from the "customer service" entry of the my page. It shows the "url" and
 * "title" extras when given, else the help and service page of the launch config.
 */
public class O2oApplyActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_o2o_apply);
        ButterKnife.bind(this);
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        // Without a url extra, it uses the help url of the launch response cached in UserManager.
        // If nothing is cached, url stays null and goes to WebViewUtil as null.
        if (TextUtils.isEmpty(url)) {
            LaunchResponse launchResponse = UserManager.getManager().getLaunchResponse();
            url = launchResponse == null ? null : launchResponse.getHelp_url();
        }
        // A missing or empty title becomes the customer service title.
        tvTitle.setText(TextUtils.isEmpty(title) ? "客服" : title);
        WebViewUtil.initWebView(mWebView, this, url);
    }

    /**
     * Goes back one page while the WebView has history. The activity closes only at the first
     * page.
     */
    public void onViewClicked() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        onViewClicked();
    }
}
