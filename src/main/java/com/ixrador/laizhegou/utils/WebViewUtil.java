/*
 * Builds the app's hybrid WebView screen. initWebView applies the settings, then installs a
 * WebViewClient that routes links by scheme and host, a WebChromeClient that fills the screen
 * title and closes the loading dialog, and a JavaScript bridge named "phone" through which page
 * scripts read user and app values and open native screens. Most bridge methods parse a JSON item
 * (Gson, or fastjson in onShop), check login and flags from UserManager's launch response, then
 * start an activity or hand a link to TaobaoUtil. The static loadDialog holds the latest call's
 * dialog for dismissLoadDialog, and jumpToPdd and jumpToJd convert links through a server request
 * before opening them.
 */
package com.ixrador.laizhegou.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.MainActivity;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.base.GoodsInfo;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.AliShopH5Activity;
import com.ixrador.laizhegou.ui.AuthorizationWebViewActivity;
import com.ixrador.laizhegou.ui.CircleActivity;
import com.ixrador.laizhegou.ui.DetailActivity;
import com.ixrador.laizhegou.ui.GoodsRankActivity;
import com.ixrador.laizhegou.ui.GoodsShareActivity;
import com.ixrador.laizhegou.ui.HttpActivity;
import com.ixrador.laizhegou.ui.IntegralMallActivity;
import com.ixrador.laizhegou.ui.LianMenActivity;
import com.ixrador.laizhegou.ui.PddActivity;
import com.ixrador.laizhegou.ui.PosterActivity;
import com.ixrador.laizhegou.ui.RebateActivity;
import com.ixrador.laizhegou.ui.RedPacketActivity;
import com.ixrador.laizhegou.ui.SearchActvity;
import com.ixrador.laizhegou.ui.ShareMoneyActivity;
import com.ixrador.laizhegou.ui.ShowOrderActivity;
import com.ixrador.laizhegou.ui.SignActivity;
import com.ixrador.laizhegou.ui.StoreListActivity;
import com.ixrador.laizhegou.ui.anew.GoodsDetailsActivity;
import com.ixrador.laizhegou.ui.anew.NewLoginActivity;
import com.ixrador.laizhegou.ui.bean.ADtypeBean;
import com.ixrador.laizhegou.ui.bean.IndexHtmlType;
import com.ixrador.laizhegou.ui.request.AdDetailsRequest;
import com.ixrador.laizhegou.ui.request.TranfromRequest;
import com.ixrador.laizhegou.user.AgentApplyActivity;
import com.ixrador.laizhegou.user.MessageCenterActivity;
import com.ixrador.laizhegou.user.UserManager;
import com.ixrador.laizhegou.user.bean.SearchGoodsBean;
import com.ixrador.laizhegou.user.bean.UserInfoBean;
import com.ixrador.laizhegou.updatedialog.utils.SearchTaobao;
import com.ixrador.laizhegou.updatedialog.request.TatolGoodsRequest;
import com.ixrador.laizhegou.user.response.LaunchResponse;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static. The bridge object's methods capture the WebView, activity and url of one
 * initWebView call, while loadDialog, mKeplerAttachParameter and mOpenAppAction are shared by
 * every call.
 */
public class WebViewUtil {
    /**
     * Request code passed to startActivityForResult when either authorization dialog (in
     * onShareMoney and onShop) launches AuthorizationWebViewActivity, so the hosting activity can
     * tell that result apart from others.
     */
    private static final int REQUEST = 0x1111;

    /**
     * Each initWebView call overwrites this with its own loading dialog, so dismissLoadDialog only
     * closes the dialog of the most recent call; earlier dialogs close only through their own
     * chrome client.
     */
    private static Dialog loadDialog;
    // 唤起京东APP参数设置
    private static KeplerAttachParameter mKeplerAttachParameter = new KeplerAttachParameter();
    /**
     * Shared listener passed to openAppWebViewPage in jumpToJd. onStatus is empty, so every status
     * the SDK reports about opening the page is discarded.
     */
    static OpenAppAction mOpenAppAction = new OpenAppAction() {
        @Override
        public void onStatus(final int status, String msg) {

        }

    };

