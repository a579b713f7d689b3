/*
 * Shows one product's page in a WebView, in one of two modes chosen by the launch response's
 * coupon_showType. With "1" the page is loaded through WebViewUtil, and after each page finish the
 * product is written into the page's localStorage as JSON. Otherwise the title and price bar are
 * shown, and the page is handed to TaobaoUtil.onAliShop while a loading dialog waits for full
 * progress. The GoodsInfo from the intent is shared state: a detail request fills in its images,
 * and it is later serialized, shared or passed to ShareMoneyActivity. Back presses step through
 * web history before leaving.
 */
package com.ixrador.laizhegou.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.baichuan.android.trade.model.OpenType;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.base.GoodsInfo;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.request.DeatilRequest;
import com.ixrador.laizhegou.ui.response.DetailResponse;
import com.ixrador.laizhegou.user.UserManager;
import com.ixrador.laizhegou.user.bean.UserInfoBean;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.TaobaoUtil;
import com.ixrador.laizhegou.utils.WebViewUtil;

import java.io.File;

public class DetailActivity extends AppCompatActivity {

    /**
     * Request code matched in onActivityResult.
     */
    private static final int                 REQUEST        = 4369;
    @BindView(R.id.web_view) WebView my_web_view;
    /**
     * 加载商品url
     */
    private String url;
    /**
     * 商品实体
     */
    GoodsInfo    shopItemInfo;
    /**
     * Url recorded after writeData's first reload; it stays empty until then, and that lets the
     * reload happen just once.
     */
    private String localUlr = "";
    @BindView(R.id.bt_back) ImageView bt_back;

    @BindView(R.id.left_img) ImageView left_img;
    @BindView(R.id.center_text) TextView center_text;
    @BindView(R.id.right_img) ImageView right_img;
    @BindView(R.id.right_side_img) ImageView right_side_img;

