/*
 * Routes a tapped push notice to an app screen. onSysNoticeOpened receives the notice's title,
 * summary and extra map; when the map holds a "params" entry, its JSON becomes a
 * ShopHomeBean.AdBean whose app_adtype, catid, url_type and url choose the target. Every branch
 * writes into one Intent, which is started only if it names a component, so a branch that builds
 * nothing opens nothing. The two gotoActivity overloads supply some targets: one maps a numeric
 * code to a class, the other swaps the target for the log-in screen when the stored "flag_1"
 * preference is false. Some branches read shared state from MainActivity.context and UserManager.
 */
package com.ixrador.laizhegou.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.google.gson.Gson;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.MainActivity;
import com.ixrador.laizhegou.ui.anew.GuidePurchaseActivity;
import com.ixrador.laizhegou.ui.anew.IntegralValidityPeriodActivity;
import com.ixrador.laizhegou.ui.anew.IntegrationMallActivity;
import com.ixrador.laizhegou.ui.anew.NewLoginActivity;
import com.ixrador.laizhegou.ui.anew.PurchaseActivity;
import com.ixrador.laizhegou.ui.bean.ShopHomeBean;
import com.ixrador.laizhegou.user.AgentApplyActivity;
import com.ixrador.laizhegou.user.UserManager;
import com.ixrador.laizhegou.user.response.LaunchResponse;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.WebViewUtil;
import com.ixrador.laizhegou.utils.verifycode.RegexUtils;

import java.io.Serializable;
import java.util.Map;

/**
 * 消息弹窗接收 Activity
 */
public class PopupPushActivity extends AndroidPopupActivity {

