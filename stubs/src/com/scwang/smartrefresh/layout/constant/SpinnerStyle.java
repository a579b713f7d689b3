/*
 * Stand-in for SmartRefreshLayout 1.0.4 (not served here): how a footer moves in. Translate
 * slides it in with the content; Scale grows it from the bottom edge.
 */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale
}
