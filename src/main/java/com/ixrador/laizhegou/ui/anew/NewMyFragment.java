/*
 * Renders a user account page: cached profile and earnings values are read from SpUtils
 * preferences into ButterKnife-bound views, and a network refresh writes fresh values back to the
 * same preferences before re-rendering. onCreateView binds views and calls initView, which fills
 * them from the cache and requests the ad banner. onActivityCreated installs the toolbar scroll
 * effect and creates the Handler, and onResume then calls init (user info refresh) and loadData
 * (unread message state posted to that Handler). The boolean preference "flag_1" acts as the login
 * switch for rendering and for every gated click, which otherwise opens the login screen.
 */
package com.ixrador.laizhegou.ui.anew;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.ButtonBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ali.auth.third.core.context.KernelContext;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.hjq.toast.ToastUtils;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.ui.HttpActivity;
import com.ixrador.laizhegou.ui.PosterActivity;
import com.ixrador.laizhegou.ui.ShareManager;
import com.ixrador.laizhegou.ui.bean.MsgInitBean;
import com.ixrador.laizhegou.ui.bean.UserAdBean;
import com.ixrador.laizhegou.ui.bean.UserInfoBean;
import com.ixrador.laizhegou.user.LoginActivity;
import com.ixrador.laizhegou.user.UserManager;
import com.ixrador.laizhegou.user.response.LaunchResponse;
import com.ixrador.laizhegou.utils.ActivityGoto;
import com.ixrador.laizhegou.utils.DeviceUtil;
import com.ixrador.commonlibrary.gilde.GlideRoundTransform;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.commonlibrary.gilde.GlideCircleTransform;
import com.ixrador.laizhegou.utils.widgets.JudgeNestedScrollView;
import com.ixrador.laizhegou.ui.AvaiableRebateActivity;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.stx.xhb.xbanner.XBanner;

import java.text.DecimalFormat;

/**
 * Bound view fields are only usable between ButterKnife.bind in onCreateView and unbind in
 * onDestroyView; network callbacks that may arrive later check fields or getView() for null before
 * touching the UI.
 */
public class NewMyFragment extends Fragment {


