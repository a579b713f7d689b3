/*
 * Hosts a screen with a search entry, an ad pager and a tabbed pager of goods lists, one page per
 * category. onActivityCreated runs beforeInitView, initView and afterInitView in that order.
 * afterInitView reads the category list from the "tabs" argument, builds the tab strip and asks
 * the server for the first category's goods. The goods pager, with one TBGoodsFragment per
 * category, is built once that reply or a failure arrives. The tab strip and the goods pager keep
 * each other in step through listeners in both directions.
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
import android.widget.RelativeLayout;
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
import com.ixrador.laizhegou.ui.request.TaobaoGetGoodsRequest;
import com.ixrador.laizhegou.user.bean.PddGoodsBean;
import com.ixrador.laizhegou.utils.JsonUtil;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.widgets.ViewPagerTransform;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class TBFragment extends Fragment {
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
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    /**
     * Categories from the "tabs" argument. Their order sets both the tab order and the goods page
     * order, and the first entry's id drives the request.
     */
    private List<GoodsTypeBean> tabs = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout is not attached to container here.
        View view = inflater.inflate(R.layout.fragment_jd, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // beforeInitView is an empty hook. initView needs the views that were bound in
        // onCreateView.
        beforeInitView();
        initView();
        afterInitView();
    }

    /**
     * Opens the app bar fully. It can be called only while the view is bound, because binding sets
     * appbar.
     */
    public void setAppBarExpand() {
        appbar.setExpanded(true);
    }

    public void initView() {
        vp_ad.setPageMargin(20);
        bindListener();
    }

    /**
     * Builds one ad page per entry of the reply's ad list, each a new ItemHomeAdFragment that
     * carries its entry as "slideBean". The list is raw, so each entry is cast to Serializable and
     * must implement it. The pages are child fragments of this one.
     */
    private void initViewPagerAd(PddGoodsBean pddGoodsBean) {
        final List adBeanList = pddGoodsBean.getAd();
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
     * Adds one tab per category and links the tabs to vp_goods. It runs before vp_goods has an
     * adapter.
     */
    private void initTabLayout() {
        for (int i = 0; i < tabs.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabs.get(i).getName()));
        }
        // Pager to tab. The two listeners do not loop: selecting an already-selected tab reports a
        // reselect, and setting the current item to itself reports no page change.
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
     * Creates one TBGoodsFragment per category id, in tab order, and hands them with tabs to
     * BaseFragmentGoodsAdapter.
     */
    private void initViewPagerGoods() {
        ArrayList<Fragment> list = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            list.add(TBGoodsFragment.newInstance(tabs.get(i).getId()));
        }
        BaseFragmentGoodsAdapter adapter = new BaseFragmentGoodsAdapter(getChildFragmentManager(), list, tabs);
        vp_goods.setAdapter(adapter);
        vp_goods.setCurrentItem(0);
        // The limit equals the page count, so once a goods page is created it stays alive and
        // swiping back does not rebuild it.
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

    public void afterInitView() {
        Bundle bundle = getArguments();
        // The arguments must be present and must hold at least one category, because
        // getArguments() is dereferenced and tabs.get(0) is read below. The cast is unchecked, so
        // a list with another element type fails only where an entry is used.
        tabs =(List<GoodsTypeBean>) bundle.getSerializable("tabs");
        initTabLayout();
        // Asks for page "1" of the first tab's category, with the uid from SpUtils. The ad pager is
        // built only on success, from the JSON parsed as PddGoodsBean; the goods pager either way.
        HttpUtil.call(new TaobaoGetGoodsRequest("", "", "1", "", tabs.get(0).getId(), SpUtils.getString(App.getApp(), "uid")), new CirclesHttpCallBack() {
            @Override
            public void onSuccess(Object o, String json) {
                // A reply after the user has left finds no host for the pagers.
                if (!isAdded()) {
                    return;
                }
                // The JSON string is parsed, not the typed first argument.
                PddGoodsBean pddGoodsBean = JsonUtil.json2Entity(json, PddGoodsBean.class);
                initViewPagerAd(pddGoodsBean);
                initViewPagerGoods();
            }

            @Override
            public void onFail(String code, String reason) {
                if (!isAdded()) {
                    return;
                }
                // The tabs still get their goods pages when the request fails; only vp_ad is left
                // without an adapter.
                initViewPagerGoods();
            }
        }, true);
    }

    public void bindListener() {
        // The search text opens SearchActvity; ll_index_search gets no listener here.
        tv_index_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent().setClass(getActivity(), SearchActvity.class));
            }
        });
    }

    /**
     * Empty hook, called before initView.
     */
    public void beforeInitView() {

    }
}
