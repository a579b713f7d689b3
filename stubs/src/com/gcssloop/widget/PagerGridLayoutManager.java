/*
 * Stand-in for gcssloop pager-layoutmanager 1.3 (not served here): lays items out in pages of
 * rows x columns cells, page after page to the right (HORIZONTAL is the only orientation
 * here). Each cell is a page's width / columns by its height / rows. The PageListener hears the
 * page count and the page shown once scrolling stops; PagerGridSnapHelper snaps to pages.
 */
package com.gcssloop.widget;

import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public static final int HORIZONTAL = 1;

    private final int mRows;
    private final int mColumns;
    private final int mOnePageSize;
    private int mOffsetX;
    private int mPageCount = -1;
    private int mCurrentPage = -1;
    private PageListener mPageListener;

    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        // The library also pages vertically (VERTICAL); this stub accepts only HORIZONTAL and
        // throws IllegalArgumentException for any other orientation.
        if (orientation != HORIZONTAL) {
            throw new IllegalArgumentException("only HORIZONTAL paging is supported");
        }
        mRows = Math.max(1, rows);
        mColumns = Math.max(1, columns);
        mOnePageSize = mRows * mColumns;
    }

    public void setPageListener(PageListener pageListener) {
        mPageListener = pageListener;
        if (pageListener != null && mPageCount >= 0) {
            pageListener.onPageSizeChanged(mPageCount);
            pageListener.onPageSelect(mCurrentPage);
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int maxOffset() {
        return Math.max(0, (mPageCount - 1) * pageWidth());
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int pages = (state.getItemCount() + mOnePageSize - 1) / mOnePageSize;
        if (pages != mPageCount) {
            mPageCount = pages;
            if (mPageListener != null) {
                mPageListener.onPageSizeChanged(pages);
            }
        }
        mOffsetX = Math.max(0, Math.min(mOffsetX, maxOffset()));
        fill(recycler, state);
        updateCurrentPage();
    }

    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int pageWidth = pageWidth();
        int count = state.getItemCount();
        if (pageWidth > 0 && count > 0) {
            int cellWidth = pageWidth / mColumns;
            int cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / mRows;
            int firstPage = mOffsetX / pageWidth;
            int lastPage = (mOffsetX + pageWidth - 1) / pageWidth;
            int end = Math.min(count, (lastPage + 1) * mOnePageSize);
            for (int position = firstPage * mOnePageSize; position < end; position++) {
                int page = position / mOnePageSize;
                int index = position % mOnePageSize;
                int left = getPaddingLeft() + page * pageWidth + (index % mColumns) * cellWidth - mOffsetX;
                int top = getPaddingTop() + (index / mColumns) * cellHeight;
                View view = recycler.getViewForPosition(position);
                addView(view);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                view.measure(
                        View.MeasureSpec.makeMeasureSpec(Math.max(0, cellWidth - lp.leftMargin - lp.rightMargin), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(Math.max(0, cellHeight - lp.topMargin - lp.bottomMargin), View.MeasureSpec.EXACTLY));
                layoutDecoratedWithMargins(view, left, top, left + cellWidth, top + cellHeight);
            }
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int offset = Math.max(0, Math.min(mOffsetX + dx, maxOffset()));
        int consumed = offset - mOffsetX;
        mOffsetX = offset;
        fill(recycler, state);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        mOffsetX = position / mOnePageSize * pageWidth();
        requestLayout();
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            updateCurrentPage();
        }
    }

    private void updateCurrentPage() {
        int pageWidth = pageWidth();
        int page = pageWidth > 0 ? Math.round(mOffsetX / (float) pageWidth) : 0;
        if (page != mCurrentPage) {
            mCurrentPage = page;
            if (mPageListener != null) {
                mPageListener.onPageSelect(page);
            }
        }
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return mOffsetX;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return pageWidth();
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return Math.max(0, mPageCount) * pageWidth();
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int diff = targetPosition / mOnePageSize * pageWidth() - mOffsetX;
        return new PointF(Math.signum(diff), 0);
    }

    /** Distance to scroll so the page holding the position is shown whole. */
    int[] getSnapOffset(int position) {
        return new int[]{position / mOnePageSize * pageWidth() - mOffsetX, 0};
    }

    /** The first shown view of the page nearest to the scroll position. */
    View findSnapView() {
        int pageWidth = pageWidth();
        if (pageWidth <= 0) {
            return null;
        }
        int first = Math.round(mOffsetX / (float) pageWidth) * mOnePageSize;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (getPosition(child) == first) {
                return child;
            }
        }
        return null;
    }

    /** First position of the page a fling with this velocity goes to. */
    int findTargetSnapPosition(int velocityX) {
        int pageWidth = pageWidth();
        if (pageWidth <= 0) {
            return RecyclerView.NO_POSITION;
        }
        int page = mOffsetX / pageWidth + (velocityX > 0 ? 1 : 0);
        return Math.max(0, Math.min(page, mPageCount - 1)) * mOnePageSize;
    }
}
