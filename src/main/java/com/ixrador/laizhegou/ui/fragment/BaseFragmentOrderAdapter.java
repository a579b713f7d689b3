/*
 * Pages through a fixed list of fragments in a FragmentPagerAdapter. The page count and items come
 * straight from the supplied list, and page titles come from an optional parallel list of strings.
 */
package com.ixrador.laizhegou.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentOrderAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> mTitles;
    FragmentManager manager;


    /**
     * This constructor leaves mTitles and manager null, so it only suits pagers that never ask for
     * page titles.
     */
    public BaseFragmentOrderAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    public BaseFragmentOrderAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titles) {
        super(fm);
        this.manager = fm;
        this.fragmentList = fragmentList;
        this.mTitles = titles;
    }


    public List<Fragment> getFragmentList() {
        return fragmentList;
    }

    public FragmentManager getManager() {
        return manager;
    }

    @Override
    public CharSequence getPageTitle(int position) {
         // Titles are matched to pages by index, so mTitles must have at least as many entries as
         // fragmentList; for example, three fragments need three titles.
         return mTitles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }


}
