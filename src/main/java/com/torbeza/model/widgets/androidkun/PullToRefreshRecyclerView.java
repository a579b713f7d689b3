/*
 * Extends RecyclerView with pull-down refresh and end-of-list load-more, drawing both status bands
 * itself in dispatchDraw. onTouchEvent turns a downward drag at the top of the list into
 * pullDistance, which shifts the rows down. Releasing past one band height calls onRefresh, which
 * sets refreshing and tells the listener. onScrollStateChanged calls onLoadMore when scrolling
 * stops on the last row. refreshing blocks both gestures and loadingMore blocks further load-more,
 * until the host calls setRefreshComplete or setLoadMoreComplete. The host's adapter is wrapped in
 * WrapAdapter, which observes it only while the list is attached to a window.
 */
package com.torbeza.model.widgets.androidkun;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.torbeza.model.widgets.androidkun.callback.PullToRefreshListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * RecyclerView with pull-down refresh and load-more at the end. While the list is pulled or
 * refreshing a status band is drawn at its top, and while the next page loads one at its bottom.
 * An empty view, when set, fills the list whenever the adapter has no rows. The screen ends each
 * load with setRefreshComplete / setLoadMoreComplete.
 */
public class PullToRefreshRecyclerView extends RecyclerView {
    /**
     * Finger travel is divided by this, so the band grows half as fast as the finger moves.
     */
    private static final float DRAG_RATE = 2f;

    private final Paint bandPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Height of each band, and the pull needed to trigger a refresh; a pull is capped at twice
     * this.
     */
    private final int bandHeight;
    private PullToRefreshListener listener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean displayLastRefreshTime;
    private boolean refreshing;
    private boolean loadingMore;
    private long lastRefreshTime;
    /**
     * Screen Y of the press; -1 means none is recorded.
     */
    private float downY = -1;
    /**
     * Current pull in pixels; above zero, dispatchDraw shifts the rows and draws the pull band.
     */
    private float pullDistance;
    private View emptyView;
    private WrapAdapter wrapAdapter;

    public PullToRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        bandHeight = (int) (48 * density);
        bandPaint.setColor(Color.parseColor("#F2F2F2"));
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(13 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setWillNotDraw(false);
    }

    public void setPullToRefreshListener(PullToRefreshListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        this.loadingMoreEnabled = enabled;
    }

    /**
     * Whether the refresh band also says when the list was last refreshed.
     */
    public void displayLastRefreshTime(boolean display) {
        this.displayLastRefreshTime = display;
    }

    /**
     * Shown in place of the rows while the adapter is empty.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        // Redraws the rows so the empty view appears or disappears at once.
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Stops the old wrapper listening to its adapter before it is replaced; a null adapter
        // leaves no wrapper.
        if (wrapAdapter != null) {
            wrapAdapter.observe(false);
        }
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (wrapAdapter != null) {
            // Re-registers after a detach; observe ignores a call when already observing.
            wrapAdapter.observe(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (wrapAdapter != null) {
            wrapAdapter.observe(false);
        }
    }

    /**
     * Starts a refresh as if the list had been pulled: shows the band and calls the listener.
     */
    public void onRefresh() {
        // Clears loadingMore so the bottom band gives way, and zeroes the pull so the band is
        // drawn at its fixed height.
        refreshing = true;
        loadingMore = false;
        pullDistance = 0;
        invalidate();
        if (listener != null) {
            listener.onRefresh();
        }
    }

    public void setRefreshComplete() {
        refreshing = false;
        // Timestamp that drawBand shows once displayLastRefreshTime is on.
        lastRefreshTime = System.currentTimeMillis();
        invalidate();
    }

