/*
 * Shows the member's profile and balances from values saved in SpUtils preferences, and sends taps
 * on its entries to other screens. onCreateView binds the views with ButterKnife and makes this
 * fragment the click listener of each entry, onResume redraws the header through showUser, and
 * onClick picks the target screen by view id. The login state is the "flag_1" boolean, read again
 * on every check rather than cached. The open and openOrders helpers send a logged-out member to
 * LoginActivity. onDestroyView releases the binding.
 */
package com.ixrador.laizhegou.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.bumptech.glide.Glide;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.AccountDetailActivity;
import com.ixrador.laizhegou.ui.AvaiableRebateActivity;
import com.ixrador.laizhegou.ui.BaobiaoActivity;
import com.ixrador.laizhegou.ui.ExchangeCreditActivity;
import com.ixrador.laizhegou.ui.FansListActivity;
import com.ixrador.laizhegou.ui.HttpActivity;
import com.ixrador.laizhegou.ui.IntegralMallActivity;
import com.ixrador.laizhegou.ui.LianMenActivity;
import com.ixrador.laizhegou.ui.MyOrderActivity;
import com.ixrador.laizhegou.ui.RebateActivity;
import com.ixrador.laizhegou.ui.RedPacketActivity;
import com.ixrador.laizhegou.ui.SettingActivity;
import com.ixrador.laizhegou.ui.ShowOrderActivity;
import com.ixrador.laizhegou.ui.SpreadActivity;
import com.ixrador.laizhegou.ui.UserInfoActivity;
import com.ixrador.laizhegou.user.AgentApplyActivity;
import com.ixrador.laizhegou.user.LoginActivity;
import com.ixrador.laizhegou.user.MessageCenterActivity;
import com.ixrador.laizhegou.user.UserManager;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.widgets.RoundImageView;

/**
 * The old "my" page: the saved profile and balances at the top, then entries to orders, account
 * details, red packets, credits, shared orders, fans, reports and settings. Entries that need an
 * account open the login screen first when nobody is logged in.
 */