    /**
     * Needs API 16 because setAllowUniversalAccessFromFileURLs and setAllowFileAccessFromFileURLs
     * were added there. The method configures the WebView, creates both clients and the bridge,
     * shows the dialog only for http(s) urls, loads url unless it is null or empty, and returns
     * the clients as {webViewClient, chromeClient}. The returned array is the only handle a caller
     * gets to these anonymous clients.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static Object[] initWebView(final WebView mWebView, final Activity context, String url) {
        // DOM storage gives pages localStorage and sessionStorage; without it, scripts that keep
        // state there fail.
        mWebView.getSettings().setDomStorageEnabled(true);
        // 1024 * 1024 * 32 = 33,554,432 bytes, a 32 MiB ceiling for the application cache enabled
        // below.
        mWebView.getSettings().setAppCacheMaxSize(1024 * 1024 * 32);
        // The cache lives under the app's private cache directory, which the system may clear when
        // storage runs low.
        String appCachePath = context.getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCachePath);
        // These three file settings let pages loaded from file URLs read files and reach other
        // origins, which relative pages such as the "./frame1.html" links built in openMenu and
        // openAd may rely on once resolved.
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        mWebView.getSettings().setAllowFileAccessFromFileURLs(true);
        mWebView.getSettings().setAppCacheEnabled(true);

        // JavaScript must be on, or neither the page scripts nor the "phone" bridge added below
        // can run.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        // Network images are held back until onProgressChanged reports 100, which unblocks them,
        // so text and layout load first.
        mWebView.getSettings().setBlockNetworkImage(true);
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Pins text at 100% so the system font-size setting does not rescale page text.
        mWebView.getSettings().setTextZoom(100);
        // Declared final because the bridge passes this same instance to TaobaoUtil.onAliShop in
        // onDetail, openMenu, openAd and onShop.
        final WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String tempUrl) {    //网页加载新的链接时会被调用
                if (!tempUrl.startsWith("http") && !tempUrl.startsWith("https") && !tempUrl.startsWith("ftp")) {
                    Intent intent;
                    try {
                        try {
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(tempUrl));
                            // NEW_TASK lets the target app open in its own task instead of on top
                            // of this activity's stack.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Throwable e) {
                    }
                } else if (!TextUtils.equals(Uri.parse(tempUrl).getHost(), Uri.parse(url).getHost())) {
                    // Another site's page opens in the browser, away from the "phone" bridge that
                    // hands out the token, uid and app secret.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(tempUrl)));
                } else {
                    // For a link on the same host as the starting url, the optional right_img view
                    // is shown if this layout has one, and the page loads in place.
                    // TextUtils.equals above treats two null hosts as equal, so host-less links
                    // also land here.
                    View rightImg = context.findViewById(R.id.right_img);
                    if (rightImg != null) rightImg.setVisibility(View.VISIBLE);
                    view.loadUrl(tempUrl);
                }
                // Every path returns true, so the WebView never follows a link by itself; each
                // link is either loaded by loadUrl above or handed to another app.
                return true;
            }
        };

        mWebView.setWebViewClient(webViewClient);


        // One loading dialog per initWebView call. It is shown later only for http(s) urls and
        // closed when progress reaches 100.
        final Dialog pageDialog = HttpUtil.createLoadingDialog(context, "加载中...");
        loadDialog = pageDialog;

        // Declared final for the same reason as webViewClient: the bridge hands this instance to
        // TaobaoUtil.onAliShop.
        final WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) { //进度条
                // The title is looked up on every progress tick, because the page may set its
                // title at any point while loading.
                View titleView = context.findViewById(R.id.center_text);

                String title = webView.getTitle();
                // Titles starting with "http" are skipped so that a URL is never shown as the
                // screen title. The instanceof test also rules out a missing center_text view.
                if (!TextUtils.isEmpty(title) && !title.startsWith("http") && titleView != null && titleView instanceof TextView) {
                    TextView textView = (TextView) titleView;
                    String text = textView.getText().toString();
                    // A page title replaces the header text only while that text is empty or still
                    // equals this default string (ignoring case). A title set by the caller, such
                    // as the one HttpActivity receives through onHtml, is kept.
                    if (TextUtils.isEmpty(text) || "券小八".equalsIgnoreCase(text)) {
                        textView.setText(title);
                    }
                }

                // Progress can reach 100 more than once, for example after an in-place loadUrl.
                // Dismissing an already closed dialog and unblocking images again are both
                // harmless.
                if (i == 100) {
                    pageDialog.dismiss();
                    mWebView.getSettings().setBlockNetworkImage(false);
                }
            }
        };


        //点击事件的处理
        mWebView.addJavascriptInterface(new Object() {
            // Opens the message center; it carries no arguments from the page.
            @JavascriptInterface
            public void onMessage() {
                Intent intent = new Intent(context, MessageCenterActivity.class);
                context.startActivity(intent);
            }

            // Opens search with a fade, the same transition most bridge methods use.
            @JavascriptInterface
            public void onSearch() {
                Intent intent = new Intent(context, SearchActvity.class);
                context.startActivity(intent);
                context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }

            // openLive and beLive are the bridge entries for the routes that openMenu and openAd
            // also reach with types 900 and 901.
            @JavascriptInterface
            public void openLive() {
                ActivityGoto.getInstance().gotoLive(context);
            }

            @JavascriptInterface
            public void beLive() {
                ActivityGoto.getInstance().gotoMyLive(context);
            }

            //打开html页
            @JavascriptInterface
            public void onHtml(String url, String title) {
                // Opens any page in HttpActivity. A null or empty title falls back to the default
                // detail title. openMenu and openAd call it directly for relative "./frame1.html"
                // pages.
                Intent intent = new Intent(context, HttpActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", TextUtils.isEmpty(title) ? "商品明细" : title);
                context.startActivity(intent);
                context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }

            // Bridge methods are called on a WebView background thread, so the back press is
            // posted to the main looper, where activity and view calls belong.
            @JavascriptInterface
            public void onBack() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        context.onBackPressed();
                    }
                });

            }

            //用户id
            @JavascriptInterface
            public String getUid() {
                // Null is mapped to "" so page scripts get an empty string, not null, when no uid
                // has been stored. getToken below does the same for the token.
                String uid = SpUtils.getString(App.getApp(), "uid");
                uid = uid == null ? "" : uid;
                return uid;
            }

            //用户token
            @JavascriptInterface
            public String getToken() {
                String token = SpUtils.getString(App.getApp(), "token");
                token = token == null ? "" : token;
                return token;
            }

            //appKey
            @JavascriptInterface
            public String getAppKey() {
                // Read from the properties through ProperTies each time the page asks; nothing is
                // cached here.
                return ProperTies.getProperties(context).getProperty("app_key");
            }

            @JavascriptInterface
            public String getAppSecret() {
                return ProperTies.getProperties(context).getProperty("app_secret");
            }


            //开通会员
            @JavascriptInterface
            public void openUpdate() {
                // gotoMemberUpdate gets a different number from each entry point: 1 here, 0 from
                // openMenu type 902 and 2 from openAd type 902.
                ActivityGoto.getInstance().gotoMemberUpdate(context, 1);
            }

            //商品详情
            @JavascriptInterface
            public void onDetail(String url, String item) {
                // Three launch-response flags pick the route: buy_login "1" asks for login,
                // coupon_showType "1" means the native detail screen, and buy_way "0" means the
                // taoke route.
                Log.i("tag", "onDetail: " + url);
                Log.i("tag", "onDetail: " + url);
                GoodsInfo goodsInfo = new Gson().fromJson(item, GoodsInfo.class);
                boolean buySetting = "1".equals(UserManager.getManager().getLaunchResponse().getBuy_login());
                boolean buy_way = "1".equalsIgnoreCase(UserManager.getManager().getLaunchResponse().getCoupon_showType());
                boolean taobao = "0".equalsIgnoreCase(UserManager.getManager().getLaunchResponse().getBuy_way());
                try {
                    Double.parseDouble(goodsInfo.getQuan_price());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This reduces to "coupon_showType is not 1 and buy_way is not 0". Example:
                // coupon_showType "0" and buy_way "1" give aliShop true, so TaobaoUtil opens
                // click_url natively. With coupon_showType "1", aliShop is false whatever buy_way
                // is, and DetailActivity opens.
                boolean aliShop = !buy_way && !(!buy_way && taobao);
                try {
                    // The login gate applies only on the non-detail route and only when buy_login
                    // is "1". checkLogin has already started the login screen when it returns
                    // false.
                    if (buySetting && !buy_way && !checkLogin(context, true)) {
                        return;
                    }
                    if (aliShop) {
                        TaobaoUtil.onAliShop(context, goodsInfo.getClick_url(), null, webViewClient, chromeClient, OpenType.Native);
                    } else {
                        Intent intent = new Intent(context, DetailActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", "商品明细");
                        // GoodsInfo is passed as an extra, so it must be Serializable or
                        // Parcelable for putExtra to accept it.
                        intent.putExtra("shopItemInfo", goodsInfo);
                        context.startActivity(intent);
                        context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                } catch (Exception e) {
                    e.getMessage();
                }

            }

            //跳转
            @JavascriptInterface
            public void openMenu(String item) {
                // The item JSON carries type, catid, url_type, url and name. Type "0" is the link
                // case handled next; any other type is a numeric route code.
                IndexHtmlType indexType = new Gson().fromJson(item, IndexHtmlType.class);
                if ("0".equals(indexType.getType())) {
                    String catid = indexType.getCatid();
                    // Under type "0", catid "0" means a single link. url_type "0" opens it through
                    // TaobaoUtil with OpenType.Auto, and any other url_type opens it as a page. A
                    // non-zero catid opens the store list for that category instead.
                    if ("0".equals(catid)) {
                        if (indexType.getUrl_type().equals("0")) {
                            TaobaoUtil.onAliShop(context, indexType.getUrl(),
                                    null, webViewClient, chromeClient, OpenType.Auto);
                        } else {
                            onHtml(indexType.getUrl(), indexType.getName());
                        }
                    } else {
                        context.startActivity(new Intent().putExtra("title", indexType.getName())
                                .putExtra("Catid", catid).setClass(context, StoreListActivity.class));
                    }
                } else {
                    // parseInt throws NumberFormatException for a non-numeric type, and nothing in
                    // this method catches it.
                    switch (Integer.parseInt(indexType.getType())) {
                        case 0:
                            onHtml(item, "");
                            break;
                        case 8:
                            onTianmao();
                            break;
                        case 9:
                            onInviteFriends();
                            break;
                        case 10:
                            onNeedMoney();
                            break;
                        case 11:
                            onCheckQuan();
                            break;
                        case 12:
                            onShareOrder();
                            break;
                        case 13:
                            onRed();
                            break;
                        case 14:
                            onSign();
                            break;
                        case 15:
                            onRedit();
                            break;
                        case 101:
                            ActivityGoto.getInstance().gotoNewMall(context, 0);
                            break;
                        case 900:
                            ActivityGoto.getInstance().gotoLive(context);
                            break;
                        case 901:
                            ActivityGoto.getInstance().gotoMyLive(context);
                            break;
                        case 902:
                            ActivityGoto.getInstance().gotoMemberUpdate(context, 0);
                            break;
                        case 22://排行榜
                        case 21://圈子
                        case 17:
                        case 18:
                        case 19:
                            // Route codes 17, 18, 19, 21 and 22 are passed on as their original
                            // string and mapped to native screens in gotoActivity.
                            gotoActivity(indexType.getType());
                            break;
                        case 23:
                            gotoPdd(context);
                            break;
                        case 24:
                            gotoJd(context);
                            break;
                        case 25:
                            gotoTaoBao(context);
                            break;
                        case 26:
                            gotoTMall(context);
                            break;
                        case 27:
                            // Type 27 reuses the url field as the ad ids for getLocalstorageH5,
                            // which opens the first returned goods.
                            getLocalstorageH5(context, indexType.getUrl());
                            break;
                        case 28:
                            // Type 28 reuses the url field as the goods id for the new detail
                            // screen.
                            Intent intent = new Intent(context, GoodsDetailsActivity.class);
                            intent.putExtra("goods_id", indexType.getUrl());
                            context.startActivity(intent);
                            break;
                        default:
                            // Unknown codes open a generic relative page. Example: type "30" with
                            // name "Top" gives "./frame1.html?type=30&title=Top", with the name
                            // also used as the screen title.
                            onHtml("./frame1.html?type=" + indexType.getType() + "&title=" + indexType.getName(), indexType.getName());
                            break;
                    }
                }
            }

            //拼多多
            public void gotoPdd(Activity activity) {
                // gotoPdd, gotoTMall, gotoTaoBao and gotoJd differ only in the "type" extra
                // ("pdd", "tmall", "taobao", "jd"). Without @JavascriptInterface they cannot be
                // called from the page, only from openMenu and openAd (types 23 to 26). The tabs
                // come from the static MainActivity.context, so the main activity must exist when
                // these run.
                Intent intent = new Intent(activity, PddActivity.class);
                Bundle bundle = new Bundle();
                // The cast only checks that the tabs object is Serializable; a Bundle holding a
                // non-serializable element fails later, when it is written out.
                bundle.putSerializable("tabs", (Serializable) MainActivity.context.getTabs());
                bundle.putString("type", "pdd");
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }

            //天猫
            public void gotoTMall(Activity activity) {
                // Same screen as gotoPdd; only the "tmall" type differs.
                Intent intent = new Intent(activity, PddActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("tabs", (Serializable) MainActivity.context.getTabs());
                bundle.putString("type", "tmall");
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }

            //淘宝
            public void gotoTaoBao(Activity activity) {
                // Same screen as gotoPdd; only the "taobao" type differs.
                Intent intent = new Intent(activity, PddActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("tabs", (Serializable) MainActivity.context.getTabs());
                bundle.putString("type", "taobao");
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }

            //京东
            public void gotoJd(Activity activity) {
                // Same screen as gotoPdd; only the "jd" type differs.
                Intent intent = new Intent(activity, PddActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("tabs", (Serializable) MainActivity.context.getTabs());
                bundle.putString("type", "jd");
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }

            //打开广告
            @JavascriptInterface
            public void openAd(String app_adtype) {
                // Mirrors openMenu, keyed on app_adtype instead of type. The routes match except
                // that type 101 passes 1 to gotoNewMall and type 902 passes 2 to gotoMemberUpdate.
                ADtypeBean ad = new Gson().fromJson(app_adtype, ADtypeBean.class);
                Log.e("HTML:", app_adtype);
                // As in openMenu, app_adtype "0" is the link case, split by catid and url_type.
                if ("0".equals(ad.getApp_adtype())) {
                    String catid = ad.getCatid();
                    if ("0".equals(ad.getCatid())) {
                        if (ad.getUrl_type().equals("0")) {
                            TaobaoUtil.onAliShop(context, ad.getUrl(), null, webViewClient,
                                    chromeClient, OpenType.Auto);
                        } else {
                            onHtml(ad.getUrl(), ad.getName());
                        }
                    } else context.startActivity(new Intent().putExtra("title", ad.getName())
                            .putExtra("Catid", catid).setClass(context, StoreListActivity.class));
                } else {
                    // A non-numeric app_adtype throws NumberFormatException here, uncaught.
                    switch (Integer.parseInt(ad.getApp_adtype())) {
                        case 0:
                            onHtml(app_adtype, "");
                            break;
                        case 8:
                            onTianmao();
                            break;
                        case 9:
                            onInviteFriends();
                            break;
                        case 10:
                            onNeedMoney();
                            break;
                        case 11:
                            onCheckQuan();
                            break;
                        case 12:
                            onShareOrder();
                            break;
                        case 13:
                            onRed();
                            break;
                        case 14:
                            onSign();
                            break;
                        case 15:
                            onRedit();
                            break;
                        case 101:
                            ActivityGoto.getInstance().gotoNewMall(context, 1);
                            break;
                        case 900:
                            ActivityGoto.getInstance().gotoLive(context);
                            break;
                        case 901:
                            ActivityGoto.getInstance().gotoMyLive(context);
                            break;
                        case 902:
                            ActivityGoto.getInstance().gotoMemberUpdate(context, 2);
                            break;

                        case 17:
                        case 18:
                        case 19:
                        case 21:
                        case 22:
                            // Forwards the original string, which gotoActivity parses again.
                            gotoActivity(ad.getApp_adtype());
                            break;
                        case 23:
                            gotoPdd(context);
                            break;
                        case 24:
                            gotoJd(context);
                            break;
                        case 25:
                            gotoTaoBao(context);
                            break;
                        case 26:
                            gotoTMall(context);
                            break;
                        case 27:
                            getLocalstorageH5(context, ad.getUrl());
                            break;
                        case 28:
                            Intent intent = new Intent(context, GoodsDetailsActivity.class);
                            intent.putExtra("goods_id", ad.getUrl());
                            context.startActivity(intent);
                            break;
                        default:
                            // Example: app_adtype "40" with name "Sale" opens
                            // "./frame1.html?type=40&title=Sale".
                            onHtml("./frame1.html?type=" + ad.getApp_adtype() + "&title=" + ad.getName(), ad.getName());
                            break;
                    }
                }
            }

            //邀请好友
            @JavascriptInterface
            public void onInviteFriends() {
                // The invite page is opened only for a logged-in user; otherwise checkLogin has
                // already sent the user to the login screen.
                if (checkLogin(context, true)) {
                    context.startActivity(new Intent().setClass(context, HttpActivity.class)
                            .putExtra("url", "inviteFriends.html").putExtra("title", "邀请好友"));
                    context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }

            }

            //获得佣金
            @JavascriptInterface
            public void onNeedMoney() {
                // Once checkLogin returns true with login required, getCurrentUser is non-null
                // unless checkLogin swallowed an exception. is_agent "1" leads to LianMenActivity;
                // any other value leads to the agent application.
                if (checkLogin(context, true)) {
                    if ("1".equalsIgnoreCase(UserManager.getManager().getCurrentUser().getUser().getIs_agent())) {
                        Intent intent = new Intent(context, LianMenActivity.class);
                        context.startActivity(intent);

                    } else {
                        context.startActivity(new Intent(context, AgentApplyActivity.class));
                    }
                }
            }

            //分享赚钱
            @JavascriptInterface
            public void onShareMoney(String shopItemInfo) {
                // Checked in this order: shop_type "2" or "3" shares at once; a stored auth_status
                // of 0 shares at once; the item's own auth_status of 1 shows the authorization
                // dialog; anything else shares. Example: shop_type "1", stored auth_status 1 and
                // item auth_status 1 lead to the dialog.
                Log.i("123", "onShareMoney: " + shopItemInfo);
                if (checkLogin(context, true)) {
                    GoodsInfo detailInfo = new Gson().fromJson(shopItemInfo, GoodsInfo.class);
                    if (detailInfo.getShop_type().equals("2") || detailInfo.getShop_type().equals("3")) {
                        GoodsInfo goods = new Gson().fromJson(shopItemInfo, GoodsInfo.class);
                        Intent intent = new Intent(context, ShareMoneyActivity.class);
                        intent.putExtra("goods", goods);
                        context.startActivity(intent);
                        context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    } else if (SpUtils.getInt(context, "auth_status") == 0) {
                        GoodsInfo goods = new Gson().fromJson(shopItemInfo, GoodsInfo.class);
                        Intent intent = new Intent(context, ShareMoneyActivity.class);
                        intent.putExtra("goods", goods);
                        context.startActivity(intent);
                        context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    } else if (detailInfo.getAuth_status() == 1) {
                        //弹出授权弹窗
                        // dialog授权弹窗
                        final Dialog dialog = new Dialog(context, R.style.dialog);
                        // The dialog is built from dialog_authorization and stretched to full
                        // width with wrap-content height.
                        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View view = inflater.inflate(R.layout.dialog_authorization, null);
                        dialog.addContentView(view,
                                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        // Looked up on the dialog after addContentView, since the views exist only
                        // once the layout is attached.
                        TextView tv_authorization = dialog.findViewById(R.id.tv_authorization);
                        ImageView iv_agent_close = dialog.findViewById(R.id.iv_agent_close);
                        tv_authorization.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // With an existing session, authorization proceeds at once.
                                // Otherwise showLogin runs first, and its onSuccess repeats the
                                // same steps.
                                AlibcLogin alibcLogin = AlibcLogin.getInstance();
                                boolean login = alibcLogin.isLogin();
                                if (login) {
                                    dialog.dismiss();
                                    // The item's auth_url is stored before authorization starts,
                                    // so it can be read back from preferences as well as from the
                                    // extra.
                                    SpUtils.putString(context, "auth_url", detailInfo.getAuth_url());
                                    // The "authorization" flag decides only the first-time
                                    // bookkeeping. When it is false, the session nick is saved as
                                    // "taoAccount", the flag is set and the success toast is
                                    // shown. Either way, AuthorizationWebViewActivity opens for
                                    // result with code REQUEST.
                                    if (SpUtils.getBoolean(context, "authorization", false)) {
                                        Intent authorization = new Intent(context, AuthorizationWebViewActivity.class);
                                        authorization.putExtra("auth_url", detailInfo.getAuth_url());
                                        context.startActivityForResult(authorization, REQUEST);
                                    } else {
                                        SpUtils.put(context, "taoAccount", alibcLogin.getSession().nick);
                                        SpUtils.putBoolean(context, "authorization", true);
                                        com.hjq.toast.ToastUtils.show("授权成功");
                                        Intent authorization = new Intent(context, AuthorizationWebViewActivity.class);
                                        authorization.putExtra("auth_url", detailInfo.getAuth_url());
                                        context.startActivityForResult(authorization, REQUEST);
                                    }

                                } else {
                                    // Same steps as the logged-in branch, run after the login UI
                                    // reports success.
                                    alibcLogin.showLogin(new AlibcLoginCallback() {
                                        @Override
                                        public void onSuccess(int i, String s, String s1) {
                                            dialog.dismiss();
                                            SpUtils.putString(context, "auth_url", detailInfo.getAuth_url());
                                            if (SpUtils.getBoolean(context, "authorization", false)) {
                                                Intent authorization = new Intent(context, AuthorizationWebViewActivity.class);
                                                authorization.putExtra("auth_url", detailInfo.getAuth_url());
                                                context.startActivityForResult(authorization, REQUEST);
                                            } else {
                                                SpUtils.put(context, "taoAccount", alibcLogin.getSession().nick);
                                                SpUtils.putBoolean(context, "authorization", true);
                                                com.hjq.toast.ToastUtils.show("授权成功");
                                                Intent authorization = new Intent(context, AuthorizationWebViewActivity.class);
                                                authorization.putExtra("auth_url", detailInfo.getAuth_url());
                                                context.startActivityForResult(authorization, REQUEST);
                                            }

                                        }

                                        @Override
                                        public void onFailure(int i, String s) {
                                            // A failed or cancelled login closes the dialog with a
                                            // failure toast; no share screen opens.
                                            dialog.dismiss();
                                            com.hjq.toast.ToastUtils.show("授权失败");
                                        }
                                    });
                                }
                            }
                        });
                        // The close icon only dismisses the dialog; nothing is stored.
                        iv_agent_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else {
                        GoodsInfo goods = new Gson().fromJson(shopItemInfo, GoodsInfo.class);
                        Intent intent = new Intent(context, ShareMoneyActivity.class);
                        intent.putExtra("goods", goods);
                        context.startActivity(intent);
                        context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }

                }
            }

            //分享
            @JavascriptInterface
            public void onShare(String shopItemInfo) {
                // Sharing is left entirely to TaobaoUtil.shareItem with the parsed goods.
                GoodsInfo goods = new Gson().fromJson(shopItemInfo, GoodsInfo.class);
                TaobaoUtil.shareItem(context, goods);
            }

            //优惠券
            @JavascriptInterface
            public void onCheckQuan() {
                // Opens the coupon screen; this is also openMenu and openAd type 11.
                Intent intent = new Intent(context, RebateActivity.class);
                context.startActivity(intent);
                context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }

            //晒单有奖
            @JavascriptInterface
            public void onShareOrder() {
                // Opens the order-showing screen; this is also openMenu and openAd type 12.
                Intent intent = new Intent(context, ShowOrderActivity.class);
                context.startActivity(intent);
                context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }

            //邀请上级
            @JavascriptInterface
            public void onShareInvite() {
                // shareInvite reads the current user for the pid suffix, and the login check here
                // makes that user present.
                if (checkLogin(context, true)) {
                    shareInvite(context);
                }

            }

            //pid
            @JavascriptInterface
            public String getPid() {
                // getPid and getAdzoneid pass UserManager's static values straight to the page.
                return UserManager.getPid();
            }

            //adzoneId
            @JavascriptInterface
            public String getAdzoneid() {
                return UserManager.getAdzoneid();
            }

            //天猫网站
            @JavascriptInterface
            public void onTianmao() {
                // The target url comes from the launch response's tmall_url and opens in
                // HttpActivity under a fixed title.
                LaunchResponse launchResponse = UserManager.getManager().getLaunchResponse();
                Intent intent = new Intent(context, HttpActivity.class);
                intent.putExtra("url", launchResponse.getTmall_url());
                intent.putExtra("title", "天猫超市");
                context.startActivity(intent);
                context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }

            //红包
            @JavascriptInterface
            public void onRed() {
                // onRed, onSign and onRedit each open their screen only after a successful login
                // check.
                if (checkLogin(context, true)) {
                    Intent intent = new Intent(context, RedPacketActivity.class);
                    context.startActivity(intent);
                }
            }

            //签到
            @JavascriptInterface
            public void onSign() {
                if (!checkLogin(context, true))
                    return;
                Intent intent = new Intent(context, SignActivity.class);
                context.startActivity(intent);
                context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }

            //积分
            @JavascriptInterface
            public void onRedit() {
                if (checkLogin(context, true)) {
                    Intent intent = new Intent(context, IntegralMallActivity.class);
                    context.startActivity(intent);
                    context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            }

            //搜索页解析
            @JavascriptInterface
            public void back(final String value) {
                // The page hands back a search result as JSON. A positive quan_price makes the
                // page's openDetail run; an empty quan_price triggers a server lookup; a non-empty
                // price of zero or less does nothing.
                final GoodsInfo goods = new Gson().fromJson(value, GoodsInfo.class);
                try {
                    if (!TextUtils.isEmpty(goods.getQuan_price())) {
                        if (Double.parseDouble(goods.getQuan_price()) > 0) {
                            // loadUrl must run on the UI thread, so it is posted. Example: num_iid
                            // 123 and value {"quan_price":"5"} give
                            // "javascript:openDetail(123,{"quan_price":"5"})", with the raw JSON
                            // inlined as an object literal.
                            mWebView.post(new Runnable() {
                                @Override
                                public void run() {
                                    mWebView.loadUrl("javascript:openDetail(" + goods.getNum_iid() + "," + value + ")");
                                }
                            });
                        }
                    } else {
                        // The search dialog stays up while TatolGoodsRequest runs, and both
                        // callbacks dismiss it. Success opens the returned click_url through
                        // TaobaoUtil; failure only closes the dialog.
                        final SearchTaobao searchTaobao = new SearchTaobao(context, R.style.dialog);
                        searchTaobao.show();
                        HttpUtil.call(new TatolGoodsRequest(goods.getNum_iid(), goods.getQuan_price(), SpUtils.getString(App.getApp(), "uid")), new CirclesHttpCallBack<SearchGoodsBean>() {
                            @Override
                            public void onSuccess(SearchGoodsBean goods, String message) {
                                searchTaobao.dismiss();
                                TaobaoUtil.onAliShop(context, goods.getClick_url(), OpenType.Auto);
                            }

                            @Override
                            public void onFail(String erroCode, String erroMessage) {
                                searchTaobao.dismiss();
                            }
                        }, false);
                    }
                } catch (Exception e) {
                    e.getMessage();
                }

            }

            @JavascriptInterface
            //跳转到原生
            public void gotoActivity(String type) {
                // Numbers other than 17, 18, 19, 21 and 22 match no case and do nothing. A
                // non-numeric string throws from parseInt.
                switch (Integer.parseInt(type)) {
                    case 22:
                        context.startActivity(new Intent().setClass(context, GoodsRankActivity.class));
                        break;
                    case 21:
                        context.startActivity(new Intent().setClass(context, CircleActivity.class));
                        break;
                    case 17:
                        // the "my" page is a tab of the main screen, not an activity
                        MainActivity.context.setTabs("17");
                        break;
                    case 18:
                        // The share and poster screens start with a bare Intent, without the fade
                        // transition used elsewhere.
                        context.startActivity(new Intent().setClass(context, GoodsShareActivity.class));
                        break;
                    case 19:
                        context.startActivity(new Intent().setClass(context, PosterActivity.class));
                        break;
                }
            }

            //跳转到阿里百川店铺
            @JavascriptInterface
            public void onShop(final String shopItemInfo) {
                // A missing launch response is treated as "no login needed". checkLogin with false
                // always returns true, so only buy_login "1" can stop here.
                LaunchResponse launchResponses = UserManager.getManager().getLaunchResponse();
                boolean logins;
                if (launchResponses != null) {
                    logins = "1".equalsIgnoreCase(launchResponses.getBuy_login());
                } else {
                    logins = false;
                }
                if (!checkLogin(context, logins))//buy_login为1时，需要登录
                    return;
                // buy_way "0" sends every item, whatever its shop_type, to AliShopH5Activity with
                // the raw JSON string.
                final boolean taobao = "0".equalsIgnoreCase(UserManager.getManager().getLaunchResponse().getBuy_way());//buy_way为0，走淘客
                // Parsed with fastjson here, while the other bridge methods use Gson on the same
                // kind of item.
                GoodsInfo detailInfo = JSON.parseObject(shopItemInfo, GoodsInfo.class);
                if (taobao) {//buy_way为0，走淘客
                    Intent intent = new Intent(context, AliShopH5Activity.class);
                    intent.putExtra("shopItemInfo", shopItemInfo);
                    context.startActivity(intent);
                } else if (detailInfo.getShop_type().equals("2")) {
                    jumpToPdd(detailInfo, context);
                } else if (detailInfo.getShop_type().equals("3")) {
                    jumpToJd(detailInfo, context);
                } else {
                    if (SpUtils.getInt(context, "auth_status") == 0) {
                        // Unlike onDetail, this passes mWebView, so TaobaoUtil is given this
                        // WebView together with its clients.
                        TaobaoUtil.onAliShop(context, detailInfo.getClick_url(), mWebView, webViewClient, chromeClient, OpenType.Native);
                    } else if (detailInfo.getAuth_status() == 1) {
                        //弹出授权弹窗
                        // dialog授权弹窗
                        final Dialog dialog = new Dialog(context, R.style.dialog);
                        // Same authorization dialog as in onShareMoney, except that auth_url is
                        // not written to preferences here.
                        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View view = inflater.inflate(R.layout.dialog_authorization, null);
                        dialog.addContentView(view,
                                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        TextView tv_authorization = dialog.findViewById(R.id.tv_authorization);
                        ImageView iv_agent_close = dialog.findViewById(R.id.iv_agent_close);
                        tv_authorization.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AlibcLogin alibcLogin = AlibcLogin.getInstance();
                                boolean login = alibcLogin.isLogin();
                                if (login) {
                                    dialog.dismiss();
                                    // Same first-time bookkeeping as in onShareMoney: nick saved,
                                    // flag set and toast shown only while "authorization" is still
                                    // false.
                                    if (SpUtils.getBoolean(context, "authorization", false)) {
                                        Intent authorization = new Intent(context, AuthorizationWebViewActivity.class);
                                        authorization.putExtra("auth_url", detailInfo.getAuth_url());
                                        context.startActivityForResult(authorization, REQUEST);
                                    } else {
                                        SpUtils.put(context, "taoAccount", alibcLogin.getSession().nick);
                                        SpUtils.putBoolean(context, "authorization", true);
                                        com.hjq.toast.ToastUtils.show("授权成功");
                                        Intent authorization = new Intent(context, AuthorizationWebViewActivity.class);
                                        authorization.putExtra("auth_url", detailInfo.getAuth_url());
                                        context.startActivityForResult(authorization, REQUEST);
                                    }
                                } else {
                                    // Runs the same authorization steps after a successful login.
                                    alibcLogin.showLogin(new AlibcLoginCallback() {
                                        @Override
                                        public void onSuccess(int i, String s, String s1) {
                                            dialog.dismiss();
                                            if (SpUtils.getBoolean(context, "authorization", false)) {
                                                Intent authorization = new Intent(context, AuthorizationWebViewActivity.class);
                                                authorization.putExtra("auth_url", detailInfo.getAuth_url());
                                                context.startActivityForResult(authorization, REQUEST);
                                            } else {
                                                SpUtils.put(context, "taoAccount", alibcLogin.getSession().nick);
                                                SpUtils.putBoolean(context, "authorization", true);
                                                com.hjq.toast.ToastUtils.show("授权成功");
                                                Intent authorization = new Intent(context, AuthorizationWebViewActivity.class);
                                                authorization.putExtra("auth_url", detailInfo.getAuth_url());
                                                context.startActivityForResult(authorization, REQUEST);
                                            }

                                        }

                                        @Override
                                        public void onFailure(int i, String s) {
                                            dialog.dismiss();
                                            com.hjq.toast.ToastUtils.show("授权失败");
                                        }
                                    });
                                }
                            }
                        });
                        // Closing leaves the item unopened.
                        iv_agent_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else {
                        // Items whose own auth_status is not 1 open directly, the same way as when
                        // the stored status is 0.
                        TaobaoUtil.onAliShop(context, detailInfo.getClick_url(), mWebView, webViewClient, chromeClient, OpenType.Native);
                    }
                }

            }

            @JavascriptInterface
            public String getUrl() {
                // Returns the "app.h5.url" system property, or the fixed default when that
                // property is unset.
                return System.getProperty("app.h5.url", "http://api.app.example/");
            }
        }, "phone");


        //========= 加载页面 =========
        if (url != null && url.startsWith("http"))
            pageDialog.show();

        // The chrome client is installed after the bridge and after the dialog is shown, and
        // before loadUrl, so the first progress callback of the load can already close the dialog.
        // For a non-http url the dialog is never shown.
        mWebView.setWebChromeClient(chromeClient);

        // A null or empty url leaves the WebView configured but blank, ready for a later loadUrl
        // by the caller.
        if (!TextUtils.isEmpty(url)) mWebView.loadUrl(url);
        // Index 0 is the WebViewClient and index 1 the WebChromeClient; callers must cast by that
        // position.
        return new Object[]{webViewClient, chromeClient};
    }


    /**
     * Fetches goods for the given ad ids. Only the first item is opened, an empty list opens
     * nothing, and a failed request is ignored.
     */
    private static void getLocalstorageH5(Activity context, String ids) {
        HttpUtil.call(new AdDetailsRequest(ids), new CirclesHttpCallBack<List<GoodsInfo>>() {
            @Override
            public void onSuccess(List<GoodsInfo> data, String message) {
                if (data.size() != 0) {
                    ActivityGoto.getInstance().gotoGoodsDetail(context, data.get(0));
                }
            }

            @Override
            public void onFail(String erroCode, String erroMessage) {

            }
        });
    }

