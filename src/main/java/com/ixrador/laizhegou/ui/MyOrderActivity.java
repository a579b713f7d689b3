/*
 * Builds one of two tab sets for an order list. Four status pages, one per entry of STATUSES, are
 * created either as Tmall fragments or as Taobao fragments that carry the fans flag and order
 * type. They are loaded into whichever of the two pagers matches, and the other pager and its tabs
 * are hidden. The Taobao authorization bar is refreshed from stored preferences on every resume
 * and hidden at once after a successful login. Clicks from the back arrow, floating button, sync
 * text and authorize text all go through one onClick switch on the view id.
 */
package com.ixrador.laizhegou.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.tab.myorder.Fragment_taobao_rebate;
import com.ixrador.laizhegou.ui.tab.myorder.Fragment_tianmao_rebate;
import com.ixrador.laizhegou.user.TraceOrderActivity;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.widgets.DragFloatActionButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * My rebate orders, or with "isFans" my fans' orders, in tabs by status: all ("-1"), paid ("0"),
 * completed ("1") and invalid ("2"). The int extra "num" is the order type sent with every page
 * request; type 1 (Tmall) uses the Tmall pages. Without Taobao authorization a bar offers it;
 * the floating button and the sync text open order retrieval.
 */
public class MyOrderActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * TITLES and STATUSES are parallel: the page at index i filters by STATUSES[i] and shows
     * TITLES[i] as its tab, so both lists must keep the same length and order.
     */
    private static final List<String> TITLES = Arrays.asList("全部", "已付款", "已完成", "已失效");
    private static final List<String> STATUSES = Arrays.asList("-1", "0", "1", "2");

    @BindView(R.id.pager)
    ViewPager viewPager;
    @BindView(R.id.tianmao_pager)
    ViewPager tianmao_pager;
    @BindView(R.id.title_bar_back)
    ImageView iv_left_back;
    @BindView(R.id.title_bar_root)
    TextView title_bar_root;
    @BindView(R.id.dragfloat)
    DragFloatActionButton dragfloat;
    @BindView(R.id.tv_order_not_author)
    TextView tv_order_not_author;
    @BindView(R.id.tv_order_synchro)
    TextView tv_order_synchro;
    @BindView(R.id.web_view)
    WebView web_view;
    @BindView(R.id.ll_order_auth)
    LinearLayout ll_order_auth;
    @BindView(R.id.tab_layout_tianmao)
    TabLayout tabs_tianmao;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        boolean isFans = getIntent().getBooleanExtra("isFans", false);
        // The int extra becomes text because the fragments take the type as a string; a missing
        // extra gives "0".
        String orderType = String.valueOf(getIntent().getIntExtra("num", 0));
        title_bar_root.setText(isFans ? "粉丝订单" : "我的订单");
        web_view.setVisibility(View.GONE);

        // Fans' orders use the Taobao pages even for type 1, the only fragment type here that is
        // given the fans flag. Example: num=1 with isFans false gives tmall true; num=1 with
        // isFans true gives false.
        boolean tmall = "1".equals(orderType) && !isFans;
        List<Fragment> fragments = new ArrayList<>();
        for (String status : STATUSES) {
            if (tmall) {
                fragments.add(new Fragment_tianmao_rebate(this, status));
            } else {
                fragments.add(Fragment_taobao_rebate.newInstance(status, isFans, orderType));
            }
        }
        // Both pagers exist in the layout; the chosen pair gets the adapter, and the other pair is
        // hidden so only one tab strip shows.
        ViewPager shown = tmall ? tianmao_pager : viewPager;
        TabLayout shownTabs = tmall ? tabs_tianmao : tabLayout;
        (tmall ? viewPager : tianmao_pager).setVisibility(View.GONE);
        (tmall ? tabLayout : tabs_tianmao).setVisibility(View.GONE);
        shown.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager(), fragments, TITLES));
        // Keeps every status page alive, so switching tabs does not destroy and rebuild a page's
        // view.
        shown.setOffscreenPageLimit(fragments.size());
        // Runs after setAdapter so the tabs are created from the adapter's page titles.
        shownTabs.setupWithViewPager(shown);

        iv_left_back.setOnClickListener(this);
        dragfloat.setOnClickListener(this);
        tv_order_synchro.setOnClickListener(this);
        tv_order_not_author.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so an authorization saved while this screen was in the background
        // hides the bar on return.
        ll_order_auth.setVisibility(SpUtils.getBoolean(App.getApp(), "authorization", false) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.dragfloat:
            case R.id.tv_order_synchro:
                startActivity(new Intent(this, TraceOrderActivity.class));
                break;
            case R.id.tv_order_not_author:
                authorize();
                break;
        }
    }

    /**
     * Taobao login; a success is remembered as the authorization and hides the bar.
     */
    private void authorize() {
        final AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i, String s, String s1) {
                // Saves the Taobao nick, then the flag under the same "authorization" key that
                // onResume reads, so later visits also keep the bar hidden.
                SpUtils.put(App.getApp(), "taoAccount", alibcLogin.getSession().nick);
                SpUtils.putBoolean(App.getApp(), "authorization", true);
                ll_order_auth.setVisibility(View.GONE);
            }

            // A failed login changes nothing, leaving the bar visible for another try.
            @Override
            public void onFailure(int i, String s) {
            }
        });
    }
}
