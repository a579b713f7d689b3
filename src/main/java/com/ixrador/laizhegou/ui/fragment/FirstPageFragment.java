package com.ixrador.laizhegou.ui.fragment;

import android.annotation.SuppressLint;

/**
 * H5 page of the first bottom tab, built by MainActivity from the tab's url and title: the same page
 * as SecondPageFragment, under the type MainActivity keeps for this tab.
 */
@SuppressLint("ValidFragment")
public class FirstPageFragment extends SecondPageFragment {

    public FirstPageFragment() {
    }

    public FirstPageFragment(String url, String title) {
        super(url, title);
    }
}
