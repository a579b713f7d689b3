/*
 * Turns push callbacks from the Aliyun push SDK into local Android notifications and decides which
 * screen a tap opens. onNotification and onNotificationReceivedInApp both hand the title, summary
 * and extras to displayNotificaton. That method parses the "params" extra as an ad record and maps
 * its app_adtype, plus catid and url_type for type "0", to a target Intent wrapped in a
 * PendingIntent. Plain messages in onMessage get a simpler notification that opens MainActivity,
 * and opening any notification from the tray also starts MainActivity. Some targets depend on
 * state held elsewhere: MainActivity.context's tabs, UserManager's launch data and current user,
 * and the "flag_1" preference checked by the class overload of gotoActivity.
 */
package com.ixrador.laizhegou.alisdk;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.google.gson.Gson;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.MainActivity;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.CircleActivity;
import com.ixrador.laizhegou.ui.GoodsRankActivity;
import com.ixrador.laizhegou.ui.GoodsShareActivity;
import com.ixrador.laizhegou.ui.HttpActivity;
import com.ixrador.laizhegou.ui.IntegralMallActivity;
import com.ixrador.laizhegou.ui.LianMenActivity;
import com.ixrador.laizhegou.ui.PddActivity;
import com.ixrador.laizhegou.ui.PosterActivity;
import com.ixrador.laizhegou.ui.RebateActivity;
import com.ixrador.laizhegou.ui.RedPacketActivity;
import com.ixrador.laizhegou.ui.ShowOrderActivity;
import com.ixrador.laizhegou.ui.SignActivity;
import com.ixrador.laizhegou.ui.StoreListActivity;
import com.ixrador.laizhegou.ui.anew.GuidePurchaseActivity;
import com.ixrador.laizhegou.ui.anew.IntegralValidityPeriodActivity;
import com.ixrador.laizhegou.ui.anew.IntegrationMallActivity;
import com.ixrador.laizhegou.ui.anew.NewLoginActivity;
import com.ixrador.laizhegou.ui.anew.PurchaseActivity;
import com.ixrador.laizhegou.ui.bean.ShopHomeBean;
import com.ixrador.laizhegou.user.AgentApplyActivity;
import com.ixrador.laizhegou.user.UserManager;
import com.ixrador.laizhegou.user.response.LaunchResponse;
import com.ixrador.laizhegou.utils.NotificationUtils;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.WebViewUtil;
import com.ixrador.laizhegou.utils.verifycode.RegexUtils;

import java.io.Serializable;
import java.util.Map;

/**
 * Each overridden callback runs when the push SDK delivers that event to this service; only the
 * notification-received paths and onMessage post anything.
 */
public class MyMessageIntentService extends AliyunMessageIntentService {
    private static final String TAG = "MyMessageIntentService";

    /**
     * 收到通知时显示自定义通知
     */
    @Override
    protected void onNotification(Context context, String s, String s1, Map<String, String> map) {
        String notificationId = map.get("_ALIYUN_NOTIFICATION_ID_");
        // The title s and summary s1 become the notification text, and the extras map decides the
        // tap target.
        displayNotificaton(context, s, s1, map);
    }

