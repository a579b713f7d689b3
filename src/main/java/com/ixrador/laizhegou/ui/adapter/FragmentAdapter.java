package com.ixrador.laizhegou.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves fragments from a list to a pager and keeps each page's fragment in place when it scrolls
 * out of range.
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    FragmentManager manager;
    /**
     * Public and mutable; getFragmentList returns this same list.
     */
    public ArrayList<Fragment> fragmentList;

    /**
     * Leaves fragmentList null, so the list must be assigned through the public field before the
     * pager asks for a count or an item.
     */
    public FragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public FragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragment) {
        super(fm);
        manager = fm;
        fragmentList = fragment;
    }

    public List<Fragment> getFragmentList() {
        return fragmentList;
    }

    public FragmentManager getManager() {
        return manager;
    }


    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);

    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不销毁页面，保留已创建的fragment
    }

}
