/*
 * Shows a mall screen whose tabs come from the server. loadData fetches the shop home categories
 * and posts the result to handler on the main thread. initViewPager and initView then build one
 * page per category and a tab strip bound to the ViewPager. A second request, started on every
 * onResume, fetches message counts, and msgHandler uses them to show or hide the dot on the
 * message icon. ButterKnife binds the views in onCreateView and releases them in onDestroyView;
 * after that the bound fields are null, so both handlers return early once their view is gone.
 */
package com.ixrador.laizhegou.ui.anew;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.ui.BaseFragmentAdapter;
import com.ixrador.laizhegou.ui.ShareManager;
import com.ixrador.laizhegou.ui.bean.MsgInitBean;
import com.ixrador.laizhegou.ui.bean.ShopHomeBean;
import com.ixrador.laizhegou.utils.ScaleTransitionPagerTitleView;
import com.ixrador.laizhegou.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 独立商城
 */
public class IndependentMallFragment extends Fragment {

    /**
     * Returned by ButterKnife.bind and used in onDestroyView to clear the bound view fields and
     * click listeners; unbinding a second time throws.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.iv_message_dot)
    ImageView ivMessageDot;
    @BindView(R.id.rel_message)
    RelativeLayout relMessage;
    @BindView(R.id.tv_index_search)
    TextView tvIndexSearch;
    @BindView(R.id.tv_scan_code)
    TextView tvScanCode;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Pages built for the current tab list; entry 0 is always a ShopHomeFragment, which
     * onHiddenChanged relies on when it casts the first entry.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Carries the shop home result from loadData to the main thread; see onActivityCreated.
     */
    private Handler handler;
    /**
     * Carries the message counts from loadData(uid, token) to the main thread.
     */
    private Handler msgHandler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the inflater does not apply the root's layout_ attributes from the
        // XML.
        View view = inflater.inflate(R.layout.fragment_independent_mall, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        loadData();

        // A Handler built with no Looper argument binds to the calling thread's Looper.
        // onActivityCreated runs on the main thread, so results posted here are applied on the UI
        // thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // After onDestroyView the unbinder has set viewPager to null, so a response that
                // arrives late is dropped instead of building tabs on a discarded view.
                if (viewPager == null) {
                    return;
                }
                ShopHomeBean shopHome = (ShopHomeBean) msg.obj;
                if (shopHome != null) {
                    // A null category list leaves any earlier tabs in place; an empty list builds
                    // an adapter with no pages.
                    if (shopHome.getCat() != null) {
                        List<ShopHomeBean.CatBean> tabs = shopHome.getCat();
                        // The pager gets its adapter before initView binds the indicator to it, so
                        // the indicator follows a pager that already has pages.
                        initViewPager(tabs);
                        initView(tabs);
                    }
                }
            }
        };


        msgHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (ivMessageDot == null) {
                    return;
                }
                MsgInitBean msgInitBean = (MsgInitBean) msg.obj;
                if (msgInitBean != null) {
                    // The dot is hidden only when both counts are 0; for example, sys 0 and other
                    // 3 shows it.
                    if (msgInitBean.getSys_msg() == 0 && msgInitBean.getOther_msg() == 0) {
                        ivMessageDot.setVisibility(View.INVISIBLE);
                    } else {
                        ivMessageDot.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
    }


    /**
     * 顶部tab布局的viewPager
     */
    private void initViewPager(List<ShopHomeBean.CatBean> tabs) {
        // Rebuilt from scratch on each response, so the list matches the latest tabs.
        fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            // The first category always gets the home page and its id is not used; each later
            // category gets a generic page created from its id.
            if (i == 0) {
                ShopHomeFragment shopHomeFragment = new ShopHomeFragment();
                fragments.add(shopHomeFragment);
            } else {
                ShopOtherPagerFragment shopOtherPagerFragment = ShopOtherPagerFragment.newInstance(tabs.get(i).getId());
                fragments.add(shopOtherPagerFragment);
            }
            titles.add(tabs.get(i).getName());
        }

        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // A limit equal to the tab count keeps every page alive once it is created (5 tabs gives a
        // limit of 5), so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(tabs.size());
    }

    private void initView(final List<ShopHomeBean.CatBean> tabs) {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // The adapter reads the same tabs list the pager was built from, so tab index i stays
        // aligned with page i.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // Normal and selected colours are equal, so the selected tab is marked only by the
                // indicator line and the title view's own transition.
                simplePagerTitleView.setNormalColor(Color.parseColor("#ff1a1a1a"));//正常状态文字颜色
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ff1a1a1a"));//选中状态文字颜色
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setText(tabs.get(index).getName());
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT sizes the line to the width of the title text.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.orange));//指示器颜色
                indicator.setLineHeight(3);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // ViewPagerHelper forwards the pager's scroll and selection events to the indicator so the
        // line follows swipes; taps go the other way through setCurrentItem above.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    public void loadData() {
        // onFail does nothing, so a failed request simply leaves the tabs unbuilt.
        ShareManager.getManager().queryShopHome(new CirclesHttpCallBack<ShopHomeBean>() {
            @Override
            public void onSuccess(ShopHomeBean data, String message) {
                // The bean is handed to handler, so views are only changed on the main thread.
                Message msg = handler.obtainMessage();
                msg.obj = data;
                handler.sendMessage(msg);
            }

            @Override
            public void onFail(String code, String message) {

            }
        });
    }

    @OnClick({R.id.rel_message, R.id.tv_index_search, R.id.tv_scan_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rel_message:
                // Only the message center goes through gotoActivity's stored-flag check; search
                // and scan open directly.
                gotoActivity(NewMessageCenterActivity.class);
                break;
            case R.id.tv_index_search:
                startActivity(new Intent(getActivity(), MallSearchActivity.class));
                break;
            case R.id.tv_scan_code:
                startActivity(new Intent(getActivity(), ScanCodeActivity.class));
                break;
        }
    }

    public void gotoActivity(Class<?> activity) {
        // When the boolean stored under flag_1 is false, the login and registration activity opens
        // instead of the requested one.
        if (SpUtils.getBoolean(App.getApp(), "flag_1")) {
            startActivity(new Intent(getActivity(), activity));
        } else {
            startActivity(new Intent(getActivity(), NewLoginActivity.class));//登录注册
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment resumes, so the dot reflects the counts after returning from
        // another screen. msgHandler already exists here because onActivityCreated precedes
        // onResume.
        loadData(SpUtils.getString(App.getApp(), "uid"), SpUtils.getString(App.getApp(), "token"));
    }

    public void loadData(String uid, String token) {
        ShareManager.getManager().getMsgInit(uid, token, new CirclesHttpCallBack<MsgInitBean>() {
            @Override
            public void onSuccess(MsgInitBean data, String message) {
                Message msg = msgHandler.obtainMessage();
                Bundle bundle = new Bundle();
                msg.setData(bundle);
                msg.obj = data;
                msgHandler.sendMessage(msg);
            }

            @Override
            public void onFail(String code, String message) {

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every bound view to null; the null checks in both handlers depend on this.
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again, only the page at index 0 reloads. fragments
        // stays null until the first tab response arrives, so nothing reloads before then.
        if (!hidden) {
            if (fragments != null) {
                ((ShopHomeFragment) fragments.get(0)).loadData();
            }
        }
    }

}
