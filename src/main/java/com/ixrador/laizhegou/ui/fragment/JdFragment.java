/*
 * Shows a category page made of a search entry, an ad carousel and a tab strip whose pages each
 * list goods for one category. onActivityCreated runs beforeInitView, initView and afterInitView
 * in that order. afterInitView reads the category list from the arguments, fills the tabs, then
 * requests goods for the first category. The reply's ad list feeds the carousel, and either
 * outcome builds the goods pager, so the category pages appear even when the request fails. The
 * tabs field is shared by the tab strip, the goods adapter and the request, so it must be set
 * before any of them runs.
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
import com.ixrador.laizhegou.user.bean.PddGoodsBean;
import com.ixrador.laizhegou.user.request.JdGetGoodsRequest;
import com.ixrador.laizhegou.utils.JsonUtil;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.widgets.ViewPagerTransform;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class JdFragment extends Fragment {

    /**
     * These views are filled by ButterKnife.bind in onCreateView from the fragment_jd layout, and
     * they stay null before that.
     */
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
     * Starts empty and is replaced as a whole by the arguments' list in afterInitView. Every tab,
     * every goods page and the first request index it by the same position.
     */
    private List<GoodsTypeBean> tabs = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout params on the root of fragment_jd are not
        // resolved against container.
        View view = inflater.inflate(R.layout.fragment_jd, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the views, so the bound fields are non-null for all
        // three steps.
        beforeInitView();
        initView();
        afterInitView();
    }

    /**
     * Expands the AppBarLayout to its full height on request from outside this class; nothing
     * inside the class calls it.
     */
    public void setAppBarExpand() {
        appbar.setExpanded(true);
    }

    public void initView() {
        // The margin is in pixels, so the gap between ad pages does not scale with screen density.
        vp_ad.setPageMargin(20);
        bindListener();
      }


    /**
     * Builds one ItemHomeAdFragment per ad entry and passes each entry as its "slideBean"
     * argument. bean.getAd() must be non-null because getCount reads its size. Because the list is
     * raw, each entry must be Serializable or the cast throws ClassCastException.
     */
    private void initViewPagerAd(PddGoodsBean bean) {
        List adBeanList = bean.getAd();
        // The child manager ties the ad pages to this fragment. FragmentPagerAdapter keeps the
        // pages it has made and calls getItem only for positions not yet instantiated.
        vp_ad.setAdapter(new FragmentPagerAdapter(this.getChildFragmentManager()) {
            @Override
            public int getCount() {
                return adBeanList.size();
            }

            @Override
            public Fragment getItem(int position) {
                    ItemHomeAdFragment itemFragment = new ItemHomeAdFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("slideBean", (Serializable) adBeanList.get(position));
                    itemFragment.setArguments(bundle);
                    return itemFragment;
            }


        });
    }


    /**
     * Adds one text tab per category, then links the tabs and the pager in both directions. Until
     * initViewPagerGoods sets an adapter, these text tabs are what the strip shows.
     */
    private void initTabLayout() {
        for (int i = 0; i < tabs.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabs.get(i).getName()));
        }
        vp_goods.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Keeps the selected tab in step with a swiped page. getTabAt returns null for a
                // position past the tab count, so the pages and tabs must stay the same length.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
        tabLayout.setupWithViewPager(vp_goods);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Tab taps move the pager; together with the page listener above, a change on
                // either side reaches the other.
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
     * Creates one JdGoodsFragment per category from its getJd_catid value, in the order of tabs,
     * so tab i and page i show the same category.
     */
    private void initViewPagerGoods() {
        ArrayList<Fragment> list = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            list.add(JdGoodsFragment.newInstance(tabs.get(i).getJd_catid()));
        }
        BaseFragmentGoodsAdapter adapter = new BaseFragmentGoodsAdapter(this.getChildFragmentManager(), list, tabs);
        vp_goods.setAdapter(adapter);
        vp_goods.setCurrentItem(0);
        // Keeps every category page alive once it is built, so switching tabs never re-creates a
        // page. For example, 8 tabs keep all 8 fragments and their lists in memory. ViewPager
        // raises any value below 1 to 1.
        vp_goods.setOffscreenPageLimit(tabs.size());
        vp_goods.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
        // Called again now that the adapter is set, so the strip is tied to the adapter's pages.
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
     * Requires arguments holding a non-empty "tabs" list, because tabs.get(0) throws otherwise.
     * The ad pager is built only after the request succeeds; the goods pager is built either way.
     */
    public void afterInitView() {

        Bundle args = getArguments();
        // Unchecked cast: the "tabs" argument must hold GoodsTypeBean items, and getArguments()
        // must not be null.
        tabs = (List<GoodsTypeBean>) args.getSerializable("tabs");
        initTabLayout();
        // Only the first category's id is sent, with "1" in the third slot and the stored uid
        // last. The reply is used here only for its ad list.
        HttpUtil.call(new JdGetGoodsRequest("", "", "1", "", tabs.get(0).getJd_catid(), SpUtils.getString(App.getApp(), "uid")), new CirclesHttpCallBack() {
            @Override
            public void onSuccess(Object response, String json) {
                // A reply after the user has left finds no host for the pagers.
                if (!isAdded()) {
                    return;
                }
                // Parses the raw json string; the response object is not used.
                PddGoodsBean bean = JsonUtil.json2Entity(json, PddGoodsBean.class);
                initViewPagerAd(bean);
                initViewPagerGoods();
            }

            @Override
            public void onFail(String errorCode, String errorMessage) {
                if (!isAdded()) {
                    return;
                }
                // On failure the carousel gets no adapter, but the category pages are still built.
                initViewPagerGoods();
            }
        }, true);


    }

    /**
     * Only the search text opens SearchActvity; ll_index_search around it gets no listener.
     */
    public void bindListener() {
        // 搜索框跳转
        tv_index_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent().setClass(getActivity(), SearchActvity.class));
            }
        });
    }


    /**
     * Empty hook that runs first in onActivityCreated, before the page margin and the search
     * listener are set.
     */
    public void beforeInitView() {
    }


}