    /**
     * 跳转到拼多多
     */
    private static void jumpToPdd(GoodsInfo shopItemInfo, final Activity context) {
        // Login is required even though onShop may have let the user through without it.
        if (!checkLogin(context, true))
            return;
        // The server converts click_url using the pid, the user's uid and the shop type. onSuccess
        // reads the JSON from message, not from data.
        HttpUtil.call(new TranfromRequest(shopItemInfo.getClick_url(), UserManager.getPid(), UserManager.getManager().getCurrentUser().getUser_token().getUid(), shopItemInfo.getShop_type()), new CirclesHttpCallBack() {
            @Override
            public void onSuccess(Object data, String message) {
                // If the package named here is installed, app_click_url is opened with ACTION_VIEW
                // so that app can take it. Otherwise click_url opens in HttpActivity. In both
                // cases an empty value falls back to the item's original click_url.
                if (checkHasInstalledApp(context, "com.xunmeng.pinduoduo")) {
                    try {
                        JSONObject jsonObject = new JSONObject(message);
                        // getString throws JSONException when the key is absent; the catch below
                        // only prints it, so nothing opens.
                        String tPwd = jsonObject.getString("app_click_url");
                        if (TextUtils.isEmpty(tPwd)) {
                            String click_url = shopItemInfo.getClick_url();
                            context.startActivity(new Intent().setClass(context, HttpActivity.class)
                                    .putExtra("url", click_url).putExtra("title", "拼多多"));
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(tPwd));
                            context.startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(message);
                        String tPwd = jsonObject.getString("click_url");
                        if (TextUtils.isEmpty(tPwd)) {
                            String click_url = shopItemInfo.getClick_url();
                            context.startActivity(new Intent().setClass(context, HttpActivity.class)
                                    .putExtra("url", click_url).putExtra("title", "拼多多"));
                        } else {
                            context.startActivity(new Intent().setClass(context, HttpActivity.class)
                                    .putExtra("url", tPwd).putExtra("title", "拼多多"));

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(String erroCode, String erroMessage) {
            }
        });
    }

    /**
     * 跳转到京东
     */
    private static void jumpToJd(GoodsInfo detailInfo, final Activity context) {
        // Same flow as jumpToPdd, except that both branches read "click_url" from the response.
        if (!checkLogin(context, true))
            return;
        HttpUtil.call(new TranfromRequest(detailInfo.getClick_url(), UserManager.getPid(), UserManager.getManager().getCurrentUser().getUser_token().getUid(), detailInfo.getShop_type()), new CirclesHttpCallBack() {
            @Override
            public void onSuccess(Object data, String message) {
                // If the package named here is installed, the converted link opens through the
                // Kepler SDK with the shared parameter and status listener. Otherwise it opens in
                // HttpActivity, with the original click_url used when the response's value is
                // empty.
                if (checkHasInstalledApp(context, "com.jingdong.app.mall")) {
                    try {
                        JSONObject jsonObject = new JSONObject(message);
                        String tPwd = jsonObject.getString("click_url");
                        if (TextUtils.isEmpty(tPwd)) {
                            String click_url = detailInfo.getClick_url();
                            context.startActivity(new Intent().setClass(context, HttpActivity.class)
                                    .putExtra("url", click_url).putExtra("title", "京东"));
                        } else {
                            KeplerApiManager.getWebViewService().openAppWebViewPage(context, tPwd, mKeplerAttachParameter, mOpenAppAction);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(message);
                        String tPwd = jsonObject.getString("click_url");
                        if (TextUtils.isEmpty(tPwd)) {
                            String click_url = detailInfo.getClick_url();
                            context.startActivity(new Intent().setClass(context, HttpActivity.class)
                                    .putExtra("url", click_url).putExtra("title", "京东"));
                        } else {
                            context.startActivity(new Intent().setClass(context, HttpActivity.class)
                                    .putExtra("url", tPwd).putExtra("title", "京东"));

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFail(String erroCode, String erroMessage) {

            }
        });
    }


    /**
     * 判断该app是否安装
     *
     * @param context
     * @param name    包名
     */
    public static boolean checkHasInstalledApp(@NonNull Context context, String name) {
        // getPackageInfo throws NameNotFoundException when the package is absent. The
        // RuntimeException catch also turns lookup failures into false instead of letting them
        // escape.
        boolean hasInstalledApp = false;
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(name, PackageManager.GET_GIDS);
            hasInstalledApp = true;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            hasInstalledApp = false;
        }

        return hasInstalledApp;
    }


    /**
     * 检查登录
     */
    public static boolean checkLogin(Context context, boolean login) {
        // Returns false only when no user is logged in and login is required, after starting the
        // login screen. Example: with no user, checkLogin(ctx, true) opens login and returns
        // false, while checkLogin(ctx, false) returns true. Any exception is printed and also
        // counts as true.
        try {
            if (UserManager.getManager().getCurrentUser() == null && login) {
                // The push service and popup pass a non-activity context, which needs a new task.
                Intent loginIntent = new Intent(context, NewLoginActivity.class);
                if (!(context instanceof Activity)) {
                    loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(loginIntent);
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    //关闭进度条
    public static void dismissLoadDialog() {
        // Does nothing before the first initWebView call, and closes only the dialog stored by the
        // latest one.
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }

    /**
     * Shares the invite link through the Umeng share board.
     */
    private static void shareInvite(final Activity activity) {
        UMImage image = new UMImage(activity, R.drawable.app_icon);
        UserInfoBean currentUser = null;
        currentUser = UserManager.getManager().getCurrentUser();
        String pid = "";
        if (currentUser != null && currentUser.getUser_token() != null) {
            pid = "&pid=" + currentUser.getUser_token().getUid();
        }
        UMWeb web = new UMWeb(UserManager.getManager().getLaunchResponse().getInvite_user_url() + pid);
        web.setThumb(image);
        LaunchResponse launchResponse = UserManager.getManager().getLaunchResponse();
        // The description and title come from the launch response's invite_share, so it must be
        // present.
        web.setDescription(launchResponse.getInvite_share().getDesc());
        web.setTitle(launchResponse.getInvite_share().getTitle());
        // The board sits at the bottom with circular icons and no title, and offers only the four
        // targets listed below.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setCancelButtonText("取消");
        config.setTitleVisibility(false);
        new ShareAction(activity).withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ,
                        SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.QZONE,
                        SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        // Only the SHARE_MEDIA.QQ and SHARE_MEDIA.QZONE targets check storage
                        // permission. The check runs when sharing starts, so the share already
                        // under way does not wait for the user's answer.
                        if (share_media.equals(SHARE_MEDIA.QQ) || share_media.equals(SHARE_MEDIA.QZONE)) {
                            if (!PhoneInfoUtils.selfPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, activity)) {
                                // Runtime permission requests exist only from API 23. Below that,
                                // a toast asks the user to enable storage access instead.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//判读系统的版本>=23
                                    // Request code 20 comes back to the activity's permission
                                    // callback.
                                    activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 20);
                                } else {
                                    ToastUtils.showShort(activity, "请打开应用存储SDcard权限！");
                                }
                            }
                        }
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // Results, errors and cancels are only logged; the page gets no notice of
                        // them.
                        Log.d("AAA", "分享 onResult " + share_media.toString());
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Log.d("AAA", "分享 onError " + share_media.toString());
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Log.d("AAA", "分享 onCancel" + share_media.toString());
                    }
                }).open(config);
    }
}