    public void setLoadMoreComplete() {
        loadingMore = false;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Plain RecyclerView behaviour while pull refresh is off, a refresh is running or no
        // listener is set.
        if (!pullRefreshEnabled || refreshing || listener == null) {
            return super.onTouchEvent(e);
        }
        // The action is not masked, so secondary-finger events carry pointer bits, match no case
        // and fall to default.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // With no press recorded, the first move becomes the start point, so the pull
                // begins at zero.
                if (downY < 0) {
                    downY = e.getRawY();
                }
                float dy = (e.getRawY() - downY) / DRAG_RATE;
                // Only a downward pull with the list at its top is taken and consumed, so the list
                // does not scroll. At density 2 the band is 96 px: a 300 px finger move gives 150,
                // capped at 192.
                if (!canScrollVertically(-1) && dy > 0) {
                    pullDistance = Math.min(dy, bandHeight * 2f);
                    invalidate();
                    return true;
                }
                // Dragging back up or with room to scroll drops the band and lets RecyclerView
                // scroll.
                if (pullDistance > 0) {
                    pullDistance = 0;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                // A pull of at least one band height refreshes, and a shorter one collapses. Both
                // consume the release, so RecyclerView does not receive it.
                if (pullDistance >= bandHeight) {
                    onRefresh();
                    return true;
                }
                if (pullDistance > 0) {
                    pullDistance = 0;
                    invalidate();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Load-more is skipped while the empty view is shown, since its single row would look like
        // the last item.
        if (state != SCROLL_STATE_IDLE || !loadingMoreEnabled || loadingMore || refreshing
                || listener == null || wrapAdapter == null || wrapAdapter.isShowingEmpty()) {
            return;
        }
        LayoutManager lm = getLayoutManager();
        int last = -1;
        // GridLayoutManager extends LinearLayoutManager and is covered too. Other managers leave
        // last at -1, so load-more never fires.
        if (lm instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        }
        // canScrollVertically(-1) requires the list to be scrolled from the top, so a list short
        // enough to fit never asks for more.
        if (last >= 0 && last == wrapAdapter.getItemCount() - 1 && canScrollVertically(-1)) {
            loadingMore = true;
            invalidate();
            listener.onLoadMore();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // While pulling, rows are drawn shifted and the band fills the freed strip above them. Its
        // label switches once the pull reaches bandHeight.
        if (pullDistance > 0) {
            int save = canvas.save();
            canvas.translate(0, pullDistance);
            super.dispatchDraw(canvas);
            canvas.restoreToCount(save);
            drawBand(canvas, 0, pullDistance, pullDistance >= bandHeight ? "松开刷新" : "下拉刷新");
        } else {
            super.dispatchDraw(canvas);
            // The fixed bands overlay the rows: refresh at the top, load-more at the bottom;
            // refresh wins if both are set.
            if (refreshing) {
                drawBand(canvas, 0, bandHeight, "正在刷新…");
            } else if (loadingMore) {
                drawBand(canvas, getHeight() - bandHeight, getHeight(), "正在加载…");
            }
        }
    }

    private void drawBand(Canvas canvas, float top, float bottom, String text) {
        canvas.drawRect(0, top, getWidth(), bottom, bandPaint);
        // The time is added only to bands at the top, and only after a refresh has completed.
        if (displayLastRefreshTime && lastRefreshTime > 0 && top == 0) {
            text = text + "  上次更新 "
                    + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(lastRefreshTime));
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Centres the text vertically: with ascent -12 and descent 4, the baseline sits 4 px below
        // the band's middle.
        float baseline = (top + bottom) / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
    }

    /**
     * Passes the screen's adapter through unchanged, and shows the empty view as the only row
     * while it has no rows.
     */
    private class WrapAdapter extends Adapter<ViewHolder> {
        /**
         * View type of the empty row; onCreateViewHolder routes on it, so the inner adapter's
         * types must differ from it.
         */
        private static final int TYPE_EMPTY = Integer.MIN_VALUE + 1;
        private final Adapter inner;
        private final AdapterDataObserver observer;
        private boolean observing;

        @SuppressWarnings("unchecked")
        WrapAdapter(Adapter inner) {
            this.inner = inner;
            // Every inner change becomes a full refresh of the wrapper, as the empty state can
            // change the count between 0 and 1.
            observer = new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            };
            // Registers at once; the later observe(true) from onAttachedToWindow is then a no-op.
            observe(true);
        }

        @SuppressWarnings("unchecked")
        void observe(boolean on) {
            // The flag makes repeat calls no-ops, as registering an observer twice throws
            // IllegalStateException.
            if (on == observing) {
                return;
            }
            observing = on;
            if (on) {
                inner.registerAdapterDataObserver(observer);
                // Changes made while unobserved were missed, so the rows are rebuilt.
                notifyDataSetChanged();
            } else {
                inner.unregisterAdapterDataObserver(observer);
            }
        }

        boolean isShowingEmpty() {
            // True only when an empty view is set and the inner adapter has no rows.
            return emptyView != null && inner.getItemCount() == 0;
        }

        @Override
        public int getItemViewType(int position) {
            return isShowingEmpty() ? TYPE_EMPTY : inner.getItemViewType(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_EMPTY) {
                // A view can have only one parent, so the empty view is detached from any earlier
                // one first.
                if (emptyView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                }
                ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
                // Fills the width and keeps the empty view's own height, or fills the height when
                // it had no layout params.
                emptyView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        lp != null ? lp.height : ViewGroup.LayoutParams.MATCH_PARENT));
                return new ViewHolder(emptyView) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The empty row has nothing to bind.
            if (!isShowingEmpty()) {
                inner.onBindViewHolder(holder, position);
            }
        }

        @Override
        public int getItemCount() {
            return isShowingEmpty() ? 1 : inner.getItemCount();
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            LayoutManager lm = recyclerView.getLayoutManager();
            // In a grid the empty row spans every column; otherwise the lookup saved here gives
            // the span.
            if (lm instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) lm;
                final GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return isShowingEmpty() ? grid.getSpanCount() : lookup.getSpanSize(position);
                    }
                });
            }
        }
    }
}
