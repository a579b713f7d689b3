/*
 * Pager adapter that serves a fixed list of fragments, one page per fragment, with page titles
 * taken from a parallel list of GoodsTypeBean names.
 */
package com.ixrador.laizhegou.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixrador.laizhegou.ui.bean.GoodsTypeBean;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentGoodsAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList = new ArrayList<Fragment>();

    /**
     * Parallel to fragmentList by index; it stays null with the two-argument constructor, in which
     * case getPageTitle throws.
     */
    private List<GoodsTypeBean> mTitles;


    public BaseFragmentGoodsAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The caller's list is stored by reference, so later changes to it alter the pages the
        // adapter reports.
        this.fragmentList = fragments;
    }

    public BaseFragmentGoodsAdapter(FragmentManager fm, List<Fragment> fragments, List<GoodsTypeBean> titles) {
        super(fm);
        this.fragmentList = fragments;
        this.mTitles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position).getName();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // Page count follows the fragment list only, so the titles list needs at least as many
        // entries.
        return fragmentList.size();
    }
}