    /**
     * ButterKnife's unbind sets each of these bound fields back to null, so a null field means the
     * view has been destroyed.
     */
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.iv_message_dot)
    ImageView ivMessageDot;
    @BindView(R.id.rel_setting)
    RelativeLayout relSetting;
    @BindView(R.id.rel_message)
    RelativeLayout relMessage;
    @BindView(R.id.iv_head_portrait)
    ImageView ivHeadPortrait;
    @BindView(R.id.iv_operator)
    ImageView ivOperator;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.lin_not_login)
    LinearLayout linNotLogin;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_copy_code)
    TextView tvCopyCode;
    @BindView(R.id.tv_invitation_code)
    TextView tvInvitationCode;
    @BindView(R.id.lin_account_details)
    LinearLayout linAccountDetails;
    @BindView(R.id.lin_integral_dividend)
    LinearLayout linIntegralDividend;
    @BindView(R.id.lin_available_integral)
    LinearLayout linAvailableIntegral;
    @BindView(R.id.lin_my_team)
    LinearLayout linMyTeam;
    @BindView(R.id.lin_total_dividend_today)
    LinearLayout linTotalDividendToday;
    @BindView(R.id.lin_estimated_commission_today)
    LinearLayout linEstimatedCommissionToday;
    @BindView(R.id.lin_forecast_this_month)
    LinearLayout linForecastThisMonth;
    @BindView(R.id.lin_cumulative_income)
    LinearLayout linCumulativeIncome;
    @BindView(R.id.tv_total_dividend_today)
    TextView tvTotalDividendToday;
    @BindView(R.id.tv_estimated_commission_today)
    TextView tvEstimatedCommissionToday;
    @BindView(R.id.tv_forecast_this_month)
    TextView tvForecastThisMonth;
    @BindView(R.id.tv_cumulative_income)
    TextView tvCumulativeIncome;
    @BindView(R.id.iv_account_details)
    ImageView ivAccountDetails;
    @BindView(R.id.iv_my_team)
    ImageView ivMyTeam;
    @BindView(R.id.tv_integral_dividend)
    TextView tvIntegralDividend;
    @BindView(R.id.tv_available_integral)
    TextView tvAvailableIntegral;
    @BindView(R.id.lin_mall_order)
    LinearLayout linMallOrder;
    @BindView(R.id.iv_mall_order)
    ImageView ivMallOrder;
    @BindView(R.id.lin_shopping_guide_order)
    LinearLayout linShoppingGuideOrder;
    @BindView(R.id.iv_shopping_guide_order)
    ImageView ivShoppingGuideOrder;
    @BindView(R.id.lin_offline_order)
    LinearLayout linOfflineOrder;
    @BindView(R.id.iv_offline_order)
    ImageView ivOfflineOrder;
    @BindView(R.id.lin_team_order)
    LinearLayout linTeamOrder;
    @BindView(R.id.iv_team_order)
    ImageView ivTeamOrder;
    @BindView(R.id.lin_address)
    LinearLayout linAddress;
    @BindView(R.id.iv_address)
    ImageView ivAddress;
    @BindView(R.id.lin_help_center)
    LinearLayout linHelpCenter;
    @BindView(R.id.iv_help_center)
    ImageView ivHelpCenter;
    @BindView(R.id.lin_red_envelope)
    LinearLayout linRedEnvelope;
    @BindView(R.id.iv_red_envelope)
    ImageView ivRedEnvelope;
    @BindView(R.id.lin_customer_service)
    LinearLayout linCustomerService;
    @BindView(R.id.iv_customer_service)
    ImageView ivCustomerService;
    @BindView(R.id.lin_invite_friend)
    LinearLayout linInviteFriend;
    @BindView(R.id.iv_invite_friend)
    ImageView ivInviteFriend;
    @BindView(R.id.rel_login)
    RelativeLayout relLogin;
    /**
     * Used through the NestedScrollView scroll listener to drive the toolbar colour and icon tint.
     */
    @BindView(R.id.scroll_View)
    JudgeNestedScrollView scrollView;
    /**
     * Starts fully transparent in onActivityCreated and is made opaque by the first scroll event
     * below the threshold.
     */
    @BindView(R.id.buttonBarLayout)
    ButtonBarLayout buttonBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fl_activity)
    FrameLayout flActivity;
    /**
     * Filled by getAd; hidden with GONE when the server returns no ads.
     */
    @BindView(R.id.xb_user_ad)
    XBanner xbUserAd;

    /**
     * Returned by ButterKnife.bind and released in onDestroyView; it must be set before any bound
     * view is used.
     */
    private Unbinder bind;
    /**
     * Refreshed on every initView call; its apply URL is read when the apply entry is clicked.
     */
    private LaunchResponse launchResponse;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without a parent, so the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_my_new, null);

        // Binding must precede initView, which writes to the bound views immediately.
        bind = ButterKnife.bind(this, view);
        // Shows cached values at once; the network refresh in onResume re-renders them later.
        initView();

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The content observer is registered only when DeviceUtil reports a Huawei device with a
        // navigation bar; it watches the named system setting, including descendant URIs, and
        // onDestroyView unregisters it.
        if (DeviceUtil.isHUAWEI() && DeviceUtil.checkDeviceHasNavigationBar(KernelContext.getApplicationContext())) {
            getActivity().getContentResolver().registerContentObserver(
                    Settings.System.getUriFor("navigationbar_is_min"), true,
                    mNavigationStatusObserver);
        }

        // The anonymous listener keeps its own threshold, colour and last offset as fields, so
        // they are computed once per registration rather than on every scroll event.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            int lastScrollY = 0;
            // Threshold of 170dp converted to pixels; offsets at or beyond it leave the toolbar in
            // whatever state the last smaller offset produced.
            int h = DensityUtil.dp2px(170);
            // Masking with 0x00ffffff clears the alpha byte, so opaque white 0xFFFFFFFF becomes
            // 0x00FFFFFF, the same RGB with zero alpha.
            int color = ContextCompat.getColor(KernelContext.getApplicationContext(), R.color.white) & 0x00ffffff;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // A fling that jumps straight from, say, 100px to 600px past the threshold
                // triggers no update, so the state from the 100px event remains.
                if (scrollY < h) {
                    scrollY = Math.min(h, scrollY);
                    // The clamped offset is stored in the fragment field mScrollY, which the
                    // colour decisions below read.
                    mScrollY = scrollY > h ? h : scrollY;

                    buttonBarLayout.setAlpha(1);
                    // At offsets 0 and 1 the toolbar is black; from 2px onward it turns white.
                    toolbar.setBackgroundColor(mScrollY > 1 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.black));
                    // Icons are tinted white up to 5px and black beyond it, so they stay visible
                    // against the toolbar colour chosen just above.
                    ivMessage.setBackground(mScrollY > 5 ? tint(getResources().getDrawable(R.drawable.ic_xiaoxi_btn), getResources().getColor(R.color.black)) : tint(getResources().getDrawable(R.drawable.ic_xiaoxi_btn), getResources().getColor(R.color.white)));
                    ivSetting.setBackground(mScrollY > 5 ? tint(getResources().getDrawable(R.drawable.ic_shezhi_btn), getResources().getColor(R.color.black)) : tint(getResources().getDrawable(R.drawable.ic_shezhi_btn), getResources().getColor(R.color.white)));
                }
                // Recorded for every event, including those at or past the threshold.
                lastScrollY = scrollY;
            }
        });
        // Set after the listener is installed, so the bar stays invisible until the user scrolls.
        buttonBarLayout.setAlpha(0);
        // The no-argument Handler binds to the Looper of the thread running onActivityCreated, the
        // main thread, so handleMessage may touch views; loadData's callback relies on this field
        // already being set.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                MsgInitBean bean = (MsgInitBean) msg.obj;
                // ivMessageDot is null once the view is unbound, and a message can still arrive
                // after that.
                if (bean != null && ivMessageDot != null) {
                    // The dot hides only when both the system and other counts are zero; any
                    // non-zero count shows it.
                    if (bean.getSys_msg() == 0 && bean.getOther_msg() == 0) {
                        ivMessageDot.setVisibility(View.INVISIBLE);
                    } else {
                        ivMessageDot.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
    }

    /**
     * Sets a MULTIPLY colour filter on the given drawable and returns that same instance;
     * multiplying by white leaves the artwork's colours unchanged, while multiplying by black
     * turns every visible pixel black.
     */
    public Drawable tint(Drawable drawable, int color) {
        drawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        return drawable;
    }


    private void initView() {
        // Read here so the click handler for the apply entry sees the current launch data.
        launchResponse = UserManager.getManager().getLaunchResponse();

        // The logged-in branch fills the profile from cached preference strings written by init.
        if (SpUtils.getBoolean(App.getApp(), "flag_1")) {
            relLogin.setVisibility(View.VISIBLE);
            linNotLogin.setVisibility(View.INVISIBLE);
            tvUserName.setText(SpUtils.getString(App.getApp(), "nickname"));
            String avatar = SpUtils.getString(App.getApp(), "avatar");

            // Glide is started with the application context, so the request is not tied to this
            // fragment's lifecycle; the placeholder shows until the avatar loads or if the URL is
            // empty.
            Glide.with(App.getApp())
                    .load(avatar)
                    .placeholder(R.drawable.img_head_default)
                    .transform(new GlideCircleTransform(getActivity()))
                    .into(ivHeadPortrait);

            // getAmount only replaces missing values; for example "" shows "0.00" and "12.5" is
            // shown as "12.5" without reformatting.
            tvBalance.setText(getAmount(SpUtils.getString(App.getApp(), "money")));
            // Prefixes the cached invitation code with a fixed label.
            tvInvitationCode.setText("邀请码: " + SpUtils.getString(App.getApp(), "invitecode"));
            tvAvailableIntegral.setText(getAmount(SpUtils.getString(App.getApp(), "usedscore")));

            // Only an empty stored income is replaced by "0.00"; any other stored text is shown
            // unchanged.
            tvCumulativeIncome.setText("".equals(SpUtils.getString(App.getApp(), "income")) ? "0.00" : SpUtils.getString(App.getApp(), "income"));
            // Group ids "0" to "3" each select a rank badge; any other value, including an empty
            // one, hides the badge. Each branch re-reads the preference.
            if ("0".equals(SpUtils.getString(App.getApp(), "groupid"))) {
                ivOperator.setVisibility(View.VISIBLE);
                ivOperator.setImageResource(R.drawable.ic_putong_rank);
            } else if ("1".equals(SpUtils.getString(App.getApp(), "groupid"))) {
                ivOperator.setVisibility(View.VISIBLE);
                ivOperator.setImageResource(R.drawable.ic_chaoji_rank);
            } else if ("2".equals(SpUtils.getString(App.getApp(), "groupid"))) {
                ivOperator.setVisibility(View.VISIBLE);
                ivOperator.setImageResource(R.drawable.yunying_rank);
            } else if ("3".equals(SpUtils.getString(App.getApp(), "groupid"))) {
                ivOperator.setVisibility(View.VISIBLE);
                ivOperator.setImageResource(R.drawable.ic_lhcsr_rank);
            } else {
                ivOperator.setVisibility(View.INVISIBLE);
            }

            // These keys must match the spellings init writes, such as "todat_yamout", or the
            // value falls back to "0.00".
            tvTotalDividendToday.setText(getAmount(SpUtils.getString(App.getApp(), "today_ygfh")));
            tvEstimatedCommissionToday.setText(getAmount(SpUtils.getString(App.getApp(), "todat_yamout")));

            tvIntegralDividend.setText(getAmount(SpUtils.getString(App.getApp(), "this_month_ygfh")));
            tvForecastThisMonth.setText(getAmount(SpUtils.getString(App.getApp(), "present_month_yamout")));


        } else {
            // Logged-out rendering resets every amount and the message dot so values from an
            // earlier logged-in render do not stay on screen.
            relLogin.setVisibility(View.INVISIBLE);
            linNotLogin.setVisibility(View.VISIBLE);
            ivMessageDot.setVisibility(View.INVISIBLE);
            tvBalance.setText("0.00");
            tvAvailableIntegral.setText(("0.00"));
            tvCumulativeIncome.setText("0.00");
            tvTotalDividendToday.setText("0.00");
            tvEstimatedCommissionToday.setText("0.00");
            tvIntegralDividend.setText("0.00");
            tvForecastThisMonth.setText("0.00");
        }
        // Runs in both branches, so the banner is requested on every render, logged in or not.
        getAd();
    }

    /**
     * Converts a null or empty cached amount to "0.00" and returns anything else unchanged.
     */
    private String getAmount(String amount){
        if(amount==null||"".equals(amount)){
            return "0.00";
        }
        return amount;
    }

    /**
     * Refreshes user info when both uid and token are cached; otherwise it only re-renders from
     * the cache, which then takes the logged-out or cached branch according to "flag_1".
     */
    private void init() {
        String uid = SpUtils.getString(App.getApp(), "uid");
        String token = SpUtils.getString(App.getApp(), "token");
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(token)) {
            //未登陆
            initView();
            // No request is made without credentials.
            return;
        }
        //获取用户信息
        ShareManager.getManager().getUserInfo(uid, token, new CirclesHttpCallBack<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean, String msg) {
                //回调中将新的信息进行SharedPreference操作
                SpUtils.putString(getActivity(), "money", bean.getUser().getMoney());
                // Every field is written before the view check below, so the cache is refreshed
                // even when the view has already been destroyed.
                SpUtils.putString(getActivity(), "avatar", bean.getUser().getAvatar());
                SpUtils.putString(getActivity(), "score", bean.getUser().getScore());
                SpUtils.putString(getActivity(), "income", bean.getUser().getIncome());
                SpUtils.putString(getActivity(), "mobile", bean.getUser().getMobile());
                SpUtils.putString(getActivity(), "groupname", bean.getUser().getGroupname());
                SpUtils.putString(getActivity(), "nickname", bean.getUser().getNickname());
                SpUtils.putString(getActivity(), "realname", bean.getUser().getRealname());
                SpUtils.putString(getActivity(), "dai_fanli", bean.getUser().getDai_fanli());
                SpUtils.putString(getActivity(), "is_agent", bean.getUser().getIs_agent());
                SpUtils.putString(getActivity(), "alipay_account", bean.getUser().getAlipay_account());
                // The same user_pid value is stored under both "pid" and "user_pid".
                SpUtils.putString(getActivity(), "pid", bean.getUser().getUser_pid());
                SpUtils.putString(getActivity(), "invitecode", bean.getUser().getInvitecode());
                SpUtils.putString(getActivity(), "user_pid", bean.getUser().getUser_pid());
                SpUtils.putString(getActivity(), "is_show_qrcode", bean.getUser().getIs_show_qrcode());//是否显示二维码
                SpUtils.putString(getActivity(), "qrcode_show_url", bean.getUser().getQrcode_show_url());//提取二维码
                SpUtils.putString(getActivity(), "groupid", bean.getUser().getGroupid());
                SpUtils.putString(getActivity(), "today_ygfh", bean.getUser().getToday_ygfh());//今日预估返利分红
                SpUtils.putString(getActivity(), "todat_yamout", bean.getUser().getTodat_yamout());//今日预估佣金
                SpUtils.putString(getActivity(), "usedscore", bean.getUser().getUsedscore());//可用积分
                SpUtils.putString(getActivity(), "this_month_ygfh", bean.getUser().getThis_month_ygfh());//本月预估返利分红
                SpUtils.putString(getActivity(), "present_month_yamout", bean.getUser().getPresent_month_yamout());//本月预估佣金

                // getView() is null after onDestroyView; initView would then write to unbound
                // views.
                if (getView() == null) {
                    return;
                }
                // Re-renders from the values just stored, which also requests the ad banner again.
                initView();
            }

            @Override
            public void onFail(String code, String msg) {

            }
        });

    }

    /**
     * Requests the ad list and configures the banner when the response arrives.
     */
    private void getAd() {
        ShareManager.getManager().getUserAd(new CirclesHttpCallBack<UserAdBean>() {
            @Override
            public void onSuccess(UserAdBean bean, String msg) {
                // The response can arrive after onDestroyView has nulled the bound banner.
                if (xbUserAd == null) {
                    return;
                }
                // A non-empty list shows the banner; an empty one hides it with GONE so it takes
                // no layout space.
                if (bean.getAd().size() > 0) {
                    xbUserAd.setVisibility(View.VISIBLE);
                    xbUserAd.setData(bean.getAd(), null);
                    xbUserAd.setmAdapter(new XBanner.XBannerAdapter() {
                        @Override
                        public void loadBanner(XBanner banner, Object model, View view, int position) {
                            // The position indexes the same list passed to setData, so each page
                            // loads its own ad image, rounded by GlideRoundTransform with radius
                            // 5.
                            Glide.with(App.getApp()).load(bean.getAd().get(position).getImg_url())
                                    .centerCrop()
                                    .priority(Priority.HIGH)
                                    .transform(new GlideRoundTransform(getActivity(), 5)).into((ImageView) view);
                        }
                    });
                    // Auto-play starts only after data and adapter are set.
                    xbUserAd.startAutoPlay();
                    xbUserAd.setOnItemClickListener(new XBanner.OnItemClickListener() {
                        @Override
                        public void onItemClick(XBanner banner, Object model, View view, int position) {
                            // The ad is opened only when checkLogin returns true.
                            if (ActivityGoto.getInstance().checkLogin(getActivity(), false))
                                ActivityGoto.getInstance().openMenu(getActivity(), bean.getAd().get(position));
                        }
                    });
                } else {
                    xbUserAd.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String code, String msg) {
            }
        });
    }

    /**
     * Assigned in onActivityCreated and used by loadData's success callback to move the result
     * onto the main thread.
     */
    private Handler handler;

    /**
     * tv_account_balance has no bound field but is still wired as a click target here.
     */
    @OnClick({R.id.iv_setting, R.id.rel_setting, R.id.rel_message, R.id.iv_message, R.id.iv_head_portrait, R.id.tv_copy_code, R.id.lin_account_details,
            R.id.tv_account_balance, R.id.tv_balance, R.id.lin_integral_dividend, R.id.lin_my_team, R.id.lin_total_dividend_today, R.id.lin_estimated_commission_today, R.id.lin_forecast_this_month, R.id.lin_cumulative_income,
            R.id.lin_mall_order, R.id.lin_shopping_guide_order, R.id.lin_offline_order, R.id.lin_team_order, R.id.lin_available_integral, R.id.lin_address,
            R.id.lin_red_envelope, R.id.lin_customer_service, R.id.lin_invite_friend, R.id.lin_help_center, R.id.lin_not_login})
    public void onViewClicked(View view) {
        // Most entries go through gotoActivity, which opens the target only when "flag_1" is set
        // and otherwise opens NewLoginActivity.
        switch (view.getId()) {
            case R.id.lin_not_login:
                // Either way the user lands on NewLoginActivity, since gotoActivity redirects
                // there when logged out.
                gotoActivity(NewLoginActivity.class);
                break;
            case R.id.rel_setting://设置
            case R.id.iv_setting:
                gotoActivity(NewUserInfoActivity.class);
                break;
            case R.id.rel_message://消息
            case R.id.iv_message:
                gotoActivity(NewMessageCenterActivity.class);
                break;
            case R.id.iv_head_portrait://个人信息
                gotoActivity(NewUserInfoActivity.class);
                break;
            case R.id.tv_copy_code://复制邀请码
                // This entry checks login itself and, when logged out, opens LoginActivity rather
                // than NewLoginActivity.
                if (!SpUtils.getBoolean(App.getApp(), "flag_1")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                //通过ClipboardManager 复制邀请码
                ClipboardManager clip = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the cached invitation code, not the label text shown in the view.
                clip.setText(SpUtils.getString(App.getApp(), "invitecode"));
                ToastUtils.show("复制成功");
                break;
            case R.id.lin_account_details://零钱明细
                gotoActivity(AccountDetailsActivity.class);
                break;
            case R.id.tv_account_balance://零钱
            case R.id.tv_balance://零钱
                gotoActivity(AvaiableRebateActivity.class);
                break;
            case R.id.lin_integral_dividend://积分分红
                gotoActivity(IncomeStatementActivity.class);
                break;
            case R.id.lin_available_integral://可用积分
                gotoActivity(IntegralCellActivity.class);
                break;
            case R.id.lin_my_team://我的团队
                gotoActivity(NewMyTeamActivity.class);
                break;
            case R.id.lin_total_dividend_today://今日预估返利分红
                gotoActivity(IntegralDividendActivity.class);
                break;
            case R.id.lin_estimated_commission_today://今日预估返利佣金
                // Today's estimated commission, this month's forecast, cumulative income and the
                // dividend entry all open IncomeStatementActivity.
                gotoActivity(IncomeStatementActivity.class);

                break;
            case R.id.lin_forecast_this_month://本月预估返利佣金
                gotoActivity(IncomeStatementActivity.class);

                break;
            case R.id.lin_cumulative_income://账户累计所得
                gotoActivity(IncomeStatementActivity.class);

                break;
            case R.id.lin_mall_order://商城订单
                gotoActivity(MallOrderActivity.class);
                break;
            case R.id.lin_shopping_guide_order://导购订单
                gotoActivity(GuideOrderActivity.class);
                break;
            case R.id.lin_offline_order://线下订单
                // The offline-order entry opens TeamOrderActivity.
                gotoActivity(TeamOrderActivity.class);
                break;
            case R.id.lin_team_order://团队订单
                // The team-order entry checks login itself and, when logged in, calls
                // gotoMemberUpdate with 0 instead of starting a fixed activity.
                if (!SpUtils.getBoolean(App.getApp(), "flag_1")) {
                    startActivity(new Intent(getActivity(), NewLoginActivity.class));
                } else {
                    ActivityGoto.getInstance().gotoMemberUpdate(getActivity(), 0);
                }
                break;
            case R.id.lin_address://地址管理
                // Passes "myFragment" as the "type" extra so the address screen can tell where it
                // was opened from.
                gotoActivity(SelectReceivingAddressActivity.class, "myFragment");
                break;
            case R.id.lin_red_envelope://申请创咖
                Intent intent;
                // The target is chosen by login state, but the title and URL extras are added
                // either way, so the login screen receives them too.
                if (SpUtils.getBoolean(App.getApp(), "flag_1")) {
                    intent = new Intent(getActivity(), HttpActivity.class);
                } else {
                    intent = new Intent(getActivity(), NewLoginActivity.class);
                }
                intent.putExtra("title", "申请创咖");
                // The URL comes from the launch response read in the last initView call.
                intent.putExtra("url", launchResponse.getAgent_applyurl());
                startActivity(intent);
                break;
            case R.id.lin_customer_service://客服
                // Customer service and invite entries start their activities without the login
                // gate.
                startActivity(new Intent(getActivity(), O2oApplyActivity.class));
                break;
            case R.id.lin_invite_friend://邀请好友
                startActivity(new Intent().setClass(getActivity(), PosterActivity.class));
                break;
            case R.id.lin_help_center://帮助中心
                gotoActivity(HelpCenterActivity.class);
                break;
        }
    }

    /**
     * Opens the given activity when "flag_1" is set; otherwise opens NewLoginActivity instead.
     */
    public void gotoActivity(Class<?> clzz) {
        if (SpUtils.getBoolean(App.getApp(), "flag_1")) {
            startActivity(new Intent(getActivity(), clzz));
        } else {
            startActivity(new Intent(getActivity(), NewLoginActivity.class));
        }
    }

    /**
     * Same login gate as the single-argument version, with the "type" extra added to whichever
     * intent was chosen.
     */
    public void gotoActivity(Class<?> clzz, String type) {
        Intent intent;
        if (SpUtils.getBoolean(App.getApp(), "flag_1")) {
            intent = new Intent(getActivity(), clzz);
        } else {
            intent = new Intent(getActivity(), NewLoginActivity.class);
        }
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * Adds a global layout listener to flActivity that removes itself on its first callback, so
     * each navigation-bar change runs it once.
     */
    private void dealWithHuaWei() {
        flActivity.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                flActivity.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * The Handler is created during field initialisation, on the thread that constructs the
     * fragment, and onChange is delivered through it.
     */
    private ContentObserver mNavigationStatusObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            dealWithHuaWei();
        }
    };
    private int mOffset = 0;
    /**
     * Written by the scroll listener and read by it to decide toolbar and icon colours.
     */
    private int mScrollY = 0;

    /**
     * Converts an amount in hundredths to a two-decimal string: "1234" gives 12.34 and "12.34",
     * "5" gives 0.05 and "0.05"; empty input or text Double.parseDouble rejects returns "0.00".
     */
    public String divideBy100(String amount){
        if(TextUtils.isEmpty(amount)){
            return "0.00";
        }
        try {
            // "#0.00" keeps at least one integer digit and exactly two decimals; the decimal
            // separator follows the default locale.
            DecimalFormat decimalFormat=new DecimalFormat("#0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.

            double price=Double.parseDouble(amount)/100;
            return decimalFormat.format(price);
        }catch (Exception e){

        }
        return "0.00";

    }


    @Override
    public void onResume() {
        super.onResume();
        // Both requests run on every resume; loadData is sent whatever uid and token are stored,
        // even empty values, while init checks them first.
        init();
        loadData(SpUtils.getString(App.getApp(), "uid"), SpUtils.getString(App.getApp(), "token"));
    }

    public void loadData(String uid, String token) {
        ShareManager.getManager().getMsgInit(uid, token, new CirclesHttpCallBack<MsgInitBean>() {
            @Override
            public void onSuccess(MsgInitBean bean, String msg) {
                // The message is taken from the Handler's pool and carries the bean in obj;
                // handleMessage reads only obj, not the attached Bundle.
                Message m = handler.obtainMessage();
                Bundle bundle = new Bundle();
                m.setData(bundle);
                m.obj = bean;
                // Posting to the Handler moves the dot update onto the main thread whatever thread
                // the callback runs on.
                handler.sendMessage(m);
            }

            @Override
            public void onFail(String code, String msg) {

            }
        });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden)
            return;
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the navigation-bar observer that onActivityCreated may have registered.
        getActivity().getContentResolver().unregisterContentObserver(mNavigationStatusObserver);
        // Nulls the bound fields, which the later callbacks' null checks rely on to return early.
        bind.unbind();
    }
}