    /**
     * A pass-through message has no display of its own, so one is built here, and a tap always
     * opens MainActivity whatever the message holds.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        Log.i(TAG, "收到一条推送消息 ： " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
        // Serializes the whole message object with fastjson so every field shows in the log, not
        // just title and content.
        Log.i(TAG, "收到一条推送消息 ： " + JSON.toJSONString(cPushMessage));
        Log.e(TAG, "onMessage, messageId: ");
        NotificationManager mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The NotificationUtils instance is created only for its constructor's work on Android 8.0
        // and later, before the builder names ANDROID_CHANNEL_ID, and is then dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) new NotificationUtils(context);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationUtils.ANDROID_CHANNEL_ID).setSmallIcon(R.drawable.app_icon);
        builder.setTicker(cPushMessage.getTitle());
        builder.setContentTitle(cPushMessage.getTitle());
        builder.setContentText(cPushMessage.getContent());
        Intent intent = new Intent(context, MainActivity.class);
        // Request code 30 and FLAG_CANCEL_CURRENT cancel the previous PendingIntent from this path
        // and make a new one on every message.
        PendingIntent pendingIntent = PendingIntent.getActivities(context, 30, new Intent[]{intent}, PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setContentIntent(pendingIntent);
        // The fixed id 1 means each new message replaces the previous message notification rather
        // than stacking beside it.
        mManager.notify(1, builder.build());
    }




    /**
     * 从通知栏打开通知的扩展处理
     */
    @Override
    protected void onNotificationOpened(Context context, String s, String s1, String s2) {
        Log.e(TAG, "onNotificationOpened, messageId: ");
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service, not
        // from an activity.
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Calls the service's own startActivity, so the context argument is not used.
        startActivity(intent);
    }
    /**
     * 通知删除回调
     */
    @Override
    protected void onNotificationRemoved(Context context, String s) {
        Log.e(TAG, "onNotificationRemoved, messageId: ");
    }

