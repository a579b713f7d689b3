/*
 * Fetches the goods categories once per view, puts a fixed overall tab in front of them and builds
 * one GoodsRankDetailsFragment page per tab. The pages go into a ViewPager tied to a TabLayout.
 * The view is returned first and the pager is set up only when the reply arrives, so it stays
 * empty until then and also stays empty when the request fails.
 */
package com.ixrador.laizhegou.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.BaseFragmentAdapter;
import com.ixrador.laizhegou.ui.bean.GoodsTypeBean;
import com.ixrador.laizhegou.ui.fragment.goodsrank.GoodsRankDetailsFragment;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Goods ranking as a bottom tab (type "22"): the same pages as GoodsRankActivity, an overall
 * list ("总榜", id "0") followed by one list per goods category, without the back button.
 */
public class GoodsRankFragment extends Fragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private final List<GoodsTypeBean> tabs = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_goods_rank, container, false);
        // INVISIBLE hides the back button while keeping its space in the header.
        view.findViewById(R.id.tv_back).setVisibility(View.INVISIBLE);
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) view.findViewById(R.id.viewpage);
        loadTabs();
        return view;
    }

    private void loadTabs() {
        // An anonymous BaseRequest whose getOther builds the category url through
        // CountSign.getTempUrl with no extra parameters.
        HttpUtil.call(new BaseRequest() {
            @Override
            public String getOther() {
                HashMap<String, String> map = new HashMap<>();
                return CountSign.getTempUrl(BaseRequest.GOODS_TYPE, map, App.getApp());
            }
        }, new CirclesHttpCallBack<ArrayList<GoodsTypeBean>>() {
            @Override
            public void onSuccess(ArrayList<GoodsTypeBean> types, String json) {
                // Drops a reply that arrives after onDestroyView or while the fragment is not
                // added, since initViewPager needs the views and the child fragment manager.
                if (viewPager == null || !isAdded()) {
                    return;
                }
                // Clearing first stops a reply for a recreated view from adding the tabs a second
                // time.
                tabs.clear();
                GoodsTypeBean all = new GoodsTypeBean();
                all.setName("总榜");
                // This tab is always first; if types is null it is the only page.
                all.setId("0");
                tabs.add(all);
                if (types != null) {
                    tabs.addAll(types);
                }
                initViewPager();
            }

            @Override
            public void onFail(String status, String msg) {
            }
        }, false);
    }

    private void initViewPager() {
        // Fragments and titles are built in the order of tabs, so page i and title i always match.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (GoodsTypeBean tab : tabs) {
            fragments.add(GoodsRankDetailsFragment.newInstance(tab.getId()));
            titles.add(tab.getName());
        }
        // Uses the child fragment manager because the pages live inside this fragment.
        viewPager.setAdapter(new BaseFragmentAdapter(getChildFragmentManager(), fragments, titles));
        // Keeps every page in memory once created; for example, the overall tab plus 8 categories
        // keeps 9 pages.
        viewPager.setOffscreenPageLimit(tabs.size());
        // Must come after setAdapter, because setupWithViewPager builds its tabs from the pager's
        // adapter and titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling viewPager makes a late category reply return early.
        viewPager = null;
        tabLayout = null;
    }
}
