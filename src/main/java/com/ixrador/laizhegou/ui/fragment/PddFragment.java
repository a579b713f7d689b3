/*
 * Shows a category tab row and two pagers: an ad carousel and a goods pager with one
 * PddGoodsFragment per category. onActivityCreated runs beforeInitView, initView and afterInitView
 * in that order. afterInitView reads the category list from the "tabs" argument, builds the tab
 * row and sends one goods request for the first category with the stored "uid". A reply fills the
 * ad pager from its ad list and then builds the goods pager. A failed request builds only the
 * goods pager, so the carousel gets no adapter. The shared tabs list sets the order of both tabs
 * and goods pages.
 */
package com.ixrador.laizhegou.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.BaseFragmentGoodsAdapter;
import com.ixrador.laizhegou.ui.SearchActvity;
import com.ixrador.laizhegou.ui.bean.GoodsTypeBean;
import com.ixrador.laizhegou.user.bean.PddGoodsBean;
import com.ixrador.laizhegou.user.request.PddGetGoodsRequest;
import com.ixrador.laizhegou.utils.JsonUtil;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.widgets.ViewPagerTransform;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class PddFragment extends Fragment {
    @BindView(R.id.tl)
    TabLayout tabLayout;
    @BindView(R.id.vp_goods)
    ViewPager vp_goods;
    @BindView(R.id.vp_ad)
    ViewPagerTransform vp_ad;
    @BindView(R.id.tv_index_search)
    TextView tv_index_search;
    @BindView(R.id.ll_index_search)
    LinearLayout ll_index_search;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    /**
     * Starts empty and is replaced by the argument list in afterInitView; one index links a
     * category to its tab and to its goods page.
     */
    private List<GoodsTypeBean> tabs = new ArrayList<GoodsTypeBean>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pdd, null);
        // Fills the @BindView fields from the inflated view; onActivityCreated runs after
        // onCreateView, so the setup there finds them bound.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Opens the app bar fully; appbar is null until onCreateView has bound it, so this works only
     * after that.
     */
    public void setAppBarExpand() {
        appbar.setExpanded(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        beforeInitView();
        initView();
        afterInitView();
    }

    public void beforeInitView() {
    }

    public void initView() {
        vp_ad.setPageMargin(20);
        bindListener();
    }

    /**
     * Builds the carousel from the reply's ad list: one ItemHomeAdFragment per entry, each given
     * its entry under "slideBean". getAd() must be non-null and every entry must be Serializable,
     * or getCount or the cast throws.
     */
    private void initViewPagerAd(PddGoodsBean goodsBean) {
        final List<?> adBeanList = goodsBean.getAd();
        vp_ad.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return adBeanList.size();
            }

            @Override
            public Fragment getItem(int position) {
                ItemHomeAdFragment itemHomeAdFragment = new ItemHomeAdFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("slideBean", (Serializable) adBeanList.get(position));
                itemHomeAdFragment.setArguments(bundle);
                return itemHomeAdFragment;
            }
        });
    }

    /**
     * Adds one tab per category, named by getName, then keeps tab row and pager in step both ways:
     * a swiped page selects its tab and a tapped tab moves the pager.
     */
    private void initTabLayout() {
        for (int i = 0; i < tabs.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabs.get(i).getName()));
        }
        vp_goods.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // getTabAt returns null for a position with no tab, so the pager must not have
                // more pages than the tab row.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout.setupWithViewPager(vp_goods);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vp_goods.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Creates one PddGoodsFragment per category from its getPdd_catid value, in tabs order, and
     * hands both lists to the adapter, so page i shows category i. Both request callbacks call
     * this.
     */
    private void initViewPagerGoods() {
        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            fragmentArrayList.add(PddGoodsFragment.newInstance(tabs.get(i).getPdd_catid()));
        }
        BaseFragmentGoodsAdapter pagerAdapter =
                new BaseFragmentGoodsAdapter(getChildFragmentManager(), fragmentArrayList, tabs);
        vp_goods.setAdapter(pagerAdapter);
        vp_goods.setCurrentItem(0);
        // Keeps every category page alive off screen: with 6 categories the limit is 6, so
        // switching tabs does not recreate any goods fragment.
        vp_goods.setOffscreenPageLimit(tabs.size());
        vp_goods.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Links the tab row to the pager again, now that the pager has the adapter set just above.
        tabLayout.setupWithViewPager(vp_goods);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vp_goods.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Expects getArguments() to hold a Serializable List<GoodsTypeBean> under "tabs" with at least
     * one entry, because tabs.get(0) gives the category for the request.
     */
    public void afterInitView() {
        //分类标题栏
        tabs = (List<GoodsTypeBean>) getArguments().getSerializable("tabs");
        initTabLayout();
        // Fetches data for the first category with the user id kept in SpUtils; the reply's ad
        // list feeds the carousel.
        HttpUtil.call(new PddGetGoodsRequest("", "", "1", "",
                tabs.get(0).getPdd_catid(), SpUtils.getString(App.getApp(), "uid")), new CirclesHttpCallBack() {
            @Override
            public void onSuccess(Object obj, String msg) {
                // A reply after the user has left finds no host for the pagers.
                if (!isAdded()) {
                    return;
                }
                // Parses the reply body into a PddGoodsBean; the ads are set up before the goods
                // pager.
                PddGoodsBean pddGoodsBean = JsonUtil.json2Entity(msg, PddGoodsBean.class);
                initViewPagerAd(pddGoodsBean);
                initViewPagerGoods();
            }

            @Override
            public void onFail(String status, String msg) {
                if (!isAdded()) {
                    return;
                }
                // Still builds the goods pager so the categories can be browsed; the carousel
                // stays without an adapter.
                initViewPagerGoods();
            }
        }, true);
    }

    /**
     * Tapping the search text opens SearchActvity through an explicit intent built from the host
     * activity.
     */
    public void bindListener() {

        tv_index_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent().setClass(getActivity(), SearchActvity.class));
            }
        });
    }
}
