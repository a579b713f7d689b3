/*
 * Stand-in for SmartRefreshLayout 1.0.4 (not served here): a footer shown under the content
 * while more data loads.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshFooter {

    View getView();

    SpinnerStyle getSpinnerStyle();

    /** Called when loading starts (true) and when it ends (false). */
    void onLoading(boolean loading);
}
