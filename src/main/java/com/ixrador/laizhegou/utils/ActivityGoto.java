/*
 * Builds Intents for the app's screens and starts them from a caller-supplied Context, through one
 * lazily created shared instance. Many routes first pass a login gate, either checkLogin or the
 * stored flag_1 preference, and open NewLoginActivity instead when it fails. The openMenu
 * overloads pull a type code, catid, url type, url and name out of different ad and menu beans and
 * hand them to publicOpenMenu, which picks a screen from those codes and falls back to a web page
 * for unknown ones. Every method that casts the Context to Activity or calls
 * overridePendingTransition needs an Activity as its Context.
 */
package com.ixrador.laizhegou.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.MainActivity;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.base.GoodsInfo;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.CircleActivity;
import com.ixrador.laizhegou.ui.DetailActivity;
import com.ixrador.laizhegou.ui.GoodsRankActivity;
import com.ixrador.laizhegou.ui.GoodsShareActivity;
import com.ixrador.laizhegou.ui.HttpActivity;
import com.ixrador.laizhegou.ui.IntegralMallActivity;
import com.ixrador.laizhegou.ui.LianMenActivity;
import com.ixrador.laizhegou.ui.MemberUpdateNewActivity;
import com.ixrador.laizhegou.ui.PddActivity;
import com.ixrador.laizhegou.ui.PosterActivity;
import com.ixrador.laizhegou.ui.RebateActivity;
import com.ixrador.laizhegou.ui.RedPacketActivity;
import com.ixrador.laizhegou.ui.ShowOrderActivity;
import com.ixrador.laizhegou.ui.SignActivity;
import com.ixrador.laizhegou.ui.StoreListActivity;
import com.ixrador.laizhegou.ui.anew.GoodsDetailsActivity;
import com.ixrador.laizhegou.ui.anew.GuidePurchaseActivity;
import com.ixrador.laizhegou.ui.anew.IndependentMallActivity;
import com.ixrador.laizhegou.ui.anew.IntegralValidityPeriodActivity;
import com.ixrador.laizhegou.ui.anew.IntegrationMallActivity;
import com.ixrador.laizhegou.ui.anew.NewLoginActivity;
import com.ixrador.laizhegou.ui.anew.OfflineOrderActivity;
import com.ixrador.laizhegou.ui.anew.PurchaseActivity;
import com.ixrador.laizhegou.ui.bean.ShopHomeBean;
import com.ixrador.laizhegou.ui.bean.StoreListBean;
import com.ixrador.laizhegou.ui.bean.UserAdBean;
import com.ixrador.laizhegou.ui.live.AttestationActivity;
import com.ixrador.laizhegou.ui.live.Bean.AnchorBean;
import com.ixrador.laizhegou.ui.live.Bean.LiveListBean;
import com.ixrador.laizhegou.ui.live.Bean.VideoListBean;
import com.ixrador.laizhegou.ui.live.CommitActivity;
import com.ixrador.laizhegou.ui.live.GoLiveActivity;
import com.ixrador.laizhegou.ui.live.LiveActivity;
import com.ixrador.laizhegou.ui.live.LivingActivity;
import com.ixrador.laizhegou.ui.live.LivingPushActivity;
import com.ixrador.laizhegou.ui.live.VideoActivity;
import com.ixrador.laizhegou.ui.live.request.AnchorRequest;
import com.ixrador.laizhegou.user.AgentApplyActivity;
import com.ixrador.laizhegou.user.UserManager;
import com.ixrador.laizhegou.user.bean.PddGoodsBean;
import com.ixrador.laizhegou.user.response.LaunchResponse;
import com.ixrador.laizhegou.utils.verifycode.RegexUtils;

import java.io.Serializable;

import me.iwf.photopicker.PhotoPickerActivity;
import me.iwf.photopicker.utils.PhotoPickerIntent;

/**
 * 打开View
 */

public class ActivityGoto {
    /**
     * Created on first getInstance call and reused afterwards; the class keeps no other state, so
     * all calls share only this object.
     */
    private static ActivityGoto instance;