    /**
     * Adds nothing to the base class's setup; all routing happens in onSysNoticeOpened.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Logs each extra entry, then routes on the "params" entry; a null map or a map without
     * "params" opens MainActivity.
     */
    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extMap) {
        if (extMap != null) {
            for (Map.Entry<String, String> entry : extMap.entrySet()) {
                Log.i(TAG, "@Get diy param : Key=" + entry.getKey() + " , Value=" + entry.getValue());
            }
        } else {
            Log.i(TAG, "@收到通知 && 自定义消息为空");
        }

        Log.i(TAG, "收到一条推送通知 ： " + title + ", summary:" + summary);
        Log.i(TAG, "收到一条推送通知 ： " + title + ", summary:" + summary + ",map:" + extMap);

        // "params" must hold the JSON of an AdBean; Gson fills the bean's fields from the matching
        // JSON keys.
        if (extMap != null && extMap.get("params") != null) {
            ShopHomeBean.AdBean bean = new Gson().fromJson(extMap.get("params"), ShopHomeBean.AdBean.class);
            // This stays an empty Intent unless a branch below replaces it. Branches that assign
            // nothing (type 16, or a failed URL or login check) leave it empty, and it is not started.
            Intent intent = new Intent();
            // Read once here for use by the branches below and by the default page path.
            String url = bean.getUrl();
            String catid = bean.getCatid();
            String app_adtype = bean.getApp_adtype();
            // An app_adtype of exactly "0" is routed by catid. A catid of "0" opens a web page;
            // any other catid opens that category's StoreListActivity under the push's name.
            if ("0".equals(bean.getApp_adtype())) {
                if ("0".equals(bean.getCatid())) {
                    // A url_type of "0" passes url and name through unchecked; any other url_type,
                    // null included, requires RegexUtils.isURL to accept the url and falls back to
                    // the title "商品明细" when the name is empty.
                    if ("0".equals(bean.getUrl_type())) {
                        intent = new Intent(getApplicationContext(), HttpActivity.class);
                        intent.putExtra("title", bean.getName());
                        intent.putExtra("url", bean.getUrl());
                    } else {
                        if (RegexUtils.isURL(bean.getUrl())) {
                            intent = new Intent(getApplicationContext(), HttpActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("title", TextUtils.isEmpty(bean.getName()) ? "商品明细" : bean.getName());
                        }
                    }

                } else {
                    intent = new Intent().putExtra("title", bean.getName())
                            .putExtra("Catid", catid)
                            .setClass(getApplicationContext(), StoreListActivity.class);
                }
            } else if (app_adtype == null || MainActivity.context == null && app_adtype.matches("2[3-6]")) {
                // Codes 23 to 26 take the main screen's tabs; before it has run, it opens instead.
                // A push with no type names no screen, so it opens the main screen too, as a
                // push with no payload does.
                intent = new Intent(getApplicationContext(), MainActivity.class);
            } else {
                // Any other app_adtype must parse as an int. A non-numeric value throws
                // NumberFormatException here.
                int type = Integer.parseInt(app_adtype);
                switch (type) {
                    // Only a string that parses to 0 without being exactly "0", such as "00",
                    // arrives here, since "0" is taken by the first branch; the url must still
                    // pass RegexUtils.isURL.
                    case 0:
                        if (RegexUtils.isURL(url)) {
                            intent = new Intent(getApplicationContext(), HttpActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("title", "商品明细");
                        }
                        break;
                    // Both codes go through gotoActivity(Context, String), which has a class for
                    // 18 but none for 17, so 17 leaves an Intent without a component and nothing
                    // is started.
                    case 17:
                    case 18:
                        intent = gotoActivity(getApplicationContext(), app_adtype);
                        break;
                    case 19:
                        intent = gotoActivity(getApplicationContext(), app_adtype);
                        break;
                    // Codes 200, 201 and 202 use the class overload of gotoActivity, which sends a
                    // user whose "flag_1" preference is false to NewLoginActivity instead.
                    case 200:
                        intent = gotoActivity(getApplicationContext(), GuidePurchaseActivity.class);
                        break;
                    case 21:
                        intent = gotoActivity(getApplicationContext(), app_adtype);
                        break;
                    case 22:
                        intent = gotoActivity(getApplicationContext(), app_adtype);
                        break;
                    case 202:
                        intent = gotoActivity(getApplicationContext(), PurchaseActivity.class);
                        break;
                    // The same "flag_1" check that gotoActivity(Context, Class) makes, written
                    // inline.
                    case 203:
                        if (!SpUtils.getBoolean(App.getApp(), "flag_1")) {
                            intent = new Intent(getApplicationContext(), NewLoginActivity.class);
                        } else {
                            intent = gotoActivity(getApplicationContext(), IntegralValidityPeriodActivity.class);
                        }
                        break;
                    // Assumes UserManager already holds a launch response, since its Tmall URL is
                    // read directly.
                    case 8:
                        LaunchResponse launchResponse = UserManager.getManager().getLaunchResponse();
                        intent = new Intent(getApplicationContext(), HttpActivity.class);
                        intent.putExtra("url", launchResponse.getTmall_url());
                        intent.putExtra("title", "天猫超市");
                        break;
                    case 11:
                        intent = new Intent(getApplicationContext(), RebateActivity.class);
                        break;
                    case 12:
                        intent = new Intent(getApplicationContext(), ShowOrderActivity.class);
                        break;
                    case 13:
                        // Login-gated codes (9, 10, 13, 14, 15) call checkLogin with true. When it
                        // returns false, no target Intent is built and only the log-in screen opens.
                        if (WebViewUtil.checkLogin(getApplicationContext(), true)) {
                            intent = new Intent(getApplicationContext(), RedPacketActivity.class);
                        }
                        break;
                    case 15:
                        if (WebViewUtil.checkLogin(getApplicationContext(), true)) {
                            intent = new Intent(getApplicationContext(), IntegralMallActivity.class);
                        }
                        break;
                    // After the log-in check, an is_agent of "1" in any letter case opens
                    // LianMenActivity; any other value opens AgentApplyActivity.
                    case 10:
                        if (!WebViewUtil.checkLogin(getApplicationContext(), true)) {
                            break;
                        }
                        intent = "1".equalsIgnoreCase(UserManager.getManager().getCurrentUser().getUser().getIs_agent()) ? new Intent(getApplicationContext(), LianMenActivity.class) : new Intent(getApplicationContext(), AgentApplyActivity.class);
                        break;
                    case 201:
                        intent = gotoActivity(getApplicationContext(), IntegrationMallActivity.class);
                        break;
                    case 9:
                        if (WebViewUtil.checkLogin(getApplicationContext(), true)) {
                            intent = new Intent(getApplicationContext(), HttpActivity.class);
                            intent.putExtra("url", "inviteFriends.html");
                            intent.putExtra("title", "邀请好友");
                        }
                        break;
                    case 16:
                        break;
                    // When the check fails this returns at once instead of breaking; the empty
                    // intent would not be started either way, so the outcome matches the other
                    // gated codes.
                    case 14:
                        if (WebViewUtil.checkLogin(getApplicationContext(), true)) {
                            intent = new Intent(getApplicationContext(), SignActivity.class);
                        } else {
                            return;
                        }
                        break;
                    // Codes 23 to 26 differ only in the "type" string put beside the tabs. They
                    // arrive here only when MainActivity.context is non-null, and getTabs() must
                    // return a Serializable object or the cast throws ClassCastException.
                    case 23:
                        intent = new Intent(getApplicationContext(), PddActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("tabs", (Serializable) MainActivity.context.getTabs());
                        bundle.putString("type", "pdd");
                        intent.putExtras(bundle);
                        break;
                    case 24:
                        intent = new Intent(getApplicationContext(), PddActivity.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("tabs", (Serializable) MainActivity.context.getTabs());
                        bundle1.putString("type", "jd");
                        intent.putExtras(bundle1);
                        break;
                    case 25:
                        intent = new Intent(getApplicationContext(), PddActivity.class);
                        Bundle bundle2 = new Bundle();
                        bundle2.putSerializable("tabs", (Serializable) MainActivity.context.getTabs());
                        bundle2.putString("type", "taobao");
                        intent.putExtras(bundle2);
                        break;
                    case 26:
                        intent = new Intent(getApplicationContext(), PddActivity.class);
                        Bundle bundle3 = new Bundle();
                        bundle3.putSerializable("tabs", (Serializable) MainActivity.context.getTabs());
                        bundle3.putString("type", "tmall");
                        intent.putExtras(bundle3);
                        break;
                    // Any other numeric code opens a relative web page built from the code and
                    // catid: app_adtype "5" with catid "abc" gives
                    // "./frame1.html?type=5&title=abc" titled "abc". A null catid gives the title
                    // "商品明细" and puts the text "null" in the path.
                    default:
                        intent = new Intent(getApplicationContext(), HttpActivity.class);
                        intent.putExtra("url", "./frame1.html?type=" + app_adtype + "&title=" + catid);
                        intent.putExtra("title", TextUtils.isEmpty(catid) ? "商品明细" : catid);
                        break;

                }
            }
            // An Intent made with new Intent() and never given a class has no component, so this
            // test keeps the empty cases from starting anything.
            if (intent.getComponent() != null) {
                PopupPushActivity.this.startActivity(intent);
            }
        } else {
            // With no extras or no "params" entry, the notice just opens the main screen.
            Intent intent = new Intent();
            intent.setClass(PopupPushActivity.this.getApplicationContext(), MainActivity.class);
            PopupPushActivity.this.startActivity(intent);
        }
    }

    /**
     * 跳转到制定的页面
     */
    public Intent gotoActivity(Context context, String type) {
        // Codes 21, 22, 18 and 19 map to a class; any other number returns an Intent with no
        // component, and a non-numeric type would throw NumberFormatException. No log-in check is
        // made here.
        Intent intent = new Intent();
        switch (Integer.parseInt(type)) {
            case 21:
                intent.setClass(getApplicationContext(), CircleActivity.class);//发现圈子
                break;
            case 22:
                intent.setClass(getApplicationContext(), GoodsRankActivity.class);//排行榜
                break;
            case 18:
                intent.setClass(getApplicationContext(), GoodsShareActivity.class);//商品分享（文案列表）
                break;
            case 19:
                intent.setClass(getApplicationContext(), PosterActivity.class);//分享海报
                break;
            default:
                break;
        }

        return intent;
    }

    /**
     * 1、判断是否登录
     * 2、跳转到指定的页面
     */
    public Intent gotoActivity(Context context, Class<?> clazz) {
        // A false "flag_1" preference replaces the requested screen with NewLoginActivity; only a
        // true value opens clazz.
        Intent intent;
        if (!SpUtils.getBoolean(App.getApp(), "flag_1")) {
            intent = new Intent(getApplicationContext(), NewLoginActivity.class);
        } else {
            intent = new Intent(getApplicationContext(), clazz);
        }
        return intent;
    }

    /**
     * Log tag for the notice logging above.
     */
    static final String TAG = "PopupPushActivity";
}
