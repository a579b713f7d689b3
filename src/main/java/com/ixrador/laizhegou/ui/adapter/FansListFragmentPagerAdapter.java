/*
 * Supplies a fixed array of fragments to a pager. Its tab titles start as "0个" and can be replaced
 * one at a time.
 */
package com.ixrador.laizhegou.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * desc : 粉丝列表的FragmentAddapter
 */

public class FansListFragmentPagerAdapter extends FragmentPagerAdapter {
    final int PAGE_COUNT = 3;
    /**
     * There are only three titles, so getPageTitle throws for any page past the third; the
     * fragment array should hold at most three.
     */
    private String tabTitles[] = new String[] { "0个", "0个", "0个" };
    private Context context;
    private Fragment[] list;

    public FansListFragmentPagerAdapter(FragmentManager fm, Fragment[] list, Context context) {
        super(fm);
        this.list = list;
        this.context = context;
    }

    public void setTabTitles(int position ,String nums){
        // position must be 0, 1 or 2.
        tabTitles[position] = nums;
    }

    @Override
    public int getCount() {
        return list.length;
    }

    @Override
    public Fragment getItem(int position) {
        return list[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

}