    /**
     * The outer null check skips locking once the instance exists; the inner check inside the lock
     * stops two threads that both saw null from each creating one.
     */
    public static ActivityGoto getInstance() {
        if (instance == null) {
            synchronized (ActivityGoto.class) {
                if (instance == null) {
                    instance = new ActivityGoto();
                }
            }
        }
        return instance;
    }

    /**
     * requestCode comes back in the caller's onActivityResult;
     * the picker allows one photo in a four-column grid.
     */
    public void gotoPhotoPickerActivity(Activity activity, int requestCode) {
        //跳转相册
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        PhotoPickerIntent.setPhotoCount(intent, 1);
        PhotoPickerIntent.setColumn(intent, 4);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * html 跳转
     */


    public void onHtml(Context context, String url, String title) {
        // Shared web-page route: HttpActivity reads the page from "url" and its header text from
        // "title".
        Intent intent = new Intent(context, HttpActivity.class);
        intent.putExtra("url", url);
        // A null or empty title shows the fixed goods-detail caption instead of a blank header.
        intent.putExtra("title", TextUtils.isEmpty(title) ? "商品明细" : title);
        // The cast on the next line needs an Activity; a non-Activity Context fails with
        // ClassCastException after the screen has already been started.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * 天猫超市
     *
     * @param context
     */
    public void onTianmao(Context context) {
        // Reads the launch data cached in UserManager; the Tmall page address comes from there
        // rather than from the caller.
        LaunchResponse launchResponse = UserManager.getManager().getLaunchResponse();
        Intent intent = new Intent(context, HttpActivity.class);
        String url = launchResponse.getTmall_url();
        intent.putExtra("url", url);
        intent.putExtra("title", "天猫超市");
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * 检查登录
     */
    public boolean checkLogin(Context context, boolean isFinish) {
        // Returns false only when no user is logged in and isFinish is true, after opening the
        // login screen; with isFinish false it returns true even with no user, so callers must
        // pass true to be gated.
        try {
            if (UserManager.getManager().getCurrentUser() == null && isFinish) {
                context.startActivity(new Intent(context, NewLoginActivity.class));
                return false;
            }
        } catch (Exception e) {
            // Any exception from the user lookup is printed and the method still returns true, so
            // the caller goes on as if logged in.
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 邀请好友
     * 检查登录
     */
    public void onInviteFriends(Context context) {
        // On false the login screen has already been started, so this just stops.
        if (!checkLogin(context, true)) return;
        Intent intent = new Intent(context, HttpActivity.class);
        String url = "inviteFriends.html";
        intent.putExtra("url", url);
        intent.putExtra("title", "邀请好友");
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * 聊聊赚钱
     *
     * @param context
     */
    public void onNeedMoney(Context context) {
        if (!checkLogin(context, true)) return;
        // Agent status is compared to "1" ignoring case; any other value, including null, sends
        // the user to the agent application screen instead of LianMenActivity.
        if ("1".equalsIgnoreCase(UserManager.getManager().getCurrentUser().getUser().getIs_agent())) {
            context.startActivity(new Intent(context, LianMenActivity.class));
        } else
            context.startActivity(new Intent(context, AgentApplyActivity.class));
    }

    /**
     * 查看优惠券
     */
    public void onCheckQuan(Context context) {
        // Opens without a login check, unlike the red packet, sign-in and points routes.
        Intent intent = new Intent(context, RebateActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * 分享晒单
     *
     * @param context
     */
    public void onShareOrder(Context context) {
        context.startActivity(new Intent(context, ShowOrderActivity.class));
        ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * 我的红包
     *
     * @param context
     */
    public void onRed(Context context) {
        // Only this route among the login-gated ones opens without the fade transition.
        if(checkLogin(context,true)){
            context.startActivity(new Intent(context, RedPacketActivity.class));
        }
    }

    /**
     * 每日签到
     *
     * @param context
     */
    public void onSign(Context context) {
        if(!checkLogin(context,true)){
            return;
        }
        Intent intent = new Intent(context, SignActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * 积分兑换
     *
     * @param context
     */
    public void onRedit(Context context) {
        if(checkLogin(context,true)) {
            Intent intent = new Intent(context, IntegralMallActivity.class);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }


    /**
     * Second dispatcher for share, poster, circle and ranking screens, keyed by a numeric string;
     * codes other than 18, 19, 21 and 22 open nothing.
     */
    public void gotoActivity(Context mContext, String type) {
        Intent intent;
        // A null or non-numeric type throws NumberFormatException here.
        switch (Integer.parseInt(type)) {
            case 18://分享获收益
                intent = new Intent().setClass(mContext, GoodsShareActivity.class);
                mContext.startActivity(intent);
                break;
            case 19://分享赚收益
                intent = new Intent().setClass(mContext, PosterActivity.class);
                mContext.startActivity(intent);
                break;
            case 21:
                intent = new Intent().setClass(mContext, CircleActivity.class);
                mContext.startActivity(intent);
                break;
            case 22://商品排行榜
                intent = new Intent().setClass(mContext, GoodsRankActivity.class);
                mContext.startActivity(intent);
                break;
        }
    }


    /**
     * The four platform routes differ only in the "type" string; each reads tabs from
     * MainActivity.context, so that main screen must already exist.
     */
    public void gotoTMall(Activity mContext) {
        Intent intent = new Intent(mContext, PddActivity.class);
        Bundle bundle = new Bundle();
        // The tab list is the main screen's, and must be Serializable to go into the bundle;
        // PddActivity tells the four platforms apart only by "type".
        bundle.putSerializable("tabs", (Serializable) MainActivity.context.getTabs());
        bundle.putString("type", "tmall");
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    public void gotoTaoBao(Activity mContext) {
        Intent intent = new Intent(mContext, PddActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("tabs", (Serializable) MainActivity.context.getTabs());
        bundle.putString("type", "taobao");
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    public void gotoPdd(Activity mContext) {
        Intent intent = new Intent(mContext, PddActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("tabs", (Serializable) MainActivity.context.getTabs());
        bundle.putString("type", "pdd");
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    public void gotoJd(Activity mContext) {
        Intent intent = new Intent(mContext, PddActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("tabs", (Serializable) MainActivity.context.getTabs());
        bundle.putString("type", "jd");
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * A type_id of 0 stays on the main screen and switches its tab to "101"; any other value opens
     * IndependentMallActivity.
     */
    public void gotoNewMall(Activity mContext, int type_id) {


        if (type_id == 0)
            MainActivity.context.setTabs("101");
        else {
            mContext.startActivity(new Intent().setClass(mContext, IndependentMallActivity.class));
        }
    }

    public void gotoLiving(Activity mContext, LiveListBean bean) {
        Intent living = new Intent(mContext, LivingActivity.class);
        Bundle bundle = new Bundle();
        // The bean goes into the bundle as Serializable under "live"; VideoActivity reads its bean
        // under "video" in the same way.
        bundle.putSerializable("live", bean);
        living.putExtras(bundle);
        mContext.startActivity(living);
    }

    public void gotoVideo(Activity mContext, VideoListBean bean) {
        Intent video = new Intent(mContext, VideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("video", bean);
        video.putExtras(bundle);
        mContext.startActivity(video);
    }

    public void gotoLive(Context mContext) {
        // flag_1 is read from the application context rather than mContext, so the gate is the
        // same whichever screen calls this.
        Intent intent = SpUtils.getBoolean(App.getApp(), "flag_1") ? new Intent(mContext, LiveActivity.class) : new Intent(mContext, NewLoginActivity.class);
        mContext.startActivity(intent);
    }

    public void gotoPushLive(Activity mContext, LiveListBean bean) {
        Intent push = new Intent(mContext, LivingPushActivity.class);
        // The push screen gets only the stream address and the live id, not the whole bean as
        // gotoLiving does.
        push.putExtra("pushurl", bean.getLive_url());
        push.putExtra("id", bean.getId());
        mContext.startActivity(push);
    }

    public void gotoMyLive(Context mContext) {
        // Looks up the anchor record for the stored uid asynchronously; the screen opens only
        // after the response arrives.
        HttpUtil.call(new AnchorRequest(SpUtils.getString(mContext, "uid")), new CirclesHttpCallBack<AnchorBean>() {
            @Override
            public void onSuccess(AnchorBean data, String message) {
                Intent intent;
                // Status -1 or 2 leads to certification, 1 to the go-live screen, and any other
                // value, such as 0, to a fixed "under review" message screen.
                if (data.getStatus() == -1 | data.getStatus() == 2) {
                    intent = new Intent(mContext, AttestationActivity.class);
                } else if (data.getStatus() == 1) {
                    intent = new Intent(mContext, GoLiveActivity.class);
                } else {
                    intent = new Intent(mContext, CommitActivity.class);
                    intent.putExtra("title", "实名认证");
                    intent.putExtra("type", "0");
                    intent.putExtra("msg", "审核中，请耐心等待");
                }
                mContext.startActivity(intent);
            }

            // On failure nothing is shown and no screen opens.
            @Override
            public void onFail(String errcode, String message) {

            }
        });
    }

    public void gotoMemberUpdate(Context mContext, int type) {
        Intent intent;
        // type reaches MemberUpdateNewActivity only when flag_1 is true; the login screen gets no
        // extras.
        if (SpUtils.getBoolean(App.getApp(), "flag_1")) {
            intent = new Intent(mContext, MemberUpdateNewActivity.class);
            intent.putExtra("type", type);
        } else {
            intent = new Intent(mContext, NewLoginActivity.class);
        }
        mContext.startActivity(intent);

    }

    public void gotoGoodsDetail(Activity activity, GoodsInfo info) {
        Intent detail = new Intent(activity, DetailActivity.class);
        // Example: num_iid 123 gives "detailPage.html?numiid=123", a relative page path for
        // DetailActivity to load.
        detail.putExtra("url", "detailPage.html?numiid=" + info.getNum_iid());
        detail.putExtra("title", "商品明细");
        detail.putExtra("shopItemInfo", info);
        activity.startActivity(detail);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Ad beans supply their app_adtype as the type code; the menu-bean overloads below supply
     * their own type field instead.
     */
    public void openMenu(Context mContext, PddGoodsBean.AdBean result) {
        publicOpenMenu(mContext, result.getApp_adtype(), result.getCatid(), result.getUrl_type(), result.getUrl(), result.getName());
    }

    public void openMenu(Context mContext, StoreListBean.AdBean result) {
        publicOpenMenu(mContext, result.getApp_adtype(), result.getCatid(), result.getUrl_type(), result.getUrl(), result.getName());
    }

    public void openMenu(Context mContext, ShopHomeBean.AdsmallBean result) {
        publicOpenMenu(mContext, result.getApp_adtype(), result.getCatid(), result.getUrl_type(), result.getUrl(), result.getName());
    }

    public void openMenu(Context mContext, ShopHomeBean.AdBean result) {
        // Logs the whole ad bean as JSON before routing, unlike the other overloads.
        Log.i("tag", "openMenu: " + JSON.toJSONString(result));
        publicOpenMenu(mContext, result.getApp_adtype(), result.getCatid(), result.getUrl_type(), result.getUrl(), result.getName());
    }

    public void openMenu(Context mContext, UserAdBean.AdBean result) {
        publicOpenMenu(mContext, result.getApp_adtype(), result.getCatid(), result.getUrl_type(), result.getUrl(), result.getName());
    }

    public void openMenu(Context mContext, StoreListBean.MenuBean bean) {
        publicOpenMenu(mContext, bean.getType(), bean.getCatid(), bean.getUrl_type(), bean.getUrl(), bean.getName());
    }

    public void openMenu(Context mContext, ShopHomeBean.MenuBean bean) {
        publicOpenMenu(mContext, bean.getType(), bean.getCatid(), bean.getUrl_type(), bean.getUrl(), bean.getName());
    }

    /**
     * type "0" is handled by page url or category; every other type is parsed as an integer code
     * and switched on, so a null or non-numeric type throws NumberFormatException.
     */
    private void publicOpenMenu(Context mContext, String type, String catid, String urlType, String url, String name) {
        Intent intent;
        if ("0".equals(type)) {
            // catid "0" means a plain link; any other catid opens the store list filtered by that
            // category.
            if ("0".equals(catid)) {
                // urlType "0" starts HttpActivity directly with the raw name as title and no
                // transition; other url types go through onHtml, which fades and replaces an empty
                // name with the default title.
                if (urlType.equals("0")) {
                    intent = new Intent(mContext, HttpActivity.class);
                    intent.putExtra("title", name);
                    intent.putExtra("url", url);
                    // A url that fails the URL check is dropped silently and nothing opens.
                    if (RegexUtils.isURL(url))
                        mContext.startActivity(intent);
                } else {
                    if (RegexUtils.isURL(url))
                        onHtml(mContext, url, name);
                }
            } else {
                // Passes the category under the key "Catid" with a capital C.
                intent = new Intent().putExtra("title", name).putExtra("Catid", catid).setClass(mContext, StoreListActivity.class);
                mContext.startActivity(intent);
            }
        } else {
            switch (Integer.parseInt(type)) {
                // Unreachable when type is exactly "0", since that string takes the branch above;
                // it is still hit for strings like "00" that parse to 0.
                case 0:
                    if (RegexUtils.isURL(url))
                        onHtml(mContext, url, "");
                    break;
                case 24:
                    // Codes 23 to 26 cast to Activity, so these menus need an Activity.
                    gotoJd((Activity) mContext);
                    break;
                case 25:
                    gotoTaoBao((Activity) mContext);
                    break;
                case 26:
                    gotoTMall((Activity) mContext);
                    break;
                case 18:
                case 19:
                case 21:
                case 22:
                case 17:
                    ActivityGoto.getInstance().gotoActivity(mContext, type);
                    break;
                case 23:
                    gotoPdd((Activity) mContext);
                    break;
                case 200:
                    // Codes 200 to 203 and 205 are gated by flag_1 and open the login screen when
                    // it is false.
                    gotoActivity(mContext, GuidePurchaseActivity.class);//导购中心
                    break;
                case 201:
                    gotoActivity(mContext, IntegrationMallActivity.class);//积分商城
                    break;
                case 202:
                    gotoActivity(mContext, PurchaseActivity.class);//高佣购物
                    break;
                case 203:
                    gotoActivity(mContext, IntegralValidityPeriodActivity.class);//积分有效期查询
                    break;
                case 205: // a code no menu switch of the app uses (ShopHomeFragment's 204 is the guide flash sale)
                    gotoActivity(mContext, OfflineOrderActivity.class);//线下订单
                    break;
                case 28://商品详情
                    intent = new Intent(mContext, GoodsDetailsActivity.class);
                    // For this code the url field carries the goods id, not an address.
                    intent.putExtra("goods_id", url);
                    mContext.startActivity(intent);
                    break;
                case 900:
                    ActivityGoto.getInstance().gotoLive(mContext);
                    break;
                case 901:
                    ActivityGoto.getInstance().gotoMyLive(mContext);
                    break;
                case 902:
                    ActivityGoto.getInstance().gotoMemberUpdate(mContext, 2);
                    break;
                case 8://天猫超市
                    onTianmao(mContext);
                    break;
                case 9: //邀请好友
                    onInviteFriends(mContext);
                    break;
                case 10://聊聊赚钱
                    onNeedMoney(mContext);
                    break;
                case 11://查看优惠券
                    onCheckQuan(mContext);
                    break;
                case 12://分享晒单
                    onShareOrder(mContext);
                    break;
                case 13://我的红包
                    onRed(mContext);
                    break;
                case 14://每日签到
                    onSign(mContext);
                    break;
                case 15://积分兑换
                    onRedit(mContext);
                    break;
                // Code 16 is accepted but opens nothing.
                case 16:
                    break;
                default:
                    // Unknown codes open a generic frame page; for type "7" and name "Sale" the
                    // url is "./frame1.html?type=7&title=Sale", with the name added unencoded.
                    ActivityGoto.getInstance().onHtml(mContext, "./frame1.html?type=" + type + "&title=" + name, name);
                    break;
            }
        }
    }

    /**
     * 打开到新页面
     *
     * @param context
     * @param cls
     */
    public void gotoActivity(Context context, Class<?> cls) {
        // Opens the requested screen only when flag_1 is true; otherwise opens the login screen
        // and the requested class is not started.
        Intent intent = SpUtils.getBoolean(App.getApp(), "flag_1") ? new Intent(context, cls) : new Intent(context, NewLoginActivity.class);
        context.startActivity(intent);
    }
}
