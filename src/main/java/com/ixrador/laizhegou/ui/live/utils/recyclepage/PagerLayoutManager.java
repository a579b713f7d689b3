/*
 * Pages a LinearLayoutManager one item at a time by attaching a PagerSnapHelper when the
 * RecyclerView attaches, and reports paging to an optional listener. The scroll overrides store
 * the latest delta in drift, and a child detaching reads its sign to report direction. Once
 * scrolling goes idle, the snap helper's chosen view gives the selected position. The child-attach
 * listener is added on attach and removed on detach.
 */
package com.ixrador.laizhegou.ui.live.utils.recyclepage;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Full-screen paging for a RecyclerView (one video per page, like a vertical pager): a fling
 * stops on exactly one page. The listener hears when the first page is laid out, which page
 * comes to rest, and which page leaves the screen.
 */
public class PagerLayoutManager extends LinearLayoutManager {
    /**
     * It is attached in onAttachedToWindow, so snapping starts only once this manager is on an
     * attached RecyclerView.
     */
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnPagerListener onPagerListener;
    /**
     * Sign of the last scroll: positive toward the next page.
     */
    private int drift;
    /**
     * Kept so the same instance can be removed in onDetachedFromWindow.
     */
    private RecyclerView.OnChildAttachStateChangeListener childListener;

    public PagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnPagerListener listener) {
        this.onPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(childListener = new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Fires when the attached child is the only one laid out, as when the first page
                // appears in an empty list.
                if (onPagerListener != null && getChildCount() == 1) {
                    onPagerListener.onInitComplete();
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                if (onPagerListener != null) {
                    // True when the last scroll delta was zero or positive, i.e. toward higher
                    // positions or before any scroll; the position is the leaving page's adapter
                    // position.
                    onPagerListener.onPageRelease(drift >= 0, getPosition(view));
                }
            }
        });
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        // After removal the field is cleared, so a second detach does nothing.
        if (childListener != null) {
            view.removeOnChildAttachStateChangeListener(childListener);
            childListener = null;
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only a settled scroll reports a page, and nothing is computed without a listener.
        if (state != RecyclerView.SCROLL_STATE_IDLE || onPagerListener == null) {
            return;
        }
        View snapView = snapHelper.findSnapView(this);
        // With no view to snap to, such as an empty list, no page is reported.
        if (snapView == null) {
            return;
        }
        int position = getPosition(snapView);
        // The flag is true only for the final item, e.g. with 10 items only position 9 reports
        // true.
        onPagerListener.onPageSelected(position, position == getItemCount() - 1);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stores the requested delta before scrolling, so drift keeps its sign even when the list
        // cannot move further.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
