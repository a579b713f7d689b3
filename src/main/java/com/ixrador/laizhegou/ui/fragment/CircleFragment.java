/*
 * Hosts two tabbed pages, a daily best-seller list and a promotional material list, in a ViewPager
 * driven by a TabLayout. Views are bound in onCreateView. onActivityCreated builds the two page
 * fragments with the child fragment manager and links the tabs and pager in both directions, so
 * swiping selects the tab and tapping a tab moves the pager. mTitles supplies the page titles in
 * the same order as fragmentList.
 */
package com.ixrador.laizhegou.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.BaseFragmentAdapter;
import com.ixrador.laizhegou.ui.fragment.circle.BurstingDayFragment;
import com.ixrador.laizhegou.ui.fragment.circle.MaterialFragment;

import java.util.ArrayList;
import java.util.List;

public class CircleFragment extends Fragment {
    FragmentPagerAdapter fragmentAdapter;
    @BindView(R.id.viewpage_circle)
    ViewPager viewPager;
    @BindView(R.id.tab_circle)
    TabLayout tabLayout;

    ArrayList<Fragment> fragmentList;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_circle, null);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These two tabs are added by hand before setupWithViewPager runs below, which rebuilds
        // the tab list from the adapter's page titles.
        tabLayout.addTab(tabLayout.newTab().setText("每日爆款"));
        tabLayout.addTab(tabLayout.newTab().setText("宣传素材"));
        fragmentList = new ArrayList<>();
        BurstingDayFragment burstingDayFragment = new BurstingDayFragment();
        MaterialFragment materialFragment = new MaterialFragment();
        fragmentList.add(burstingDayFragment);
        fragmentList.add(materialFragment);
        //获得FragmentManager对象
        fragmentAdapter = new BaseFragmentAdapter(getChildFragmentManager(), fragmentList, mTitles);
        viewPager.setAdapter(fragmentAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step with swipes: landing on page 1 selects tab 1.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager removes the existing tabs and recreates one per adapter page,
        // labelled from getPageTitle. It also links selection between tabs and pages.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //切换到对应的页面
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is cleared after use, so a repeated call skips unbind, which would
        // otherwise throw on bindings already cleared.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Filled at construction, so it is ready before onActivityCreated passes it to the adapter.
     * Index 0 labels BurstingDayFragment and index 1 labels MaterialFragment.
     */
    private List<String> mTitles = new ArrayList<String>() {
        {
            add("每日爆款");
            add("宣传素材");
        }
    };
}
