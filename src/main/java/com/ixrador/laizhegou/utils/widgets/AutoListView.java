/*
 * Adds a header above the list whose top padding follows a downward pull, and a footer line below
 * it. Touch events drive the header: ACTION_DOWN records a start point when the top of the list
 * shows, ACTION_MOVE maps the distance to a header offset and state, and ACTION_UP starts a
 * refresh if the pull went far enough. The scroll callbacks track the first visible row and start
 * a load when the list comes to rest on its last row. The load flags then keep further loads from
 * starting until the screen answers.
 */
package com.ixrador.laizhegou.utils.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-to-refresh at the top and automatic load-more at the bottom. The screen
 * reports back with onRefreshComplete / onLoadComplete and tells the size of each page it got
 * with setResultSize: a page shorter than PAGE_SIZE means everything is loaded.
 */
public class AutoListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * A page with fewer results than this marks the list as fully loaded.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * The pull distance is divided by this, so the header follows the finger at a third of its
     * speed.
     */
    private static final int PULL_RATIO = 3;

    /**
     * NONE is folded away, PULL is pulled short of the threshold, RELEASE is past it, and
     * REFRESHING is open until onRefreshComplete.
     */
    private static final int HEADER_NONE = 0;
    private static final int HEADER_PULL = 1;
    private static final int HEADER_RELEASE = 2;
    private static final int HEADER_REFRESHING = 3;

    /**
     * Each state sets the footer text and visibility in setFooterState.
     */
    private static final int FOOTER_HIDDEN = 0;
    private static final int FOOTER_LOADING = 1;
    private static final int FOOTER_FULL = 2;
    private static final int FOOTER_NO_DATA = 3;

    private LinearLayout headerLayout;
    private TextView header;
    private TextView footer;
    /**
     * Measured once in init and used as the negative top padding that hides the header.
     */
    private int headerHeight;
    private int headerState = HEADER_NONE;
    private int footerState = FOOTER_HIDDEN;
    /**
     * True from the moment onLoad fires until onLoadComplete, so one scroll to the end cannot
     * start a second load.
     */
    private boolean isLoading;
    /**
     * True once a short page or no data was reported, and then no more loads are started.
     */
    private boolean isLoadFull;
    /**
     * True once startY holds the start point of the current pull.
     */
    private boolean isRecorded;
    private float startY;
    /**
     * The header is row 0, so a value of 0 means the top of the list is showing.
     */
    private int firstVisibleItem;
    private int scrollState;
    private OnRefreshListener onRefreshListener;
    private OnLoadListener onLoadListener;

    public AutoListView(Context context) {
        super(context);
        init(context);
    }

    public AutoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AutoListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        int pad = dp(15);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setTextColor(Color.GRAY);
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        header.setPadding(0, pad, 0, pad);
        header.setText("下拉刷新");
        // The header is measured unconstrained before any layout pass so its height is known right
        // away.
        header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerHeight = header.getMeasuredHeight();
        headerLayout = new LinearLayout(context);
        headerLayout.addView(header, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setHeaderTop(-headerHeight);
        // Not selectable, and added before the data rows so it takes position 0.
        addHeaderView(headerLayout, null, false);

        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setTextColor(Color.GRAY);
        footer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        footer.setPadding(0, pad, 0, pad);
        // The line sits in a wrapper so that hiding it leaves no gap (a list keeps space for a
        // footer view itself even when it is gone).
        LinearLayout footerLayout = new LinearLayout(context);
        footerLayout.addView(footer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Added as the last row, so the adapter the list reports counts it as its final item.
        addFooterView(footerLayout, null, false);
        setFooterState(FOOTER_HIDDEN);

        setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    /**
     * Folds the header away (its normal state when no refresh runs).
     */
    public void hideHeader() {
        headerState = HEADER_NONE;
        isRecorded = false;
        setHeaderTop(-headerHeight);
    }

    /**
     * Hides the load-more line; the next setResultSize shows it again as needed.
     */
    public void hideLoadMore() {
        setFooterState(FOOTER_HIDDEN);
    }

    public void onRefreshComplete() {
        // Resets the pull state and moves the header out of view.
        hideHeader();
        header.setText("下拉刷新");
    }

    public void onLoadComplete() {
        isLoading = false;
    }

    /**
     * Ends loading and shows that there is nothing to list.
     */
    public void onLoadComplete_NoData() {
        isLoading = false;
        isLoadFull = true;
        setFooterState(FOOTER_NO_DATA);
    }

    /**
     * Size of the page just received. A full page lets the next one load when the list is
     * scrolled to its end; a shorter one ends loading.
     */
    public void setResultSize(int resultSize) {
        // For example, 10 results leave loading open and show the loading line, 4 show the
        // all-loaded line, and 0 hide the footer unless the no-data line is already shown.
        isLoadFull = resultSize < PAGE_SIZE;
        if (resultSize == 0) {
            if (footerState != FOOTER_NO_DATA) {
                setFooterState(FOOTER_HIDDEN);
            }
        } else if (isLoadFull) {
            setFooterState(FOOTER_FULL);
        } else {
            setFooterState(FOOTER_LOADING);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        // Loads only when scrolling has stopped, no load or refresh is running, more pages remain
        // and a listener is set.
        if (scrollState != SCROLL_STATE_IDLE || isLoading || isLoadFull || onLoadListener == null
                || headerState == HEADER_REFRESHING) {
            return;
        }
        // Once headers or footers are added, getAdapter returns the wrapping adapter, so count - 1
        // is the footer row. Loading starts once that row is the last one visible.
        if (getAdapter() != null && getLastVisiblePosition() == getAdapter().getCount() - 1) {
            isLoading = true;
            setFooterState(FOOTER_LOADING);
            onLoadListener.onLoad();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Pulls are tracked only with a refresh listener set and no refresh running. The event
        // always goes on to the list afterwards so it still scrolls.
        if (onRefreshListener != null && headerState != HEADER_REFRESHING) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A pull can start only while the top row is showing.
                    if (firstVisibleItem == 0) {
                        isRecorded = true;
                        startY = ev.getY();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    pull(ev);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A release past the threshold opens the header fully and fires onRefresh,
                    // while a release short of it folds the header away.
                    if (headerState == HEADER_RELEASE) {
                        headerState = HEADER_REFRESHING;
                        setHeaderTop(0);
                        header.setText("正在刷新…");
                        onRefreshListener.onRefresh();
                    } else if (headerState == HEADER_PULL) {
                        hideHeader();
                    }
                    isRecorded = false;
                    break;
                default:
                    break;
            }
        }
        // Returning the list's own result keeps normal scrolling and clicks working.
        return super.onTouchEvent(ev);
    }

    private void pull(MotionEvent ev) {
        // If the list reached its top during the move, the start point is taken here instead of on
        // ACTION_DOWN.
        if (!isRecorded) {
            if (firstVisibleItem == 0) {
                isRecorded = true;
                startY = ev.getY();
            }
            return;
        }
        // The finger distance is divided by PULL_RATIO. For example, 180 px down gives a space of
        // 60, so the header top becomes 60 - headerHeight.
        int space = (int) (ev.getY() - startY) / PULL_RATIO;
        // Moving back up past the start, or a fling, folds the header. isRecorded stays true, so
        // the same gesture can pull again from the same startY.
        if (space <= 0 || scrollState == SCROLL_STATE_FLING) {
            if (headerState != HEADER_NONE) {
                hideHeader();
                isRecorded = true;
            }
            return;
        }
        setHeaderTop(space - headerHeight);
        // The threshold is the header height plus 20dp. For example, a 120 px header at density
        // 3.0 needs a space above 180, which is 540 px of finger travel.
        if (space > headerHeight + dp(20)) {
            headerState = HEADER_RELEASE;
            header.setText("松开刷新");
        } else {
            headerState = HEADER_PULL;
            header.setText("下拉刷新");
        }
    }

    /**
     * The padding is set on the wrapper, so the header slides while its own size stays the same.
     */
    private void setHeaderTop(int top) {
        headerLayout.setPadding(0, top, 0, 0);
    }

    private void setFooterState(int state) {
        footerState = state;
        switch (state) {
            case FOOTER_LOADING:
                footer.setText("加载中…");
                footer.setVisibility(VISIBLE);
                break;
            case FOOTER_FULL:
                footer.setText("已加载全部");
                footer.setVisibility(VISIBLE);
                break;
            case FOOTER_NO_DATA:
                footer.setText("暂无数据");
                footer.setVisibility(VISIBLE);
                break;
            // FOOTER_HIDDEN lands here and clears the text as well as hiding the line.
            default:
                footer.setText("");
                footer.setVisibility(GONE);
                break;
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel. For example, 15dp at density 2.75 is 41.25 + 0.5, which
        // gives 41.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
