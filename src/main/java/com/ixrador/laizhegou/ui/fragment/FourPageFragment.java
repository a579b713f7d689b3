package com.ixrador.laizhegou.ui.fragment;

import android.annotation.SuppressLint;

/**
 * H5 page of the fourth bottom tab, built by MainActivity from the tab's url and title: the same page
 * as SecondPageFragment, under the type MainActivity keeps for this tab.
 */
@SuppressLint("ValidFragment")
public class FourPageFragment extends SecondPageFragment {

    public FourPageFragment() {
    }

    public FourPageFragment(String url, String title) {
        super(url, title);
    }
}
