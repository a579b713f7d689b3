package com.torbeza.model.widgets.androidkun.callback;

/**
 * Told by PullToRefreshRecyclerView when the list is pulled down (reload the first page) and when
 * it is scrolled to its end (load the next page).
 */
public interface PullToRefreshListener {
    void onRefresh();

    void onLoadMore();
}
