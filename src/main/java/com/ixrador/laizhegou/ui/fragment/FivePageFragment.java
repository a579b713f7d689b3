package com.ixrador.laizhegou.ui.fragment;

import android.annotation.SuppressLint;

/**
 * H5 page of the fifth bottom tab, built by MainActivity from the tab's url and title: the same page
 * as SecondPageFragment, under the type MainActivity keeps for this tab.
 */
@SuppressLint("ValidFragment")
public class FivePageFragment extends SecondPageFragment {

    public FivePageFragment() {
    }

    public FivePageFragment(String url, String title) {
        super(url, title);
    }
}
