/*
 * Shows an Ali shop item page in a WebView for a goods record that arrives as JSON in the
 * "shopItemInfo" intent extra. onCreate binds the views and calls init, which parses that JSON
 * into goodsInfo, fills the price and rebate bar, and decides whether the title works as a
 * share-money button. init then configures the WebView and hands the item's click URL to
 * TaobaoUtil.onAliShop. After init, a detail request replaces goodsInfo's image list. goodsInfo is
 * the state shared by that callback, the share icon and the ShareMoneyActivity launch. Back
 * presses step through the WebView history before leaving the screen.
 */
package com.ixrador.laizhegou.ui;

import android.content.Intent;
import android.graphics.Color;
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
import com.google.gson.Gson;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.base.GoodsInfo;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.request.DeatilRequest;
import com.ixrador.laizhegou.ui.response.DetailResponse;
import com.ixrador.laizhegou.user.UserManager;
import com.ixrador.laizhegou.user.bean.UserInfoBean;
import com.ixrador.laizhegou.utils.TaobaoUtil;

public class AliShopH5Activity extends AppCompatActivity {
    /**
     * Raw JSON taken from the intent; it is only turned into goodsInfo inside init.
     */
    String shopItemInfo;
    @BindView(R.id.web_view)
    WebView my_web_view;
    @BindView(R.id.bt_back)
    ImageView bt_back;
    @BindView(R.id.left_img)
    ImageView left_img;
    @BindView(R.id.right_img)
    ImageView right_img;
    @BindView(R.id.right_side_img)
    ImageView right_side_img;
    @BindView(R.id.center_text)
    TextView center_text;
    private String url;
    GoodsInfo goodsInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_http);
        // The extra has to be read before init runs, because init parses it straight away.
        shopItemInfo = getIntent().getStringExtra("shopItemInfo");
        // Binding has to come before init, since init calls methods on the bound views.
        ButterKnife.bind(this);
        init();
        left_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AliShopH5Activity.this.onBackPressed();
            }
        });
        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AliShopH5Activity.this.onBackPressed();
            }
        });
        right_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TaobaoUtil.shareItem(AliShopH5Activity.this, goodsInfo);
            }
        });
        // This icon closes the screen outright, while bt_back and left_img step back through the
        // web history first.
        right_side_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AliShopH5Activity.this.finish();
            }
        });
        center_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AliShopH5Activity.this, ShareMoneyActivity.class);
                intent.putExtra("goods", goodsInfo);
                startActivity(intent);
            }
        });
        // This request runs after init, so goodsInfo is already parsed. onFail does nothing, so on
        // failure goodsInfo keeps the images from the intent JSON.
        HttpUtil.call(new DeatilRequest(goodsInfo.getNum_iid()), new CirclesHttpCallBack() {
            @Override
            public void onSuccess(Object response, String txt) {
                DetailResponse detailBean = new Gson().fromJson(txt, DetailResponse.class);
                // The images from the detail response's small_images replace the parsed ones, so a
                // later share or ShareMoneyActivity launch gets the detailed list.
                goodsInfo.setImages(detailBean.getSmall_images().getStrings());
                Log.d("AAA", txt);
            }

            @Override
            public void onFail(String errCode, String msg) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Pages the WebView has visited are popped one at a time. The activity only closes once
        // there is no history left.
        if (my_web_view.canGoBack()) {
            my_web_view.goBack();
        } else {
            super.onBackPressed();
        }
    }


    public void init() {
        goodsInfo = new Gson().fromJson(shopItemInfo, GoodsInfo.class);
        // The coupon price stays 0 if quan_price is missing or not numeric, and 0 fails the price
        // > 0 test used below.
        double price = 0;
        try {
            price = Double.parseDouble(goodsInfo.getQuan_price());
        } catch (Exception e) {
            e.printStackTrace();
        }
        left_img.setVisibility(View.GONE);
        findViewById(R.id.title_top).setVisibility(View.VISIBLE);
        findViewById(R.id.layout_bottom).setVisibility(View.VISIBLE);
        // The bottom bar stays only when a rebate exists. It shows after_price if set, else
        // zk_final_price: with after_price "" and zk_final_price "59.9", the bar shows 59.9.
        if (!TextUtils.isEmpty(goodsInfo.getFanli())) {
            String m = TextUtils.isEmpty(goodsInfo.getAfter_price()) ? goodsInfo.getZk_final_price() : goodsInfo.getAfter_price();
            ((TextView) findViewById(R.id.txt_src_money)).setText(m);
            ((TextView) findViewById(R.id.txt_fanli_money)).setText(goodsInfo.getFanli());
        } else {
            findViewById(R.id.layout_bottom).setVisibility(View.GONE);
        }
        UserInfoBean userInfo = UserManager.getManager().getCurrentUser();
        // With no user, a non-"1" agent flag, or no coupon price, center_text becomes a plain
        // black title. It is disabled, so its click listener can no longer open
        // ShareMoneyActivity.
        if (userInfo == null || !"1".equals(userInfo.getUser().getIs_agent()) || price <= 0) {
            center_text.setText("商品详情");
            center_text.setBackgroundColor(Color.TRANSPARENT);
            center_text.setTextColor(Color.BLACK);
            center_text.setEnabled(false);
        }
        my_web_view.getSettings().setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes of app cache.
        my_web_view.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = this.getApplicationContext().getCacheDir().getAbsolutePath();
        my_web_view.getSettings().setAppCachePath(appCachePath);
        my_web_view.getSettings().setAllowFileAccess(true);
        my_web_view.getSettings().setAppCacheEnabled(true);
        my_web_view.getSettings().setJavaScriptEnabled(true);
        my_web_view.getSettings().setBuiltInZoomControls(true);
        // Network images stay blocked until loading reaches 100, where onProgressChanged unblocks
        // them, so the page text loads first.
        my_web_view.getSettings().setBlockNetworkImage(true);
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load every link itself.
                return false;
            }
        };
        my_web_view.setWebViewClient(webViewClient);
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The page title is copied in only while the title text is empty, so the "商品详情"
                // text set above is never overwritten.
                View textCenter = findViewById(R.id.center_text);
                if (textCenter != null && textCenter instanceof TextView) {
                    TextView tv = (TextView) textCenter;
                    if (TextUtils.isEmpty(tv.getText()) && !TextUtils.isEmpty(view.getTitle()))
                        tv.setText(view.getTitle());
                }
                if (newProgress == 100) {
                    my_web_view.getSettings().setBlockNetworkImage(false);
                }
            }
        };
        my_web_view.setWebChromeClient(webChromeClient);
        // The same client objects set above are passed along with the click URL, so title filling
        // and image unblocking still apply to pages opened this way.
        TaobaoUtil.onAliShop(this, goodsInfo.getClick_url(), my_web_view, webViewClient, webChromeClient, OpenType.Auto);
    }
}
