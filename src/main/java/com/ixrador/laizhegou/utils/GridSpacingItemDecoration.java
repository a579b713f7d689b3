/*
 * RecyclerView decoration giving every item the same top and bottom gap and a side gap chosen by
 * the parity of its layout position.
 */
package com.ixrador.laizhegou.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * @desc RecyclerView的Item间距
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    /**
     * @param spanCount 要分成几列
     * @param spacing   内部间距
     */
    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.space = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = space;//item的头部上间隔
        outRect.bottom = space;//item的尾部底间隔
        int childPosition = parent.getChildLayoutPosition(view);
        // Even positions (0, 2, 4) get the gap on the left only and odd ones on the right only,
        // which fits a two-column grid; e.g. position 3 gets left 0 and right space.
        if (childPosition % 2 == 0) {//当为偶数列时（双数）
            outRect.left = space;//item的头部左间隔
            outRect.right = 0;//item的尾部右间隔
        } else {//不是偶数列时（单数）
            outRect.left = 0;
            outRect.right = space;
        }
    }
}
