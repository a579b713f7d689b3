/*
 * Stand-in for BottomBar 2.3.1 (not served here): one tab, an icon above a title. The icon
 * carries the app's id "bb_bottom_bar_icon" and the title "bb_bottom_bar_title" (looked up by
 * name), so the app can find them. A selected tab is in the selected state, which reaches
 * state-list icons too.
 */
package com.roughike.bottombar;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomBarTab extends LinearLayout {

    private final int mTabId;
    private final AppCompatImageView mIconView;
    private final TextView mTitleView;

    BottomBarTab(Context context, int tabId, int iconRes, String title) {
        super(context);
        mTabId = tabId;
        setId(tabId);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        int iconSize = (int) (24 * context.getResources().getDisplayMetrics().density);
        mIconView = new AppCompatImageView(context);
        mIconView.setId(appId(context, "bb_bottom_bar_icon"));
        if (iconRes != 0) {
            mIconView.setImageResource(iconRes);
        }
        addView(mIconView, new LayoutParams(iconSize, iconSize));
        mTitleView = new TextView(context);
        mTitleView.setId(appId(context, "bb_bottom_bar_title"));
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTitleView.setSingleLine();
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setText(title);
        addView(mTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private static int appId(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    int getTabId() {
        return mTabId;
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    void setTitleColor(int color) {
        mTitleView.setTextColor(color);
    }
}
