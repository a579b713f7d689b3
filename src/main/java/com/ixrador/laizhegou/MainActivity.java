package com.ixrador.laizhegou;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ali.auth.third.core.util.CommonUtils;
import com.ixrador.commonlibrary.util.SPUtil;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.base.GoodsInfo;
import com.ixrador.laizhegou.global.SaveLoginInfo;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.AdvertActivity;
import com.ixrador.laizhegou.ui.CheckPermissionsActivity;
import com.ixrador.laizhegou.ui.DetailActivity;
import com.ixrador.laizhegou.ui.SearchActvity;
import com.ixrador.laizhegou.ui.anew.GoodsDetailsActivity;
import com.ixrador.laizhegou.ui.anew.IndependentMallFragment;
import com.ixrador.laizhegou.ui.anew.NewLoginActivity;
import com.ixrador.laizhegou.ui.anew.NewMyFragment;
import com.ixrador.laizhegou.ui.anew.ShoppingCartFragment;
import com.ixrador.laizhegou.ui.bean.GoodsTypeBean;
import com.ixrador.laizhegou.ui.fragment.AgentApplyFragment;
import com.ixrador.laizhegou.ui.fragment.CircleFragment;
import com.ixrador.laizhegou.ui.fragment.DistributionFragment;
import com.ixrador.laizhegou.ui.fragment.ExchangeCreditFragment;
import com.ixrador.laizhegou.ui.fragment.FirstPageFragment;
import com.ixrador.laizhegou.ui.fragment.FivePageFragment;
import com.ixrador.laizhegou.ui.fragment.FourPageFragment;
import com.ixrador.laizhegou.ui.fragment.GoodsRankFragment;
import com.ixrador.laizhegou.ui.fragment.GoodsShareFragment;
import com.ixrador.laizhegou.ui.fragment.JdFragment;
import com.ixrador.laizhegou.ui.fragment.LianMenFragment;
import com.ixrador.laizhegou.ui.fragment.MemberUpdateFragment;
import com.ixrador.laizhegou.ui.fragment.MyFragment;
import com.ixrador.laizhegou.ui.fragment.NewFragment;
import com.ixrador.laizhegou.ui.fragment.PddFragment;
import com.ixrador.laizhegou.ui.fragment.RebateFragment;
import com.ixrador.laizhegou.ui.fragment.RedPacketFragment;
import com.ixrador.laizhegou.ui.fragment.SecondPageFragment;
import com.ixrador.laizhegou.ui.fragment.SelectFragment;
import com.ixrador.laizhegou.ui.fragment.ShowOrderFragment;
import com.ixrador.laizhegou.ui.fragment.SignFragment;
import com.ixrador.laizhegou.ui.fragment.StoreListFragment;
import com.ixrador.laizhegou.ui.anew.StoreFragment;
import com.ixrador.laizhegou.ui.fragment.ThirdPageFragment;
import com.ixrador.laizhegou.ui.live.fragment.LiveFragment;
import com.ixrador.laizhegou.updatedialog.CommomDialog;
import com.ixrador.laizhegou.updatedialog.utils.DialogSearch;
import com.ixrador.laizhegou.user.UserManager;
import com.ixrador.laizhegou.user.bean.CouponSearchBean;
import com.ixrador.laizhegou.user.bean.UserInfoBean;
import com.ixrador.laizhegou.user.request.CouponSearchRequest;
import com.ixrador.laizhegou.user.response.LaunchResponse;
import com.ixrador.laizhegou.utils.CountSign;
import com.ixrador.laizhegou.utils.DownloadService;
import com.ixrador.laizhegou.utils.JsonUtil;
import com.ixrador.laizhegou.utils.NotificationsUtils;
import com.ixrador.laizhegou.utils.SelectorUtil;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.ToastUtils;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;
import com.umeng.socialize.net.utils.Base64;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends CheckPermissionsActivity {
    public static MainActivity context;
    private BottomBar bottomBar;
    private FrameLayout framelayout_network;
    private ConnectivityManager connectivityManager;
    private FragmentManager manager;
    private FragmentTransaction transaction;
    private List<Fragment> fragmentList = new ArrayList<>();
    private FirstPageFragment firstPageFragment;
    private SecondPageFragment secondPageFragment;
    private ThirdPageFragment thirdPageFragment;
    private FourPageFragment fourPageFragment;
    private FivePageFragment fivePageFragment;
    private SelectFragment selectFragment;
    private RebateFragment rebateFragment;
    private ShowOrderFragment showOrderFragment;
    private MyFragment myFragment;
    private LianMenFragment lianMenFragment;
    private RedPacketFragment redPacketFragment;
    private SignFragment signFragment;
    private ExchangeCreditFragment exchangeCreditFragment;
    private AgentApplyFragment agentApplyFragment;
    private LaunchResponse launchResponse;
    private DistributionFragment distributionFragment;
    private GoodsShareFragment goodsShareFragment;
    private StoreListFragment storeListFragment;
    private StoreFragment storeFragment;
    private GoodsRankFragment goodsRankFragment;
    private CircleFragment circleFragment;
    private Fragment currentFragment;
    private PddFragment pddFragment;
    private JdFragment jdFragment;
    private NewMyFragment newMyFragment;
    private IndependentMallFragment independentMallFragment;
    private ShoppingCartFragment shoppingCartFragment;
    private MemberUpdateFragment memberUpdateFragment;
    private LiveFragment liveFragment;
    private String uid = "";
    private String token = "";
    private ClipboardManager cm;
    private DialogSearch dialogSearch = null;
    private CommomDialog commomDialog = null;
    private List<LaunchResponse.Bottom_icon> icons;
    private List<GoodsTypeBean> tabs = new ArrayList<>();
    int clickTimes = 0;

    public List<GoodsTypeBean> getTabs() {
        return tabs;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The auth url and status are reset on every launch, with -1 as the status before anything
        // is known.
        SpUtils.putString(MainActivity.this, "auth_url", "");
        SpUtils.putInt(MainActivity.this, "auth_status", -1);

        isNeedCheck = true;
        context = this;
        bottomBar = findViewById(R.id.bottomBar);
        framelayout_network = findViewById(R.id.framelayout_network);
        manager = getSupportFragmentManager();
        uid = SpUtils.getString(App.getApp(), "uid");
        token = SpUtils.getString(App.getApp(), "token");
        // After recreation the fragment manager has already re-added the old fragments. Looking
        // them up by tag puts the cached fields back, so the show methods reuse them instead of
        // adding a second copy. Each tag here has to match the one passed to transaction.add for
        // that fragment.
        if (savedInstanceState != null) {
            firstPageFragment = (FirstPageFragment) manager.findFragmentByTag("firstPage");
            selectFragment = (SelectFragment) manager.findFragmentByTag("selectPage");
            rebateFragment = (RebateFragment) manager.findFragmentByTag("rebatePage");
            showOrderFragment = (ShowOrderFragment) manager.findFragmentByTag("showOrderPage");
            lianMenFragment = (LianMenFragment) manager.findFragmentByTag("lianm");
            redPacketFragment = (RedPacketFragment) manager.findFragmentByTag("red");
            signFragment = (SignFragment) manager.findFragmentByTag("sign");
            exchangeCreditFragment = (ExchangeCreditFragment) manager.findFragmentByTag("exch");
            agentApplyFragment = (AgentApplyFragment) manager.findFragmentByTag("agent");
            secondPageFragment = (SecondPageFragment) manager.findFragmentByTag("second");
            thirdPageFragment = (ThirdPageFragment) manager.findFragmentByTag("third");
            fourPageFragment = (FourPageFragment) manager.findFragmentByTag("four");
            fivePageFragment = (FivePageFragment) manager.findFragmentByTag("five");
            distributionFragment = (DistributionFragment) manager.findFragmentByTag("distribution");
            goodsShareFragment = (GoodsShareFragment) manager.findFragmentByTag("goodsshare");
            storeListFragment = (StoreListFragment) manager.findFragmentByTag("storelist");
            storeFragment = (StoreFragment) manager.findFragmentByTag("storeFragment");
            goodsRankFragment = (GoodsRankFragment) manager.findFragmentByTag("goodsRankFragment");
            circleFragment = (CircleFragment) manager.findFragmentByTag("circleFragment");
            jdFragment = (JdFragment) manager.findFragmentByTag("jdFragment");
            pddFragment = (PddFragment) manager.findFragmentByTag("pddFragment");
            newMyFragment = (NewMyFragment) manager.findFragmentByTag("myPage");
            independentMallFragment = (IndependentMallFragment) manager.findFragmentByTag("independentMallFragment");
            shoppingCartFragment = (ShoppingCartFragment) manager.findFragmentByTag("shoppingCartFragment");
            liveFragment = (LiveFragment) manager.findFragmentByTag("LiveFragment");
            memberUpdateFragment = (MemberUpdateFragment) manager.findFragmentByTag("MemberUpdateFragment");
        }

        launchResponse = UserManager.getManager().getLaunchResponse();
        //分享文案
        SpUtils.putString(this, "share_text", launchResponse.getShare_text());
        SpUtils.putString(this, "jd_share_text", launchResponse.getJd_share_text());
        SpUtils.putString(this, "pdd_share_text", launchResponse.getPdd_share_text());

        // The user info refresh only runs when both uid and token are stored. A failure leaves the
        // saved login info as it was.
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token)) {
            UserManager.getManager().getUserInfo(uid, token, new CirclesHttpCallBack<UserInfoBean.User>() {


                @Override
                public void onSuccess(UserInfoBean.User res, String msg) {
                    SaveLoginInfo.save(App.getApp(), res);
                }

                @Override
                public void onFail(String code, String msg) {
                }
            });

        }
        // The first tab is shown right away from icons[0]. With no icon list at all it falls back
        // to type "16", which needs no icon data.
        icons = launchResponse.getBottom_icon();
        if (icons != null) {
            if (icons.size() > 0) {
                showFirstPageFragment(icons.get(0).getType(), icons.get(0));
            }
        } else {
            icons = null;
            showFirstPageFragment("16", null);
        }

        bottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(@IdRes int tabId) {
                switch (tabId) {
                    // Tab ids map to icon positions 0 to 4. When the list is shorter or missing,
                    // each tab uses its own fixed fallback type: "16", "1", "11", "12" and "17" in
                    // order.
                    case R.id.tab_first_page:
                        if (icons != null) {
                            if (icons.size() > 0) {
                                showFirstPageFragment(icons.get(0).getType(), icons.get(0));
                            } else {
                                showFirstPageFragment("16", null);
                            }
                        } else {
                            showFirstPageFragment("16", null);
                        }
                        break;
                    case R.id.tab_select:
                        if (icons != null) {
                            if (icons.size() > 1) {
                                showSecondPageFragment(icons.get(1).getType(), icons.get(1));
                            } else {
                                showSecondPageFragment("1", null);
                            }
                        } else {
                            showSecondPageFragment("1", null);
                        }
                        break;
                    case R.id.tab_rebate:
                        if (icons != null) {
                            if (icons.size() > 2) {
                                showThirdPageFragment(icons.get(2).getType(), icons.get(2));
                            } else {
                                showThirdPageFragment("11", null);
                            }
                        } else {
                            showThirdPageFragment("11", null);
                        }
                        break;
                    case R.id.tab_show_order:
                        if (icons != null) {
                            if (icons.size() > 3) {
                                showFourPageFragment(icons.get(3).getType(), icons.get(3));
                            } else {
                                showFourPageFragment("12", null);
                            }
                        } else {
                            showFourPageFragment("12", null);
                        }
                        break;
                    case R.id.tab_my:
                        if (icons != null) {
                            if (icons.size() > 4) {
                                showFivePageFragment(icons.get(4).getType(), icons.get(4));
                            } else {
                                showFivePageFragment("17", null);
                            }
                        } else {
                            showFivePageFragment("17", null);
                        }

                        break;
                }
            }
        });
        // The tab layout is picked by how many icons the launch config returns. Counts of 2, 3 and
        // 4 get matching layouts, zero gets tab_five, and every other count, or no list at all,
        // gets tab.
        if (icons != null) {
            if (icons.size() == 2) {
                bottomBar.setItems(R.xml.tab_tow);
            } else if (icons.size() == 3) {
                bottomBar.setItems(R.xml.tab_th);
            } else if (icons.size() == 4) {
                bottomBar.setItems(R.xml.tab_four);
            } else if (icons.size() == 0) {
                bottomBar.setItems(R.xml.tab_five);
            } else {
                bottomBar.setItems(R.xml.tab);
            }
        } else {
            bottomBar.setItems(R.xml.tab);
        }
        float density = getResources().getDisplayMetrics().density;
        if (icons != null) {
            new Thread().start();

            // Tab i takes its title and its normal and selected icon images from icons[i], so the
            // order of icons has to follow the tab order. Icons are sized to 25 dp, for example 75
            // px at density 3.0. A tab without a matching icon throws, and the catch skips that
            // tab.
            for (int i = 0; i < bottomBar.getTabCount(); i++) {
                int px = (int) (25 * density);
                try {
                    AppCompatImageView imageView = bottomBar.getTabAtPosition(i).findViewById(R.id.bb_bottom_bar_icon);
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    params.height = px;
                    params.width = px;
                    bottomBar.getTabAtPosition(i).setGravity(Gravity.CENTER);
                    imageView.setLayoutParams(params);
                    SelectorUtil.addSeletorFromNet(MainActivity.class, icons.get(i).getIcon_url(), icons.get(i).getIcon_surl(), imageView);
                    bottomBar.getTabAtPosition(i).setTitle(icons.get(i).getName());
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }
        initApp();
        //获取当前版本号
        String versionName = "1.00";//当前版本号
        try {
            versionName = getApplication().getPackageManager().getPackageInfo(getApplication().getPackageName(), 0)
                    .versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        final LaunchResponse launchResponse = UserManager.getManager().getLaunchResponse();
        String version = launchResponse.getAndroid_version();//服务端获取的版本号
        String Force = launchResponse.getAndroid_force_update();//是否强制更新
        String upDateTxet = launchResponse.getAndroid_versioninfo();//升级文案
        if (TextUtils.isEmpty(version)) {
            version = "0";
        }
        // Versions are compared part by part as numbers, split on dots. An empty server version
        // becomes "0", which sorts below the default local "1.00", so no update dialog appears.
        if (compareVersion(versionName, version) < 0) {
            boolean forceUpdate = false;//是否强制
            // An android_force_update value of "1" hides the cancel button and divider, leaving
            // only the download action.
            if (Force.equals("1")) {
                forceUpdate = true;
            }
            View view = View.inflate(MainActivity.this, R.layout.dialog_layout, null);
            final Dialog dialog = new AlertDialog.Builder(MainActivity.this, R.style.dialog_custom).create();
            // For an AlertDialog the content view is set after show(). The dialog installs its own
            // layout when first shown and would replace content set earlier.
            dialog.show();
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(false);
            TextView title = (TextView) view.findViewById(R.id.dialog_title);
            TextView text = (TextView) view.findViewById(R.id.dialog_text);
            title.setText("V" + version + "版本更新啦");
            text.setText("" + upDateTxet);
            TextView tv_cancel = (TextView) view.findViewById(R.id.dialog_cancel);
            View fengeLine = view.findViewById(R.id.view_fenge);
            if (forceUpdate) {
                tv_cancel.setVisibility(View.GONE);
                fengeLine.setVisibility(View.GONE);
            } else {
                tv_cancel.setVisibility(View.VISIBLE);
                fengeLine.setVisibility(View.GONE);
            }
            TextView tv_sure = (TextView) view.findViewById(R.id.dialog_sure);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On API 23 and up without storage permission, this tap only requests it
                    // (request code 102) and starts nothing. The download starts on a later tap
                    // once the permission is granted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int permissionState = checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (permissionState != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
                            return;
                        }
                    }
                    Intent intent = new Intent(MainActivity.this, DownloadService.class);
                    // The download address and target version are written to preferences before
                    // the service is started.
                    SpUtils.putString(App.getApp(), "az_url", launchResponse.getAz_url());
                    SpUtils.putString(App.getApp(), "android_version", launchResponse.getAndroid_version());
                    startService(intent);
                    dialog.dismiss();
                }
            });


        } else {
            // The advert and the notification permission check run only when no update dialog is
            // shown, so the two never open on top of each other.
            AdvertActivity.showAdvert(MainActivity.this);
            CheckNotificationsPermission();
        }

        framelayout_network.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkNetworkState();
            }
        });
        getCategory();
    }

    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long diff = versionPart(x, i) - versionPart(y, i);
            if (diff != 0) {
                return diff < 0 ? -1 : 1;
            }
        }
        return 0;
    }

    private static long versionPart(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].trim().replaceAll("\\D.*", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    private void getCategory() {
        HttpUtil.call(new BaseRequest() {
            @Override
            public String getOther() {
                return CountSign.getTempUrl(GOODS_TYPE, new HashMap<String, String>(), App.getApp());
            }
        }, new CirclesHttpCallBack<ArrayList<GoodsTypeBean>>() {


            // The list is cleared and refilled rather than replaced, so the object handed out by
            // getTabs() stays the same one. A fragment created before this request returns may
            // still see an empty list.
            @Override
            public void onSuccess(ArrayList<GoodsTypeBean> res, String msg) {
                tabs.clear();
                tabs.addAll(res);
            }

            @Override
            public void onFail(String code, String msg) {
            }
        }, false);
    }

    /**
     * Returns whether an active network exists. With none, it shows the offline overlay and opens
     * a new settings dialog on each call, including every resume; tapping the overlay checks
     * again.
     */
    private boolean checkNetworkState() {
        boolean networkAvailable = false;
        connectivityManager = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null) {
            networkAvailable = connectivityManager.getActiveNetworkInfo().isAvailable();
        } else {
            networkAvailable = false;
        }
        if (!networkAvailable) {
            framelayout_network.setVisibility(View.VISIBLE);
            setNetwork();
        } else {
            framelayout_network.setVisibility(View.GONE);
            CommonUtils.isNetworkAvailable();
        }
        return networkAvailable;
    }

    private void setNetwork() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.app_icon);
        builder.setTitle("网络提示信息");
        builder.setMessage("网络不可用，如果继续，请先设置网络！");
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = null;
                /**
                 * 判断手机系统的版本 即API大于10 就是3.0或以上版本
                 */
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                    intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                } else {
                    intent = new Intent();
                    ComponentName component = new ComponentName(
                            "com.android.settings",
                            "com.android.settings.WirelessSettings");
                    intent.setComponent(component);
                    intent.setAction("android.intent.action.VIEW");
                }
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create();
        builder.show();
    }

    private void getClipboardData() {
        // Posted to the decor view so the read runs after onResume has returned and the window is
        // in place. Newer Android versions let only the focused app read the clipboard. All of
        // this runs only when the launch config's auto_search is "1".
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                //获取系统剪贴版
                if ("1".equals(launchResponse.getAuto_search())) {

                    cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData data = cm.getPrimaryClip();
                    try {
                        // The clip text is Base64-encoded from the platform default charset before
                        // being sent with the uid. Any exception in this block, such as an empty
                        // clipboard, ends the lookup without a dialog.
                        if (data.getItemCount() > 0) {
                            ClipData.Item item = data
                                    .getItemAt(0);
                            CharSequence clipText = item.getText();
                            if (data != null
                                    && data.getItemCount() > 0) {
                                HttpUtil.call(new CouponSearchRequest(uid, Base64.encodeBase64String(clipText.toString().getBytes())), new CirclesHttpCallBack<CouponSearchBean>() {


                                    @Override
                                    public void onSuccess(final CouponSearchBean res, String msg) {
                                        // show_type 1 searches by title and may carry matching
                                        // goods in the raw response's "searchData" array.
                                        // show_type 2 points at a single goods_id. Any other value
                                        // asks the user whether to search the title.
                                        if (res.getShow_type() == 1) {
                                            if (TextUtils.isEmpty(res.getTitle())) {
                                                return;
                                            }


                                            // searchData stays null when the response has no
                                            // parsable "searchData". The confirm handler then
                                            // falls back to a title search, as it also does for an
                                            // empty list.
                                            List<GoodsInfo> searchData = null;
                                            try {
                                                JSONObject jsonObject = new JSONObject(msg);
                                                String search = jsonObject.getString("searchData");
                                                searchData = JsonUtil.fromJsonList(search, GoodsInfo.class);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            // Only one search dialog is kept: a previous one is
                                            // dismissed and dropped before the new one replaces
                                            // it, so repeated resumes don't stack dialogs.
                                            if (dialogSearch != null) {
                                                dialogSearch.dismiss();
                                                dialogSearch = null;
                                            }
                                            final List<GoodsInfo> finalSearchData = searchData;
                                            dialogSearch = new DialogSearch(MainActivity.this, R.style.dialog, res.getItem_ifno().getTitle(),
                                                    res.getItem_ifno().getPrice(), res.getItem_ifno().getPic_url(), new DialogSearch.OnCloseListener() {
                                                @Override
                                                public void onClick(Dialog dialog, boolean confirm) {
                                                    if (confirm) {
                                                        if (finalSearchData != null) {
                                                            if (finalSearchData.size() > 0) {
                                                                GoodsInfo shopItemInfo = finalSearchData.get(0);
                                                                Intent intent_des = new Intent(MainActivity.this, DetailActivity.class);
                                                                intent_des.putExtra("url", "detailPage.html?numiid=" + shopItemInfo.getNum_iid());
                                                                intent_des.putExtra("title", "商品明细");
                                                                intent_des.putExtra("shopItemInfo", shopItemInfo);
                                                                startActivity(intent_des);
                                                            } else {
                                                                Intent intentSearch = new Intent(MainActivity.this, SearchActvity.class);
                                                                intentSearch.putExtra("search", res.getTitle());
                                                                startActivity(intentSearch);
                                                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                                                dialog.dismiss();
                                                            }
                                                        } else {
                                                            Intent intentSearch = new Intent(MainActivity.this, SearchActvity.class);
                                                            intentSearch.putExtra("search", res.getTitle());
                                                            startActivity(intentSearch);
                                                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                                            dialog.dismiss();
                                                        }

                                                    }
                                                    dialog.dismiss();
                                                }
                                            });
                                            dialogSearch.show();
                                        } else if (res.getShow_type() == 2) {
                                            if (dialogSearch != null) {
                                                dialogSearch.dismiss();
                                                dialogSearch = null;
                                            }
                                            dialogSearch = new DialogSearch(MainActivity.this, R.style.dialog, res.getItem_ifno().getTitle(),
                                                    res.getItem_ifno().getPrice(), res.getItem_ifno().getPic_url(), new DialogSearch.OnCloseListener() {
                                                @Override
                                                public void onClick(Dialog dialog, boolean confirm) {
                                                    // Only a confirm opens the goods page; both buttons
                                                    // dismiss the dialog.
                                                    if (confirm) {
                                                        Intent intent_des = new Intent(MainActivity.this, GoodsDetailsActivity.class);
                                                        intent_des.putExtra("goods_id", res.getGoods_id());
                                                        startActivity(intent_des);
                                                    }
                                                    dialog.dismiss();
                                                }
                                            });
                                            dialogSearch.show();
                                        } else {
                                            if (TextUtils.isEmpty(res.getTitle())) {
                                                return;
                                            }
                                            // The confirm dialog replaces any earlier one of the
                                            // same kind before showing.
                                            if (commomDialog != null) {
                                                commomDialog.dismiss();
                                                commomDialog = null;
                                            }
                                            commomDialog = new CommomDialog(MainActivity.this, R.style.dialog, res.getTitle(), new CommomDialog.OnCloseListener() {
                                                @Override
                                                public void onClick(Dialog dialog, boolean confirm) {
                                                    cm.setPrimaryClip(ClipData.newPlainText(null, ""));
                                                    if (cm.hasPrimaryClip()) {
                                                        ClipData.Item item = cm.getPrimaryClip().getItemAt(0);
                                                        item.getText();
                                                    }
                                                    if (confirm) {
                                                        Intent intentSearch = new Intent(MainActivity.this, SearchActvity.class);
                                                        intentSearch.putExtra("search", res.getTitle());
                                                        startActivity(intentSearch);
                                                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                                        dialog.dismiss();

                                                    }

                                                }
                                            }).setTitle("是否搜索此宝贝?");
                                            commomDialog.show();
                                        }
                                        cm.setPrimaryClip(ClipData.newPlainText(null, ""));
                                        // The clipboard is overwritten with empty text right after
                                        // a result is handled. Otherwise the same copied text
                                        // would be searched again, and its dialog reopened, on
                                        // every onResume.
                                        if (cm.hasPrimaryClip()) {
                                            ClipData.Item item = cm.getPrimaryClip().getItemAt(0);
                                            item.getText();
                                        }

                                    }

                                    @Override
                                    public void onFail(String code, String msg) {
                                    }
                                }, false);

                            }
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        //验证网络
        checkNetworkState();
        float density = getResources().getDisplayMetrics().density;
        // Icons and titles are applied again on every resume with the same 25 dp sizing as in
        // onCreate.
        if (icons != null) {
            for (int i = 0; i < bottomBar.getTabCount(); i++) {
                int px = (int) (25 * density);
                try {
                    AppCompatImageView imageView = bottomBar.getTabAtPosition(i).findViewById(R.id.bb_bottom_bar_icon);
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    params.height = px;
                    params.width = px;
                    bottomBar.getTabAtPosition(i).setGravity(Gravity.CENTER);
                    imageView.setLayoutParams(params);
                    SelectorUtil.addSeletorFromNet(MainActivity.class, icons.get(i).getIcon_url(), icons.get(i).getIcon_surl(), imageView);
                    bottomBar.getTabAtPosition(i).setTitle(icons.get(i).getName());
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }
        getClipboardData();

    }


    private void initApp() {
        final String uid = SpUtils.getString(App.getApp(), "uid");
        String token = SpUtils.getString(App.getApp(), "token");
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token)) {
            UserManager.getManager().getUserInfo(uid, token, new CirclesHttpCallBack<UserInfoBean.User>() {


                @Override
                public void onSuccess(UserInfoBean.User res, String msg) {
                    SaveLoginInfo.save(MainActivity.this, res);

                }

                @Override
                public void onFail(String code, String msg) {
                }
            });
        }
    }


    /**
     * 显示第一个fragment
     */
    private void showFirstPageFragment(String type, LaunchResponse.Bottom_icon bottom_icon) {
        FragmentTransaction transaction = manager.beginTransaction();
        if (isActivityFragment(type, transaction, bottom_icon)) {
            return;
        }
        // The fragment for this tab is built only on first use. Later selections reuse it even if
        // the launch config has changed since.
        if (firstPageFragment == null) {
            switch (type) {
                case "1":
                    // Types "1" to "7" all open frame1.html with the icon's own type and name in
                    // the query string.
                    firstPageFragment = new FirstPageFragment("frame1.html?type=" + bottom_icon.getType() + "&title=" + bottom_icon.getName(), bottom_icon.getName());
                    break;
                case "2":
                    firstPageFragment = new FirstPageFragment("frame1.html?type=" + bottom_icon.getType() + "&title=" + bottom_icon.getName(), bottom_icon.getName());
                    break;
                case "3":
                    firstPageFragment = new FirstPageFragment("frame1.html?type=" + bottom_icon.getType() + "&title=" + bottom_icon.getName(), bottom_icon.getName());
                    break;
                case "4":
                    firstPageFragment = new FirstPageFragment("frame1.html?type=" + bottom_icon.getType() + "&title=" + bottom_icon.getName(), bottom_icon.getName());
                    break;
                case "5":
                    firstPageFragment = new FirstPageFragment("frame1.html?type=" + bottom_icon.getType() + "&title=" + bottom_icon.getName(), bottom_icon.getName());
                    break;
                case "6":
                    firstPageFragment = new FirstPageFragment("frame1.html?type=" + bottom_icon.getType() + "&title=" + bottom_icon.getName(), bottom_icon.getName());
                    break;
                case "7":
                    firstPageFragment = new FirstPageFragment("frame1.html?type=" + bottom_icon.getType() + "&title=" + bottom_icon.getName(), bottom_icon.getName());
                    break;
                case "8":
                    // Type "8" takes its url from the launch config instead of the icon.
                    LaunchResponse launchResponse = UserManager.getManager().getLaunchResponse();
                    firstPageFragment = new FirstPageFragment(launchResponse.getTmall_url(), "天猫超市");
                    break;
                case "9":
                    firstPageFragment = new FirstPageFragment("inviteFriends.html", "邀请好友");
                    break;
                case "0":
                    firstPageFragment = new FirstPageFragment(bottom_icon.getUrl(), bottom_icon.getName());
                    break;
                case "16":
                    firstPageFragment = new FirstPageFragment("frame0.html", "");
                    break;
                // Unknown types return without adding or committing anything, so the visible page
                // stays as it is.
                default:
                    return;
            }
            transaction.add(R.id.frame_container, firstPageFragment, "firstPage");
        }
        showFragment(firstPageFragment, transaction);
    }

    /**
     * Handles the page types that any of the five tabs may carry, whatever its position. Returns
     * true when it dealt with the type: it either showed a shared page or sent the user to login.
     * Returns false so the caller builds its own tab-specific page. Each shared page is created
     * once, added under a fixed tag and reused on later selections.
     */
    private boolean isActivityFragment(String type, FragmentTransaction transaction, LaunchResponse.Bottom_icon bottom_icon) {
        if ("12".equals(type)) {
            if (showOrderFragment == null) {
                showOrderFragment = new ShowOrderFragment();
                transaction.add(R.id.frame_container, showOrderFragment, "showOrderPage");
            }
            showFragment(showOrderFragment, transaction);
            return true;
        } else if ("11".equals(type)) {
            if (rebateFragment == null) {
                rebateFragment = new RebateFragment(bottom_icon != null ? bottom_icon.getName() : "");
                transaction.add(R.id.frame_container, rebateFragment, "rebatePage");
            }
            showFragment(rebateFragment, transaction);
            return true;
        } else if ("10".equals(type)) {
            // The "10" page depends on both the login flag and the current user's is_agent value.
            // Agents ("1") see one page and everyone else sees the apply page. Any failure reading
            // the user leaves the transaction uncommitted, so nothing changes on screen.
            boolean loggedIn = SpUtils.getBoolean(App.getApp(), "flag_1");
            if (loggedIn) {
                try {
                    if ("1".equals(UserManager.getManager().getCurrentUser().getUser().getIs_agent())) {
                        if (lianMenFragment == null) {
                            lianMenFragment = new LianMenFragment();
                            transaction.add(R.id.frame_container, lianMenFragment, "lianm");
                        }
                        showFragment(lianMenFragment, transaction);
                    } else {
                        if (agentApplyFragment == null) {
                            agentApplyFragment = new AgentApplyFragment();
                            transaction.add(R.id.frame_container, agentApplyFragment, "agent");
                        }
                        showFragment(agentApplyFragment, transaction);
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            } else {
                Intent intent = new Intent(MainActivity.this, NewLoginActivity.class);
                startActivity(intent);
            }
            return true;
        } else if ("13".equals(type)) {
            if (redPacketFragment == null) {
                redPacketFragment = new RedPacketFragment();
                transaction.add(R.id.frame_container, redPacketFragment, "red");
            }
            showFragment(redPacketFragment, transaction);
            return true;
        } else if ("14".equals(type)) {
            if (signFragment == null) {
                signFragment = new SignFragment();
                transaction.add(R.id.frame_container, signFragment, "sign");
            }
            showFragment(signFragment, transaction);
            return true;
        } else if ("15".equals(type)) {
            if (exchangeCreditFragment == null) {
                exchangeCreditFragment = new ExchangeCreditFragment();
                transaction.add(R.id.frame_container, exchangeCreditFragment, "exch");
            }
            showFragment(exchangeCreditFragment, transaction);
            return true;
        } else if ("17".equals(type)) {
            if (newMyFragment == null) {
                newMyFragment = new NewMyFragment();
                transaction.add(R.id.frame_container, newMyFragment, "myPage");
            }
            showFragment(newMyFragment, transaction);
            return true;
        } else if ("18".equals(type)) {
            if (distributionFragment == null) {
                distributionFragment = new DistributionFragment();
                transaction.add(R.id.frame_container, distributionFragment, "distribution");
            }
            showFragment(distributionFragment, transaction);
            return true;
        } else if ("19".equals(type)) {
            if (goodsShareFragment == null) {
                goodsShareFragment = new GoodsShareFragment();
                transaction.add(R.id.frame_container, goodsShareFragment, "goodsshare");
            }
            showFragment(goodsShareFragment, transaction);
            return true;
        } else if ("21".equals(type)) {
            if (circleFragment == null) {
                circleFragment = new CircleFragment();
                transaction.add(R.id.frame_container, circleFragment, "circleFragment");
            }
            showFragment(circleFragment, transaction);
            return true;
        } else if ("22".equals(type)) {
            if (goodsRankFragment == null) {
                goodsRankFragment = new GoodsRankFragment();
                transaction.add(R.id.frame_container, goodsRankFragment, "goodsRankFragment");
            }
            showFragment(goodsRankFragment, transaction);
            return true;
        } else if ("23".equals(type)) {
            if (pddFragment == null) {
                pddFragment = new PddFragment();
                Bundle bundle = new Bundle();
                // Fragments for types "23", "24", "101" and "102" get the category list in their
                // arguments. The list is read from tabs at creation time, which may be before
                // getCategory() has filled it.
                bundle.putSerializable("tabs", (Serializable) getTabs());
                pddFragment.setArguments(bundle);
                transaction.add(R.id.frame_container, pddFragment, "pddFragment");
            }
            showFragment(pddFragment, transaction);
            return true;
        } else if ("24".equals(type)) {
            if (jdFragment == null) {
                jdFragment = new JdFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("tabs", (Serializable) getTabs());
                jdFragment.setArguments(bundle);
                transaction.add(R.id.frame_container, jdFragment, "jdFragment");
            }
            showFragment(jdFragment, transaction);
            return true;
        } else if ("101".equals(type)) {
            if (independentMallFragment == null) {
                independentMallFragment = new IndependentMallFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("tabs", (Serializable) getTabs());

                independentMallFragment.setArguments(bundle);
                transaction.add(R.id.frame_container, independentMallFragment, "independentMallFragment");
            }
            showFragment(independentMallFragment, transaction);
            return true;
        } else if ("103".equals(type)) {
            // Offline stores: a page with its own top bar, like the mall ("101") and cart ("102").
            if (storeFragment == null) {
                storeFragment = new StoreFragment();
                transaction.add(R.id.frame_container, storeFragment, "storeFragment");
            }
            showFragment(storeFragment, transaction);
            return true;
        } else if ("102".equals(type)) {
            // For "102" the login screen is opened but the cart page is still added and shown
            // behind it. For "902" and "900" nothing is shown until the user is logged in.
            if (!SpUtils.getBoolean(App.getApp(), "flag_1")) {
                Intent intent = new Intent(MainActivity.this, NewLoginActivity.class);
                startActivity(intent);
            }
            if (shoppingCartFragment == null) {
                shoppingCartFragment = new ShoppingCartFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("tabs", (Serializable) getTabs());
                shoppingCartFragment.setArguments(bundle);
                transaction.add(R.id.frame_container, shoppingCartFragment, "shoppingCartFragment");
            }
            showFragment(shoppingCartFragment, transaction);
            return true;
        } else if ("902".equals(type)) {
            if (!SpUtils.getBoolean(App.getApp(), "flag_1")) {
                Intent intent = new Intent(MainActivity.this, NewLoginActivity.class);
                startActivity(intent);
            } else {
                if (memberUpdateFragment == null) {
                    memberUpdateFragment = new MemberUpdateFragment();
                    transaction.add(R.id.frame_container, memberUpdateFragment, "MemberUpdateFragment");
                }
                showFragment(memberUpdateFragment, transaction);
            }
            return true;
        } else if ("900".equals(type)) {
            if (!SpUtils.getBoolean(App.getApp(), "flag_1")) {
                Intent intent = new Intent(MainActivity.this, NewLoginActivity.class);
                startActivity(intent);
            } else {
                if (liveFragment == null) {
                    liveFragment = new LiveFragment();
                    transaction.add(R.id.frame_container, liveFragment, "LiveFragment");
                }
                showFragment(liveFragment, transaction);
            }
            return true;
        } else if ("0".equals(type)) {
            if (bottom_icon.getCatid().equals("0")) {
                return false;
            }
            if (storeListFragment == null) {
                storeListFragment = new StoreListFragment(bottom_icon.getName(), bottom_icon.getCatid());
                transaction.add(R.id.frame_container, storeListFragment, "storelist");
            }
            showFragment(storeListFragment, transaction);
            return true;
        }
        return false;
    }

    /**
     * 显示第二个fragment
     */
    private void showSecondPageFragment(String type, LaunchResponse.Bottom_icon bottom_icon) {
        FragmentTransaction transaction = manager.beginTransaction();
        if (isActivityFragment(type, transaction, bottom_icon)) {
            return;
        }
        if (secondPageFragment == null) {
            switch (type) {
                case "1":
                    String name = bottom_icon != null ? bottom_icon.getName() : "";
                    secondPageFragment = new SecondPageFragment("frame1.html?type=" + type + "&title=" + name, name);
                    break;
                case "2":
                    secondPageFragment = new SecondPageFragment("frame1.html?type=" + bottom_icon.getType() + "&title=" + bottom_icon.getName(), bottom_icon.getName());
                    break;
                case "3":
                    secondPageFragment = new SecondPageFragment("frame1.html?type=" + bottom_icon.getType() + "&title=" + bottom_icon.getName(), bottom_icon.getName());
                    break;
                case "4":
                    secondPageFragment = new SecondPageFragment("frame1.html?type=" + bottom_icon.getType() + "&title=" + bottom_icon.getName(), bottom_icon.getName());
                    break;
                case "5":
                    secondPageFragment = new SecondPageFragment("frame1.html?type=" + bottom_icon.getType() + "&title=" + bottom_icon.getName(), bottom_icon.getName());
                    break;
                case "6":
                    secondPageFragment = new SecondPageFragment("frame1.html?type=" + bottom_icon.getType() + "&title=" + bottom_icon.getName(), bottom_icon.getName());
                    break;
                case "7":
                    secondPageFragment = new SecondPageFragment("frame1.html?type=" + bottom_icon.getType() + "&title=" + bottom_icon.getName(), bottom_icon.getName());
                    break;
                case "8":
                    LaunchResponse launchResponse = UserManager.getManager().getLaunchResponse();
                    secondPageFragment = new SecondPageFragment(launchResponse.getTmall_url(), "天猫超市");
                    break;
                case "9":
                    secondPageFragment = new SecondPageFragment("inviteFriends.html", "邀请好友");
                    break;
                case "0":
                    secondPageFragment = new SecondPageFragment(bottom_icon.getUrl(), bottom_icon.getName());
                    break;
                case "16":
                    secondPageFragment = new SecondPageFragment("frame0.html", "");
                    break;
                default:
                    return;
            }
            transaction.add(R.id.frame_container, secondPageFragment, "second");
        }
        showFragment(secondPageFragment, transaction);
    }

    /**
     * 显示第三个fragment
     */
    private void showThirdPageFragment(String type, LaunchResponse.Bottom_icon bottom_icon) {
        FragmentTransaction transaction = manager.beginTransaction();
        if (isActivityFragment(type, transaction, bottom_icon)) {
            return;
        }
        if (thirdPageFragment == null) {
            switch (type) {
                case "1":
                    thirdPageFragment = new ThirdPageFragment("frame1.html?type=" + bottom_icon.getType() + "&title=" + bottom_icon.getName(), bottom_icon.getName());
                    break;
                case "2":
                    thirdPageFragment = new ThirdPageFragment("frame1.html?type=" + bottom_icon.getType() + "&title=" + bottom_icon.getName(), bottom_icon.getName());
                    break;
                case "3":
                    thirdPageFragment = new ThirdPageFragment("frame1.html?type=" + bottom_icon.getType() + "&title=" + bottom_icon.getName(), bottom_icon.getName());
                    break;
                case "4":
                    thirdPageFragment = new ThirdPageFragment("frame1.html?type=" + bottom_icon.getType() + "&title=" + bottom_icon.getName(), bottom_icon.getName());
                    break;
                case "5":
                    thirdPageFragment = new ThirdPageFragment("frame1.html?type=" + bottom_icon.getType() + "&title=" + bottom_icon.getName(), bottom_icon.getName());
                    break;
                case "6":
                    thirdPageFragment = new ThirdPageFragment("frame1.html?type=" + bottom_icon.getType() + "&title=" + bottom_icon.getName(), bottom_icon.getName());
                    break;
                case "7":
                    thirdPageFragment = new ThirdPageFragment("frame1.html?type=" + bottom_icon.getType() + "&title=" + bottom_icon.getName(), bottom_icon.getName());
                    break;
                case "8":
                    LaunchResponse launchResponse = UserManager.getManager().getLaunchResponse();
                    thirdPageFragment = new ThirdPageFragment(launchResponse.getTmall_url(), "天猫超市");
                    break;
                case "9":
                    thirdPageFragment = new ThirdPageFragment("inviteFriends.html", "邀请好友");
                    break;
                case "0":
                    thirdPageFragment = new ThirdPageFragment(bottom_icon.getUrl(), bottom_icon.getName());
                    break;
                case "16":
                    thirdPageFragment = new ThirdPageFragment("frame0.html", "");
                    break;
                // Type "99" is only handled on the third tab. Its page is added under the "third"
                // tag but is not cached, so every selection adds a new one.
                case "99":
                    NewFragment newFragment = new NewFragment();
                    transaction.add(R.id.frame_container, newFragment, "third");
                    showFragment(newFragment, transaction);
                    return;
                default:
                    return;
            }
            transaction.add(R.id.frame_container, thirdPageFragment, "third");
        }
        showFragment(thirdPageFragment, transaction);
    }

    /**
     * 显示第四个fragment
     */
    private void showFourPageFragment(String type, LaunchResponse.Bottom_icon bottom_icon) {
        FragmentTransaction transaction = manager.beginTransaction();
        if (isActivityFragment(type, transaction, bottom_icon)) {
            return;
        }
        if (fourPageFragment == null) {
            switch (type) {
                case "1":
                    fourPageFragment = new FourPageFragment("frame1.html?type=" + bottom_icon.getType() + "&title=" + bottom_icon.getName(), bottom_icon.getName());
                    break;
                case "2":
                    fourPageFragment = new FourPageFragment("frame1.html?type=" + bottom_icon.getType() + "&title=" + bottom_icon.getName(), bottom_icon.getName());
                    break;
                case "3":
                    fourPageFragment = new FourPageFragment("frame1.html?type=" + bottom_icon.getType() + "&title=" + bottom_icon.getName(), bottom_icon.getName());
                    break;
                case "4":
                    fourPageFragment = new FourPageFragment("frame1.html?type=" + bottom_icon.getType() + "&title=" + bottom_icon.getName(), bottom_icon.getName());
                    break;
                case "5":
                    fourPageFragment = new FourPageFragment("frame1.html?type=" + bottom_icon.getType() + "&title=" + bottom_icon.getName(), bottom_icon.getName());
                    break;
                case "6":
                    fourPageFragment = new FourPageFragment("frame1.html?type=" + bottom_icon.getType() + "&title=" + bottom_icon.getName(), bottom_icon.getName());
                    break;
                case "7":
                    fourPageFragment = new FourPageFragment("frame1.html?type=" + bottom_icon.getType() + "&title=" + bottom_icon.getName(), bottom_icon.getName());
                    break;
                case "8":
                    LaunchResponse launchResponse = UserManager.getManager().getLaunchResponse();
                    fourPageFragment = new FourPageFragment(launchResponse.getTmall_url(), "天猫超市");
                    break;
                case "9":
                    fourPageFragment = new FourPageFragment("inviteFriends.html", "邀请好友");
                    break;
                case "0":
                    fourPageFragment = new FourPageFragment(bottom_icon.getUrl(), bottom_icon.getName());
                    break;
                case "16":
                    fourPageFragment = new FourPageFragment("frame0.html", "");
                    break;
                default:
                    return;
            }
            transaction.add(R.id.frame_container, fourPageFragment, "four");
        }
        showFragment(fourPageFragment, transaction);
    }

    /**
     * 显示第五个fragment
     */
    private void showFivePageFragment(String type, LaunchResponse.Bottom_icon bottom_icon) {
        FragmentTransaction transaction = manager.beginTransaction();
        if (isActivityFragment(type, transaction, bottom_icon)) {
            return;
        }
        if (fivePageFragment == null) {
            switch (type) {
                case "1":
                    fivePageFragment = new FivePageFragment("frame1.html?type=" + bottom_icon.getType() + "&title=" + bottom_icon.getName(), bottom_icon.getName());
                    break;
                case "2":
                    fivePageFragment = new FivePageFragment("frame1.html?type=" + bottom_icon.getType() + "&title=" + bottom_icon.getName(), bottom_icon.getName());
                    break;
                case "3":
                    fivePageFragment = new FivePageFragment("frame1.html?type=" + bottom_icon.getType() + "&title=" + bottom_icon.getName(), bottom_icon.getName());
                    break;
                case "4":
                    fivePageFragment = new FivePageFragment("frame1.html?type=" + bottom_icon.getType() + "&title=" + bottom_icon.getName(), bottom_icon.getName());
                    break;
                case "5":
                    fivePageFragment = new FivePageFragment("frame1.html?type=" + bottom_icon.getType() + "&title=" + bottom_icon.getName(), bottom_icon.getName());
                    break;
                case "6":
                    fivePageFragment = new FivePageFragment("frame1.html?type=" + bottom_icon.getType() + "&title=" + bottom_icon.getName(), bottom_icon.getName());
                    break;
                case "7":
                    fivePageFragment = new FivePageFragment("frame1.html?type=" + bottom_icon.getType() + "&title=" + bottom_icon.getName(), bottom_icon.getName());
                    break;
                case "8":
                    LaunchResponse launchResponse = UserManager.getManager().getLaunchResponse();
                    fivePageFragment = new FivePageFragment(launchResponse.getTmall_url(), "天猫超市");
                    break;
                case "9":
                    fivePageFragment = new FivePageFragment("inviteFriends.html", "邀请好友");
                    break;
                case "0":
                    fivePageFragment = new FivePageFragment(bottom_icon.getUrl(), bottom_icon.getName());
                    break;
                case "16":
                    fivePageFragment = new FivePageFragment("frame0.html", "");
                    break;
                default:
                    return;
            }
            transaction.add(R.id.frame_container, fivePageFragment, "five");

        }
        showFragment(fivePageFragment, transaction);
    }

    /**
     * 显示fragment，并隐藏当前fragment
     *
     * @param fragment
     * @param transaction
     */
    private void showFragment(Fragment fragment, FragmentTransaction transaction) {
        // Only swaps visibility when the target differs from the visible page. The commit runs on
        // every path because callers queue their add() on this same transaction and never commit
        // it themselves; selecting the visible tab again commits an empty transaction.
        if (currentFragment != fragment) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.show(fragment);
            currentFragment = fragment;
        }
        transaction.commit();
    }

    public static Drawable generatePressedSelector(Drawable pressed, Drawable normal) {
        StateListDrawable bg = new StateListDrawable();
        // StateListDrawable uses the first state set that matches. The empty set matches every
        // state, so it must come after the selected state or the pressed image would never show.
        bg.addState(new int[]{android.R.attr.state_selected}, pressed);
        bg.addState(new int[]{}, normal);
        return bg;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 110 returns to the first tab. It is posted 10 ms later rather than selected
        // straight inside the result callback.
        if (requestCode == 110) {

            Handler handler = new Handler(Looper.getMainLooper());

            handler.postDelayed(new Runnable() {

                @Override

                public void run() {

                    bottomBar.selectTabAtPosition(0);

                }

            }, 10);


        }
    }

    /**
     * Selects the tab whose icon has the given type, after a 10 ms and then a 100 ms delay. If
     * several icons share the type, each match schedules a selection and the last one wins. Needs
     * icons to be non-null.
     */
    public void setTabs(final String type) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < icons.size(); i++) {
                    if (icons.get(i).getType().equals(type)) {
                        final int finalI = i;
                        Handler handler1 = new Handler(Looper.getMainLooper());
                        handler1.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bottomBar.selectTabAtPosition(finalI);
                            }
                        }, 100);
                    }
                }

            }
        }, 10);
    }

    //类似Android 静默退出
    @Override
    public void onBackPressed() {
        Intent home = new Intent(Intent.ACTION_MAIN);

        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        home.addCategory(Intent.CATEGORY_HOME);

        startActivity(home);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clickTimes++;
            final Timer timer;
            TimerTask timerTaskc;
            timer = new Timer(true);
            timerTaskc = new TimerTask() {
                @Override
                public void run() {
                    clickTimes = 0;
                    timer.cancel();
                }
            };
            timer.schedule(timerTaskc, 1600);
            // First press within the window only shows the hint; a second press before the timer
            // resets the count finishes the activity. Each press schedules its own reset 1600 ms
            // later on a daemon Timer thread. Returning true consumes every back key here.
            if (clickTimes <= 1) {
                ToastUtils.makeShortText("再按一次退出应用", this);
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void NotificationsDialog() {
        long curtime = System.currentTimeMillis();
        long lastTime = Long.parseLong(SPUtil.get("KEY_USER_INFO", "notifications", "0", this));
        // 1000 * 60 * 60 * 24 * 3 = 259,200,000 ms, which is three days and still fits in an int.
        // A stored "0" means the prompt has never been shown.
        if (curtime - lastTime > 1000 * 60 * 60 * 24 * 3 || lastTime == 0) {
            // The timestamp is saved before the dialog appears, so the prompt comes back at most
            // once every three days whatever the user taps.
            SPUtil.put("KEY_USER_INFO", "notifications", curtime + "", this);

            View dialogView = View.inflate(this, R.layout.dialog_notification, null);
            final Dialog dialog = new android.app.AlertDialog.Builder(this, R.style.dialog_custom).create();
            dialog.show();
            dialog.setCancelable(false);
            dialog.setContentView(dialogView);
            dialog.setCanceledOnTouchOutside(false);
            TextView tv_cancel = (TextView) dialogView.findViewById(R.id.dialog_cancel);
            TextView tv_sure = (TextView) dialogView.findViewById(R.id.dialog_sure);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    final int version = Build.VERSION.SDK_INT;
                    // The notification settings screen takes different extras by API level. 26 and
                    // up reads EXTRA_APP_PACKAGE, 21 to 25 read "app_package" and "app_uid", and
                    // older levels open the app details screen.
                    if (version >= Build.VERSION_CODES.O) {
                        //8.0手机以上
                        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                    } else {
                        if (version >= Build.VERSION_CODES.LOLLIPOP) {
                            //5.0以上到8.0以下
                            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                            intent.putExtra("app_package", getPackageName());
                            intent.putExtra("app_uid", getApplicationInfo().uid);
                        } else {
                            if (version == Build.VERSION_CODES.KITKAT) {
                                //4.4
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                            } else {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                                    intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                                }

                            }
                        }
                    }
                    // Some devices have no activity for the chosen intent. The app details screen
                    // is the fallback.
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", getPackageName(), null)));
                    }

                }
            });
        }
    }

    /**
     * Both branches lead to the same three-day-limited prompt. Only the way the enabled state is
     * read depends on the API level.
     */
    private void CheckNotificationsPermission() {
        int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.O) {
            //8.0手机以上
            boolean b = NotificationManagerCompat.from(this).areNotificationsEnabled();
            if (!b) {
                NotificationsDialog();
            }
        } else {
            boolean isOpened = NotificationsUtils.isNotificationEnabled(this);
            if (!isOpened) {
                NotificationsDialog();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
