/*
 * Stand-in for BottomBar 2.3.1 (not served here): told the id of the newly selected tab.
 */
package com.roughike.bottombar;

public interface OnTabSelectListener {
    void onTabSelected(int tabId);
}
