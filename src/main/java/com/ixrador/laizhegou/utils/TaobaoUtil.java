/*
 * Opens Taobao item links through the Baichuan trade SDK and shares items through the Umeng share
 * panel, using static helpers only. onAliShop checks login and asks the server, via
 * TranfromRequest, to convert the url into a click_url. It then passes either the converted url
 * or, on any failure, the original url to openAliShop. openAliShop builds show, taoke and extra
 * params from UserManager data and calls AlibcTrade.openByUrl. shareItem builds a share page url
 * from the launch response's share_item_url plus item query parameters, and replace rewrites one
 * query parameter value in a url string.
 */
package com.ixrador.laizhegou.utils;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.ixrador.laizhegou.base.GoodsInfo;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.request.TranfromRequest;
import com.ixrador.laizhegou.user.UserManager;
import com.ixrador.laizhegou.user.bean.UserInfoBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TaobaoUtil {
    /**
     * @Description: 打开手机淘宝
     * @param: url:
     * @param: context:
     */
    public static void onAliShop(Activity context, String url, OpenType type) {

        // Delegates with no WebView or clients, so openByUrl receives null for all three.
        onAliShop(context, url, null, null, null, type);
    }

    /**
     * @Description: 打开手机淘宝
     * @param: url:
     * @param: context:
     * @param: webView:
     * @param: webViewClient:
     * @param: webChromeClient:
     */
    public static void onAliShop(Activity context, String url, WebView webView, WebViewClient webViewClient, WebChromeClient webChromeClient, OpenType type) {
        // Without a current user it opens the login screen, because the user's token uid goes into
        // the conversion request. The server is asked to turn the url into a click_url before
        // anything is opened.
        if (!WebViewUtil.checkLogin(context, true))
            return;
        TranfromRequest tranfromRequest = new TranfromRequest(url, UserManager.getPid(), UserManager.getManager().getCurrentUser().getUser_token().getUid(), "0");
        // The callback runs later, so the activity, url and views are captured. Both branches open
        // a page, so a failed conversion loses only the click_url, not the navigation.
        HttpUtil.call(tranfromRequest, new CirclesHttpCallBack() {
            @Override
            public void onFail(String errCode, String errMgs) {
                openAliShop(context, url, webView, webViewClient, webChromeClient, type);

            }

            @Override
            public void onSuccess(Object o, String result) {

                try {
                    JSONObject object = new JSONObject(result);
                    // A reply without click_url, or one that is not JSON, makes this throw
                    // JSONException, which lands in the catch below.
                    openAliShop(context, object.getString("click_url"), webView, webViewClient, webChromeClient, type);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Falls back to the unconverted url, just as onFail does.
                    openAliShop(context, url, webView, webViewClient, webChromeClient, type);
                }
            }
        });

    }

    /**
     * @param: url:
     * @param: context:
     * @param: webView:
     * @param: webViewClient:
     * @param: webChromeClient:
     * @Description: 打开手机淘宝
     */
    private static void openAliShop(Activity context, String url, WebView webView, WebViewClient webViewClient, WebChromeClient webChromeClient, OpenType type) {

        Map<String, String> exParams = new HashMap<>();
        exParams.put("isv_code", "appisvcode");// 站内传递自定义参数需要调用此方法设置参数


        // The caller's OpenType decides how the page opens, while the client type and back url
        // point at the Taobao app.
        AlibcShowParams alibcShowParams = new AlibcShowParams(type);
        alibcShowParams.setOpenType(type);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl("alisdk://");

        //打开手淘失败url跳转
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);


        //设置page的身份ID
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
        // Adzone id and pid both come from UserManager, and the pid is the same one sent in the
        // conversion request.
        alibcTaokeParams.setAdzoneid(UserManager.getAdzoneid());
        alibcTaokeParams.setPid(UserManager.getPid());
        Map<String, String> trackParams = new HashMap<>();
        // getLaunchResponse() is dereferenced directly, so this must run after the launch response
        // has been loaded.
        trackParams.put("taokeAppkey", UserManager.getManager().getLaunchResponse().getTk_appkey());

        alibcTaokeParams.extraParams = (trackParams);


        //使用百川sdk提供的默认方式打开商品详情页面
        AlibcTrade.openByUrl(context, "", url,
                webView, webViewClient, webChromeClient, alibcShowParams, alibcTaokeParams, exParams, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                        //打开电商组件，用户操作中或者操作完成时，会触发此回调
                        ToastUtils.showShort(context, "打开淘宝");
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                        // Only the message is logged; the failure code is dropped.
                        ToastUtils.showShort(context, "打开淘宝失败");
                        Log.d("AAA", "AlibcTradeCallback : " + msg);
                    }

                });
    }

    /**
     * Replaces the value of the first parameter named item and keeps the rest of the url. For
     * example, url "a?x=1&y=2" with item "y" and replace "9" gives "a?x=1&y=9": offset starts at
     * 2, moves past "x=1" to 6, then the url is cut at 8 and resumed at 9.
     */
    public static String replace(String url, String item, String replace) {
        String replace_item = item + "=";
        // With no "?", indexOf gives -1, so offset becomes 0 and the whole url is scanned as the
        // query.
        String query_url = url.substring(url.indexOf("?") + 1);
        int offset = url.indexOf("?") + 1;
        for (String query : query_url.split("&")) {
            if (query.startsWith(replace_item)) {
                // replaces only this parameter's value, at its own position in the url
                return url.substring(0, offset + replace_item.length()) + replace + url.substring(offset + query.length());
            }
            // The extra 1 steps over the "&" that split removed, keeping offset aligned with the
            // start of the next parameter.
            offset += query.length() + 1;
        }
        // With no matching parameter, the url comes back unchanged.
        return url;
    }

    /**
     * @Description: 分享
     * @param: baseActivity:
     * @param: item:
     */
    public static void shareItem(Activity baseActivity, GoodsInfo item) {

        // The item's click_url becomes the destination embedded in the share link.
        share(baseActivity, item, item.getClick_url());

    }

    /**
     * @Description: 分享
     */
    private static void share(Activity baseActivity, GoodsInfo item, String desTaoke) {
        final UserInfoBean user = UserManager.getManager().getCurrentUser();


        // Parameters are appended with "&", so the launch-supplied base url is expected to already
        // contain a query. A missing launch response throws here.
        String shareUrl = UserManager.getManager().getLaunchResponse().getShare_item_url();

        shareUrl += "&num_iid=" + item.getNum_iid();
        // The destination is itself a url, so it is encoded to keep its own "?" and "&" from
        // splitting the share link's query.
        shareUrl += "&url=" + Uri.encode(desTaoke);
        shareUrl += "&coupon_price=" + item.getQuan_price();

        // With no current user the pid is omitted. An exception while reading the token is
        // swallowed, so sharing still goes ahead without it.
        if (user != null) {
            try {
                shareUrl += "&pid=" + user.getUser_token().getUid();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        UMWeb web = new UMWeb(shareUrl);
        // The title puts the after-coupon price before the item title. For example, a price of 9.9
        // gives "这件宝贝券后9.9元，超给力，" followed by the title.
        web.setTitle("这件宝贝券后" + item.getAfter_price() + "元，超给力，" + item.getTitle());//标题
        //缩略图
        UMImage thumb = new UMImage(baseActivity, item.getPic_url());
        web.setThumb(thumb);
        //描述
        String content = item.getTitle();
        content = content + "用券后仅需" + item.getAfter_price() + "元，快来领取吧";
        web.setDescription(content);
        // The panel offers four targets, and open() shows it right away with the web page,
        // thumbnail and description set above.
        new ShareAction(baseActivity).withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                // 6.0 中，开始分享之前需先执行动态授权

                if (share_media.equals(SHARE_MEDIA.QQ) ||
                        share_media.equals(SHARE_MEDIA.QZONE)
                        ) {


                    // When storage permission is already granted, nothing is done and the share
                    // continues.
                    if (PhoneInfoUtils.selfPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, baseActivity)) {


                    } else {
                        //判断是否为android6.0系统版本，如果是，需要动态添加权限
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // The result reaches the activity's permission callback with request
                            // code 20. The share already in progress is not paused for it.
                            baseActivity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 20);
                        } else {
                            ToastUtils.showShort(baseActivity, "请打开应用存储SDcard权限！");
                        }
                    }
                }

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

                ToastUtils.showShort(baseActivity, "分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ToastUtils.showShort(baseActivity, "分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

                ToastUtils.showShort(baseActivity, "分享取消");
            }
        }).open();


    }

}