    /**
     * Shows the same notification as onNotification; the extra int and two strings the SDK
     * supplies are ignored.
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String s, String s1, Map<String, String> map, int i, String s2, String s3) {
        Log.e(TAG, "onNotificationReceivedInApp, messageId: ");
        displayNotificaton(context, s, s1, map);
    }

    /**
     * Only logs; no screen is opened for a click with no action.
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String s, String s1, String s2) {
        Log.e(TAG, "onNotificationClickedWithNoAction, messageId: ");
    }

    /**
     * 根据推送参数构建通知及其点击跳转
     */
    private void displayNotificaton(Context context, String s, String s1, Map<String, String> map) {
        // Uses the service itself as the Context here and for the builder, while the context
        // argument is kept for building the target Intents.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) new NotificationUtils(this);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NotificationUtils.ANDROID_CHANNEL_ID)
                .setSmallIcon(R.drawable.app_icon)
                .setContentTitle(s)
                .setAutoCancel(true)
                .setVibrate(new long[]{500, 500})//通知定制(震动)
                .setOnlyAlertOnce(true)
                .setContentText(s1)
                .setPriority(4);
        // Truncating the millisecond clock to int gives a per-post id that serves as both the
        // notification id and the PendingIntent request code, so one post does not overwrite
        // another's extras. Two posts in the same millisecond share an id, and the later one
        // replaces the earlier.
        int id = (int) System.currentTimeMillis();
        // Without a "params" extra the tap simply opens MainActivity.
        if (map.get("params") != null) {
            // Gson maps the JSON string in "params" onto AdBean, whose app_adtype, catid,
            // url_type, url and name drive the branches below.
            ShopHomeBean.AdBean adBean = new Gson().fromJson(map.get("params"), ShopHomeBean.AdBean.class);
            Intent intent = new Intent();
            if ("0".equals(adBean.getApp_adtype())) {//跳转网页
                // catid "0" means a plain URL; any other catid opens that category's store list
                // under the push's name.
                if ("0".equals(adBean.getCatid())) {//0：url
                    // With url_type "0" the web page opens even if the url fails the URL check;
                    // the check only decides whether FLAG_ACTIVITY_NEW_TASK is added.
                    if ("0".equals(adBean.getUrl_type())) {
                        intent = new Intent(context, HttpActivity.class);
                        intent.putExtra("title", adBean.getName());
                        intent.putExtra("url", adBean.getUrl());
                        if (RegexUtils.isURL(adBean.getUrl()))
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        // For any other url_type, an invalid url leaves the empty Intent from
                        // above in place.
                        if (RegexUtils.isURL(adBean.getUrl())) {
                            intent = new Intent(context, HttpActivity.class);
                            intent.putExtra("url", adBean.getUrl());
                            // An empty name falls back to the title "商品明细".
                            intent.putExtra("title", TextUtils.isEmpty(adBean.getName())?"商品明细":adBean.getName());
                        }
                    }
                } else {
                    intent = new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("title", adBean.getName())
                            .putExtra("Catid", adBean.getCatid())
                            .setClass(context, StoreListActivity.class);
                }
            } else if (MainActivity.context == null && adBean.getApp_adtype().matches("2[3-6]")) {
                // Types 23 to 26 take the main screen's tabs; before it has run, it opens instead.
                intent = new Intent(context, MainActivity.class);
            } else {
                // From here app_adtype must be a decimal integer; a non-numeric value makes
                // parseInt throw, and no notification is posted.
                switch (Integer.parseInt(adBean.getApp_adtype())) {
                    case 0:
                        if (RegexUtils.isURL(adBean.getUrl())) {
                            intent = new Intent(context, HttpActivity.class);
                            intent.putExtra("url", adBean.getUrl());
                            intent.putExtra("title", TextUtils.isEmpty(adBean.getName())?"商品明细":adBean.getName());
                        }
                        break;
                    case 23:
                        intent = new Intent(context, PddActivity.class);
                        Bundle bundle = new Bundle();
                        // Passes the tabs the running MainActivity holds, so this branch is only
                        // reached when MainActivity.context is set.
                        bundle.putSerializable("tabs", (Serializable) MainActivity.context.getTabs());
                        // Cases 23 to 26 build the same PddActivity Intent and differ only in this
                        // "type" string: "pdd", "jd", "taobao" or "tmall".
                        bundle.putString("type", "pdd");
                        intent.putExtras(bundle);
                        break;
                    case 24:
                        intent = new Intent(context, PddActivity.class);
                        bundle = new Bundle();
                        bundle.putSerializable("tabs", (Serializable) MainActivity.context.getTabs());
                        bundle.putString("type", "jd");
                        intent.putExtras(bundle);
                        break;
                    case 25:
                        intent = new Intent(context, PddActivity.class);
                        bundle = new Bundle();
                        bundle.putSerializable("tabs", (Serializable) MainActivity.context.getTabs());
                        bundle.putString("type", "taobao");
                        intent.putExtras(bundle);
                        // Of the four platform cases, only "taobao" adds FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        break;
                    case 26:
                        intent = new Intent(context, PddActivity.class);
                        bundle = new Bundle();
                        bundle.putSerializable("tabs", (Serializable) MainActivity.context.getTabs());
                        bundle.putString("type", "tmall");
                        intent.putExtras(bundle);
                        break;
                    case 8:
                        // The Tmall page URL comes from the launch data held by UserManager.
                        LaunchResponse launchResponse = UserManager.getManager().getLaunchResponse();
                        intent = new Intent(context, HttpActivity.class);
                        intent.putExtra("url", launchResponse.getTmall_url());
                        intent.putExtra("title", "天猫超市");
                        break;
                    case 9://跳转h5
                        // When checkLogin returns false the Intent stays empty; cases 13 and 15
                        // act the same way.
                        if (WebViewUtil.checkLogin(context, true)) {
                            intent = new Intent(context, HttpActivity.class);
                            intent.putExtra("url", "inviteFriends.html");
                            intent.putExtra("title", "邀请好友");
                        }
                        break;
                    case 10:
                        // Without login, break keeps the empty Intent and the notification is
                        // still posted.
                        if (!WebViewUtil.checkLogin(context, true)) break;
                        // An is_agent value of "1", in any case, opens LianMenActivity; every
                        // other value opens AgentApplyActivity.
                        if ("1".equalsIgnoreCase(UserManager.getManager().getCurrentUser().getUser().getIs_agent())) {
                            intent = new Intent(context, LianMenActivity.class);
                        } else {
                            intent = new Intent(context, AgentApplyActivity.class);
                        }
                        break;
                    case 11:
                        intent = new Intent(context, RebateActivity.class);
                        break;
                    case 12:
                        intent = new Intent(context, ShowOrderActivity.class);
                        break;
                    case 13:
                        if (WebViewUtil.checkLogin(context, true))
                        intent = new Intent(context, RedPacketActivity.class);
                        break;
                    case 14:
                        // Unlike the other login checks, this one returns, so no notification is
                        // posted at all when checkLogin is false.
                        if (!WebViewUtil.checkLogin(context, true)) return;
                        intent = new Intent(context, SignActivity.class);
                        break;
                    case 15:
                        if (WebViewUtil.checkLogin(context, true))
                        intent = new Intent(context, IntegralMallActivity.class);
                        break;
                    case 16:
                        // Type 16 keeps the empty Intent.
                        break;
                    case 17:
                    case 18://分享赚钱
                    case 19://宝贝海报
                    case 21:
                    case 22:
                        // Defers to the String overload, which maps 18, 19, 21 and 22; type 17
                        // matches none of its cases and gets an Intent with no target.
                        intent = gotoActivity(context, adBean.getApp_adtype());
                        break;
                    case 200:
                        // Types 200 to 203 go through the Class overload, which redirects to
                        // NewLoginActivity unless "flag_1" is set.
                        intent = gotoActivity(context, GuidePurchaseActivity.class);
                        break;
                    case 201://购物积分
                        intent = gotoActivity(context, IntegrationMallActivity.class);
                        break;
                    case 202:
                        intent = gotoActivity(context, PurchaseActivity.class);
                        break;
                    case 203://过期积分
                        intent = gotoActivity(context, IntegralValidityPeriodActivity.class);
                        break;
                    default:
                        intent = new Intent(context, HttpActivity.class);
                        // Builds a relative page URL from the type and catid; type "30" with catid
                        // "Shoes" gives "./frame1.html?type=30&title=Shoes" and the title "Shoes".
                        intent.putExtra("url", "./frame1.html?type=" + adBean.getApp_adtype()  + "&title="+ adBean.getCatid());
                        intent.putExtra("title", TextUtils.isEmpty(adBean.getCatid())?"商品明细":adBean.getCatid());
                        break;
                }
            }
            // FLAG_UPDATE_CURRENT with the per-post id keeps this PendingIntent apart from those
            // of earlier posts.
            builder.setContentIntent(PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        } else {
            Intent intent = new Intent();
            // The application context is enough here because the class name alone picks the
            // target.
            intent.setClass(getApplicationContext(), MainActivity.class);
            builder.setContentIntent(PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        }
        // The same id as the PendingIntent request code, so a later post with a different id sits
        // beside this one.
        notificationManager.notify(id, builder.build());
    }
    /**
     * Maps 21, 22, 18 and 19 to their activities; any other number returns an Intent with no
     * component, and a non-numeric string makes parseInt throw.
     */
    public Intent gotoActivity(Context context, String type){
        Intent intent = new Intent();
        switch (Integer.parseInt(type)){
            case 21:
                intent.setClass(context, CircleActivity.class);
                break;
            case 22:
                intent.setClass(context, GoodsRankActivity.class);
                break;
            case 18://分享赚钱
                intent.setClass(context, GoodsShareActivity.class);
                break;
            case 19://宝贝海报
                intent.setClass(context, PosterActivity.class);
                break;
        }
        return intent;
    }
    /**
     * Returns an Intent for cls when SpUtils reports the "flag_1" boolean as true in the App
     * preferences, otherwise an Intent for NewLoginActivity.
     */
    public Intent gotoActivity(Context context, Class<?> cls){
        Intent intent = null;
        if (SpUtils.getBoolean(App.getApp(), "flag_1")){
            intent = new Intent(context, cls);
        }else {
            intent = new Intent(context, NewLoginActivity.class);
        }
        return intent;
    }
}