public class MyFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.user_level)
    TextView user_level;
    @BindView(R.id.tv_rebate_money)
    TextView tv_rebate_money;
    @BindView(R.id.layout_rebate)
    LinearLayout layout_rebate;
    @BindView(R.id.layout_login_status)
    LinearLayout layout_login_status;
    @BindView(R.id.tv_my_credit_num)
    TextView tv_my_credit_num;
    @BindView(R.id.tv_total_get_num)
    TextView tv_total_get_num;
    @BindView(R.id.tv_wait_rebate_num)
    TextView tv_wait_rebate_num;
    @BindView(R.id.iv_set)
    ImageView iv_set;
    @BindView(R.id.iv_head)
    RoundImageView iv_head;
    @BindView(R.id.txt_myCart)
    TextView txt_myCart;
    @BindView(R.id.txt_myTaobaoLogin)
    TextView txt_myTaobaoLogin;
    @BindView(R.id.txt_help)
    TextView txt_help;
    @BindView(R.id.tv_set)
    TextView tv_set;
    @BindView(R.id.layout_order)
    LinearLayout layout_order;
    @BindView(R.id.tv_wait_pay)
    TextView tv_wait_pay;
    @BindView(R.id.tv_has_pay)
    TextView tv_has_pay;
    @BindView(R.id.tv_pay_done)
    TextView tv_pay_done;
    @BindView(R.id.tv_pay_after)
    TextView tv_pay_after;
    @BindView(R.id.iv_msg)
    ImageView iv_msg;
    @BindView(R.id.layout_spokesman)
    LinearLayout layout_spokesman;
    @BindView(R.id.tv_account_detail)
    TextView tv_account_detail;
    @BindView(R.id.tv_red_package)
    TextView tv_red_package;
    @BindView(R.id.tv_credit)
    TextView tv_credit;
    @BindView(R.id.tv_share_order)
    TextView tv_share_order;
    @BindView(R.id.layout_lm_hhrzx)
    View layout_lm_hhrzx;
    @BindView(R.id.txt_lm_hhrzx_share)
    ImageView txt_lm_hhrzx_share;
    @BindView(R.id.layout_baobiao)
    View layout_baobiao;
    @BindView(R.id.layout_fans)
    View layout_fans;
    @BindView(R.id.txt_fans)
    TextView txt_fans;
    @BindView(R.id.layout_share_order)
    View layout_share_order;
    @BindView(R.id.txt_share_order)
    TextView txt_share_order;
    @BindView(R.id.my_web_view)
    WebView web_view;
    @BindView(R.id.tv_my_copy)
    TextView tv_my_copy;

    /**
     * Holds the ButterKnife binding from onCreateView so onDestroyView can clear the bound fields
     * once the view is gone.
     */
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Every view listed here routes its taps to onClick; a new entry needs both a place in
        // this array and a case in the switch, or its tap does nothing.
        View[] clickable = {layout_rebate, layout_login_status, iv_set, tv_set, iv_head, user_name, txt_myCart,
                txt_myTaobaoLogin, txt_help, layout_order, tv_wait_pay, tv_has_pay, tv_pay_done, tv_pay_after,
                iv_msg, layout_spokesman, tv_account_detail, tv_red_package, tv_credit, tv_share_order,
                layout_lm_hhrzx, txt_lm_hhrzx_share, layout_baobiao, layout_fans, layout_share_order, tv_my_copy};
        // None of these is null, since the required bindings above throw before this loop if a
        // view is missing.
        for (View v : clickable) {
            v.setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redrawing on every resume makes a login, logout or profile change made in another
        // activity show when the member returns to this page.
        showUser();
    }

    private boolean isLogin() {
        // Missing or false means logged out, and every login gate in this class reads this same
        // key.
        return SpUtils.getBoolean(App.getApp(), "flag_1");
    }

    /**
     * Fills the header from the values saved at login; logged out, only the login prompt shows.
     */
    private void showUser() {
        // Logged in hides the login prompt and shows the saved nickname and group name; logged out
        // shows the prompt and blanks both.
        boolean login = isLogin();
        layout_login_status.setVisibility(login ? View.GONE : View.VISIBLE);
        user_name.setText(login ? SpUtils.getString(App.getApp(), "nickname") : "");
        user_level.setText(login ? SpUtils.getString(App.getApp(), "groupname") : "");
        // money also checks login, so a logged-out member sees "0" in all four counters even if
        // old values are still saved.
        tv_rebate_money.setText(money("money"));
        tv_my_credit_num.setText(money("score"));
        tv_total_get_num.setText(money("income"));
        tv_wait_rebate_num.setText(money("dai_fanli"));
        String avatar = SpUtils.getString(App.getApp(), "avatar");
        // An empty avatar string loads nothing, leaving iv_head as it is.
        if (login && !TextUtils.isEmpty(avatar)) {
            Glide.with(this).load(avatar).into(iv_head);
        }
        // Only the exact string "1" counts as an agent; "1".equals also copes with a null value.
        boolean agent = "1".equals(SpUtils.getString(App.getApp(), "is_agent"));
        // These two entries are exclusive: a logged-in agent sees layout_lm_hhrzx and not
        // layout_spokesman, while everyone else sees layout_spokesman. For example, logged out
        // with is_agent "1" still shows layout_spokesman.
        layout_lm_hhrzx.setVisibility(login && agent ? View.VISIBLE : View.GONE);
        layout_spokesman.setVisibility(login && agent ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns the saved string for key, or "0" when it is empty or nobody is logged in. For
     * example, "score" saved as "120" while logged in gives "120", and gives "0" after logout.
     */
    private String money(String key) {
        String value = SpUtils.getString(App.getApp(), key);
        return TextUtils.isEmpty(value) || !isLogin() ? "0" : value;
    }

    /**
     * With needLogin set and nobody logged in, opens LoginActivity in place of clz and returns;
     * this method does not open clz afterwards.
     */
    private void open(Class<?> clz, boolean needLogin) {
        if (needLogin && !isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        startActivity(new Intent(getActivity(), clz));
    }

    /**
     * Uses the same login gate as open, then passes "num" 0 to MyOrderActivity, so all five order
     * entries open it with the same value.
     */
    private void openOrders() {
        if (!isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        startActivity(new Intent(getActivity(), MyOrderActivity.class).putExtra("num", 0));
    }

    @Override
    public void onClick(View v) {
        // Dispatch by view id; an id with no case here is ignored.
        switch (v.getId()) {
            case R.id.layout_login_status:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.iv_head:
            case R.id.user_name:
                open(UserInfoActivity.class, true);
                break;
            // Settings open without a login check.
            case R.id.iv_set:
            case R.id.tv_set:
                open(SettingActivity.class, false);
                break;
            case R.id.iv_msg:
                open(MessageCenterActivity.class, true);
                break;
            case R.id.layout_rebate:
                open(AvaiableRebateActivity.class, true);
                break;
            case R.id.layout_order:
            case R.id.tv_wait_pay:
            case R.id.tv_has_pay:
            case R.id.tv_pay_done:
            case R.id.tv_pay_after:
                openOrders();
                break;
            case R.id.tv_account_detail:
                open(AccountDetailActivity.class, true);
                break;
            case R.id.tv_red_package:
                open(RedPacketActivity.class, true);
                break;
            case R.id.tv_credit:
                open(ExchangeCreditActivity.class, true);
                break;
            // Shared orders open without a login check.
            case R.id.tv_share_order:
            case R.id.layout_share_order:
                open(ShowOrderActivity.class, false);
                break;
            case R.id.layout_spokesman:
                open(AgentApplyActivity.class, true);
                break;
            case R.id.layout_lm_hhrzx:
                open(LianMenActivity.class, true);
                break;
            case R.id.txt_lm_hhrzx_share:
                open(SpreadActivity.class, true);
                break;
            case R.id.layout_baobiao:
                open(BaobiaoActivity.class, true);
                break;
            case R.id.layout_fans:
                open(FansListActivity.class, true);
                break;
            case R.id.txt_help:
                // The help URL comes from UserManager's launch response, shown in HttpActivity
                // with the help centre title.
                startActivity(new Intent(getActivity(), HttpActivity.class)
                        .putExtra("url", UserManager.getManager().getLaunchResponse().getHelp_url())
                        .putExtra("title", "帮助中心"));
                break;
            case R.id.txt_myCart:
                // Opens a fixed cart page in HttpActivity with the cart title; no login check.
                startActivity(new Intent(getActivity(), HttpActivity.class)
                        .putExtra("url", "https://h5.m.taobao.com/mlapp/cart.html")
                        .putExtra("title", "购物车"));
                break;
            case R.id.txt_myTaobaoLogin:
                taobaoLogin();
                break;
            case R.id.tv_my_copy:
                // Copies the saved "invitecode" as plain text with a null label, then shows a
                // success toast.
                String code = SpUtils.getString(App.getApp(), "invitecode");
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText(null, code));
                Toast.makeText(getActivity(), "复制成功", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Uses the Alibc login. If a session exists it only shows a toast. Otherwise it shows the
     * login screen, and on success saves the session nick under "taoAccount" and sets
     * "authorization" to true.
     */
    private void taobaoLogin() {
        final AlibcLogin alibcLogin = AlibcLogin.getInstance();
        if (alibcLogin.isLogin()) {
            Toast.makeText(getActivity(), "淘宝已登录", Toast.LENGTH_SHORT).show();
            return;
        }
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i, String s, String s1) {
                // The session nick is read at the moment the login succeeds.
                SpUtils.put(App.getApp(), "taoAccount", alibcLogin.getSession().nick);
                SpUtils.putBoolean(App.getApp(), "authorization", true);
            }

            @Override
            public void onFailure(int i, String s) {
                // The failure toast uses the application context from App.getApp() instead of
                // getActivity().
                Toast.makeText(App.getApp(), "登录失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 返利比例: the rebate screen.
     */
    public void rateReturn(View view) {
        // No login check here.
        open(RebateActivity.class, false);
    }

    /**
     * 我的积分: the points mall.
     */
    public void myIntegral(View view) {
        // Needs a login; a logged-out member gets LoginActivity.
        open(IntegralMallActivity.class, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null only when onCreateView did not reach bind, so the check skips unbinding
        // a binding that never happened.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
