/*
 * Shows a shopping home page with a search header, an ad carousel and a tabbed pager of goods
 * lists, one TMGoodsFragment per category. The categories arrive as a serializable list under the
 * "tabs" argument. onActivityCreated reads them, builds the tab strip, then requests goods for the
 * first category with the stored "uid". On success the parsed response fills the ad carousel and
 * then the goods pager is built; on failure only the goods pager is built. Paired page-change and
 * tab-selected listeners keep the tab strip and the goods pager in step.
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
import com.ixrador.laizhegou.ui.request.TMaoGetGoodsRequest;
import com.ixrador.laizhegou.user.bean.PddGoodsBean;
import com.ixrador.laizhegou.utils.JsonUtil;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.widgets.ViewPagerTransform;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class TMFragment extends Fragment {
    @BindView(R.id.ll_index_search)
    LinearLayout ll_index_search;
    @BindView(R.id.tv_index_search)
    TextView tv_index_search;
    @BindView(R.id.vp_ad)
    ViewPagerTransform vp_ad;
    @BindView(R.id.tl)
    TabLayout tabLayout;
    @BindView(R.id.vp_goods)
    ViewPager vp_goods;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.appbar)
    AppBarLayout appbar;


    //tab对应的item商品
    private List<GoodsTypeBean> tabs = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent, so the container's layout parameters are not applied to the
        // root; ButterKnife then fills the annotated fields from this view.
        View view = inflater.inflate(R.layout.fragment_pdd, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the fields bound there are ready for all three steps.
        beforeInitView();
        initView();
        afterInitView();
    }

    public void setAppBarExpand(){
        // Calling this before onCreateView has run finds appbar still null.
        appbar.setExpanded(true);
    }


    public void initView() {
        // A 20-pixel gap between neighbouring ad pages.
        vp_ad.setPageMargin(20);
        bindListener();

    }


    /**
     * 广告
     */
    private void initViewPagerAd(PddGoodsBean bean) {
        // A raw list: every element must be Serializable, because getItem casts it before putting
        // it in the bundle.
        final List adBeanList = bean.getAd();
        // The child fragment manager makes the ad pages owned by this fragment, so they follow its
        // lifecycle rather than the activity's.
        vp_ad.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return adBeanList.size();
            }

            @Override
            public Fragment getItem(int position) {
                ItemHomeAdFragment fragment = new ItemHomeAdFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("slideBean", (Serializable) adBeanList.get(position));
                fragment.setArguments(bundle);
                return fragment;
            }
        });
    }


    /**
     * 初始化标签
     */
    private void initTabLayout() {
        // One tab per category in list order; for example, three categories give three tabs
        // labelled by their names.
        for (int i = 0; i < tabs.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabs.get(i).getName()));
        }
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
        // At this point the goods adapter is not yet attached; initViewPagerGoods calls
        // setupWithViewPager again once it exists.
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
     * 商品
     */
    private void initViewPagerGoods() {
        ArrayList<Fragment> list = new ArrayList<>();
        for (int j = 0; j < tabs.size(); j++) {
            // Page j is created with the id of category j, so page indices match tab indices.
            list.add(TMGoodsFragment.newInstance(tabs.get(j).getId()));
        }
        BaseFragmentGoodsAdapter adapter = new BaseFragmentGoodsAdapter(getChildFragmentManager(), list, tabs);
        vp_goods.setAdapter(adapter);
        vp_goods.setCurrentItem(0);
        // A limit equal to the category count keeps every created page alive. With 6 categories,
        // up to 6 pages on each side are retained, so switching tabs does not destroy a loaded
        // list.
        vp_goods.setOffscreenPageLimit(tabs.size());

        vp_goods.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping the pager selects the matching tab.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Now that the adapter is set, the tab strip is rebuilt from it.
        tabLayout.setupWithViewPager(vp_goods);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The reverse direction: tapping a tab moves the pager.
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

    public void beforeInitView() {

    }

    public void afterInitView() {
        // Throws if the fragment was created without arguments; the cast assumes "tabs" holds a
        // list of GoodsTypeBean.
        tabs = (List<GoodsTypeBean>) getArguments().getSerializable("tabs");
        initTabLayout();
        // Only the first category's id is sent, and "uid" is read through SpUtils at call time.
        HttpUtil.call(new TMaoGetGoodsRequest("", "", "1", "", tabs.get(0).getId(), SpUtils.getString(App.getApp(), "uid")), new CirclesHttpCallBack() {
            @Override
            public void onSuccess(Object obj, String msg) {
                // The response body is parsed from msg, not from obj.
                PddGoodsBean pddGoodsBean = JsonUtil.json2Entity(msg, PddGoodsBean.class);
                initViewPagerAd(pddGoodsBean);
                initViewPagerGoods();
            }

            @Override
            public void onFail(String code, String msg) {
                // Without response data there are no ads, so only the goods pager is built and the
                // ad pager keeps no adapter.
                initViewPagerGoods();
            }
        }, true);
    }

    public void bindListener() {

        tv_index_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the header's search text opens the search screen.
                startActivity(new Intent().setClass(getActivity(), SearchActvity.class));
            }
        });

    }


}