    private DetailResponse detailResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_http);
        // Both extras are dereferenced without checks, so the intent must carry a non-null "url"
        // and "shopItemInfo".
        url = getIntent().getStringExtra("url");
        shopItemInfo = (GoodsInfo) getIntent().getSerializableExtra("shopItemInfo");
        ButterKnife.bind(this);
        if (!url.startsWith("http")){
            init("file:///android_asset/html/"+url);
        }else {
        init(url);}

        // Both back controls go through onBackPressed so web history is unwound first.
        left_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        right_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaobaoUtil.shareItem(DetailActivity.this, shopItemInfo);
            }
        });

        // This close control calls finish directly and skips web history.
        right_side_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        center_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(DetailActivity.this, ShareMoneyActivity.class);
                i.putExtra("goods", shopItemInfo);
                startActivity(i);
            }
        });

        // The images are set on the same GoodsInfo that writeData serializes and the share actions
        // send, so they are included only if this response has already arrived.
        HttpUtil.call(new DeatilRequest(shopItemInfo.getNum_iid()), new CirclesHttpCallBack() {
            @Override
            public void onSuccess(Object object, String result) {
                detailResponse = new Gson().fromJson(result, DetailResponse.class);
                shopItemInfo.setImages(detailResponse.getSmall_images().getStrings());

                Log.d("AAA", result);
            }

            @Override
            public void onFail(String code, String failReason) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Goes back one page while the WebView has history; only after that does the activity
        // handle back itself.
        if (my_web_view.canGoBack()) {
            my_web_view.goBack();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Stores the url and sets up the web view for one of two modes; it needs the views bound and
     * both shopItemInfo and the launch response available.
     */
    public void init(String url1) {
        url = url1;
        try {
            Double.parseDouble(shopItemInfo.getQuan_price());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the exact string "1" selects the in-app browser mode; any other value, or null,
        // takes the else branch.
        boolean isInsideBrowser = "1".equals(UserManager.getManager().getLaunchResponse().getCoupon_showType());

        if (isInsideBrowser) {
            WebViewUtil.initWebView(my_web_view, this, url);
            findViewById(R.id.title_top).setVisibility(View.GONE);
            findViewById(R.id.layout_bottom).setVisibility(View.GONE);
            left_img.setVisibility(View.VISIBLE);
            my_web_view.getSettings().setDomStorageEnabled(true);
            my_web_view.getSettings().setAllowFileAccess(true);
            my_web_view.getSettings().setAppCacheEnabled(true);
            // Returning false lets the WebView load every link itself, and each finished page
            // triggers writeData.
            WebViewClient webViewClient = new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return false;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    writeData();
                }
            };
            my_web_view.setWebViewClient(webViewClient);
        } else {

            left_img.setVisibility(View.GONE);
            findViewById(R.id.title_top).setVisibility(View.VISIBLE);
            findViewById(R.id.layout_bottom).setVisibility(View.VISIBLE);

            // The price bar shows only when a rebate text exists; the price falls back from
            // after_price to zk_final_price when the first is empty.
            if (!TextUtils.isEmpty(shopItemInfo.getFanli())) {
                String priceTex = shopItemInfo.getAfter_price();
                if (TextUtils.isEmpty(priceTex)) {
                    priceTex = shopItemInfo.getZk_final_price();

                }
                ((TextView) findViewById(R.id.txt_src_money)).setText(priceTex);
                ((TextView) findViewById(R.id.txt_fanli_money)).setText(shopItemInfo.getFanli());
            } else {
                findViewById(R.id.layout_bottom).setVisibility(View.GONE);
            }

            UserInfoBean userInfo = UserManager.getManager().getCurrentUser();
            // With no user, or a user who is not an agent, the title becomes a plain disabled
            // label, so taps no longer open ShareMoneyActivity.
            if (userInfo == null || !"1".equals(userInfo.getUser().getIs_agent())) {
                center_text.setText("商品详情");
                center_text.setBackgroundColor(Color.TRANSPARENT);
                center_text.setTextColor(Color.BLACK);
                center_text.setEnabled(false);
            }

            my_web_view.getSettings().setDomStorageEnabled(true);
            // Cache limit of 1024 * 1024 * 8 = 8,388,608 bytes, kept in the app's cache directory.
            my_web_view.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
            File file = getApplicationContext().getCacheDir();
            String appCachePath = file.getAbsolutePath();
            my_web_view.getSettings().setAppCachePath(appCachePath);
            my_web_view.getSettings().setAllowFileAccess(true);
            my_web_view.getSettings().setAppCacheEnabled(true);
            my_web_view.getSettings().setJavaScriptEnabled(true);
            my_web_view.getSettings().setBuiltInZoomControls(true);
            // Network images stay blocked until progress reaches 100; at that point they are
            // unblocked and the loading dialog is dismissed.
            my_web_view.getSettings().setBlockNetworkImage(true);

            my_web_view.getSettings().setTextZoom(100);
            final Dialog loadDialog = HttpUtil.createLoadingDialog(this, "加载中...");
            WebViewClient webViewClient = new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return false;
                }
            };
            my_web_view.setWebViewClient(webViewClient);
            WebChromeClient webChromeClient = new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    View textView = findViewById(R.id.center_text);
                    if (textView != null && textView instanceof TextView) {
                        TextView center_text = (TextView) textView;
                        // The page title is copied only into an empty title view, so the text set
                        // for non-agents above is kept.
                        if (TextUtils.isEmpty(center_text.getText()) && !TextUtils.isEmpty(view.getTitle())) {
                            center_text.setText(view.getTitle());
                        }
                    }

                    if (newProgress == 100) {
                        my_web_view.getSettings().setBlockNetworkImage(false);
                        loadDialog.dismiss();
                    }
                }
            };
            my_web_view.setWebChromeClient(webChromeClient);
            // A buy_way of "0", in any letter case, selects OpenType.Auto; every other value, null
            // included, selects Native.
            OpenType type = "0".equalsIgnoreCase(UserManager.getManager().getLaunchResponse().getBuy_way()) ? OpenType.Auto :
                    OpenType.Native;
            // The client instances set above are passed on together with the chosen open type.
            TaobaoUtil.onAliShop(this, shopItemInfo.getClick_url(), my_web_view, webViewClient, webChromeClient, type);
        }
    }

    /**
     * Serializes with Gson: type 1 keeps field names and type 2 capitalizes their first letter
     * (num_iid becomes Num_iid); any other type yields an empty string.
     */
    private String toJson(Object object, int type) {
        String data = "";
        if (type == 1) {
            Gson gson = new Gson();
            data = gson.toJson(object);
        } else if (type == 2) {
            Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();
            data = gson.toJson(object);
        }

        return data;
    }

    /**
     * 写入详情数据
     */
    private void writeData() {

        // From KitKat on, the script runs through evaluateJavascript and the page is reinitialized
        // once. The first call sees localUlr empty, reloads url and records it, so the
        // onPageFinished that follows only rewrites localStorage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            my_web_view.evaluateJavascript("window.localStorage.setItem('pd','" + toJson(shopItemInfo, 1) + "');", null);
            if (localUlr.equals("")) {
                WebViewUtil.initWebView(my_web_view, this, url);
            }
            localUlr = url;
        } else {
            // Older versions run the same script as a javascript: URL, without the one-time
            // reload.
            my_web_view.loadUrl("javascript:localStorage.setItem('pd','" + toJson(shopItemInfo, 1) + "');");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for REQUEST that carry data count; a missing authStatus reads as 0 and
        // leaves the stored value untouched.
        if (requestCode == REQUEST && data != null) {
            int authStatus = data.getIntExtra("authStatus", 0);
            if (authStatus == 1) {
                SpUtils.putInt(this, "auth_status", 0);
            }
        }
    }
}
