/*
 * Shows a paged, pull-to-refresh list of videos plus a button that opens GoLiveActivity. initView
 * binds the views and attaches a VideoAdapter over videoListBeans, setListener wires the button,
 * the refresh and load-more gestures and item taps, and loadData starts the first fetch. The page
 * counter p is the shared state: refresh resets it to 1 and replaces the list, while load-more
 * increments it and appends. After each successful fetch, layoutVisibility switches between the
 * list and the empty placeholder.
 */
package com.ixrador.laizhegou.ui.live.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrador.commonlibrary.util.PxConvertUtil;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.live.Bean.VideoListBean;
import com.ixrador.laizhegou.ui.live.GoLiveActivity;
import com.ixrador.laizhegou.ui.live.adapter.VideoAdapter;
import com.ixrador.laizhegou.ui.live.request.VideoListRequest;
import com.ixrador.laizhegou.ui.live.utils.BaseFragment;
import com.ixrador.laizhegou.ui.live.utils.RecycleViewDivider;
import com.ixrador.laizhegou.utils.ActivityGoto;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;

public class VideoFragment extends BaseFragment {
    RecyclerView recyclerView;
    Button btn_go_live;
    /**
     * Backing list given to the adapter; it is changed in place and then the adapter is notified,
     * so the item click handler can index it by adapter position.
     */
    ArrayList<VideoListBean> videoListBeans = new ArrayList<>();
    VideoAdapter videoAdapter;
    SmartRefreshLayout smartRefreshLayout;
    ImageView img_null;
    /**
     * Current page number, starting at 1; load replaces the list when it is 1 and appends
     * otherwise. Example: two load-mores after a refresh take it 1, 2, 3.
     */
    private int p = 1;
    /**
     * Expected full page size; a load-more page with fewer items is treated as the last one, e.g.
     * 7 items returned ends paging.
     */
    private int page_size = 10;
    RelativeLayout rl_null;

    @Override
    public void widgetClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_go_live) {
            startActivity(new Intent(getActivity(), GoLiveActivity.class));
        }
    }

    @Override
    protected void initView() {
        recyclerView = $(R.id.recyclerView);
        rl_null = $(R.id.rl_null);
        btn_go_live = $(R.id.btn_go_live);
        smartRefreshLayout = $(R.id.smartRefreshLayout);
        img_null = $(R.id.img_null);
        videoAdapter = new VideoAdapter(R.layout.item_video, videoListBeans, getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Separates rows with a 5dp gap, converted to pixels for this device, drawn in a light
        // grey.
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, PxConvertUtil.dip2px(getActivity(), 5), Color.parseColor("#F5F5F5")));
        recyclerView.setAdapter(videoAdapter);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_l_video;
    }

    @Override
    public void setListener() {
        // Uses btn_go_live, smartRefreshLayout and videoAdapter, so initView must have assigned
        // them first or these calls throw NullPointerException.
        btn_go_live.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advance before loading so load takes the append branch; onFail in that branch
                // undoes this increment.
                p++;
                load();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes load replace the whole list rather than append to it.
                p = 1;
                load();
            }
        });
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes videoListBeans directly, the same list handed to the adapter in
                // initView.
                ActivityGoto.getInstance().gotoVideo(getActivity(), videoListBeans.get(position));
            }
        });
    }

    @Override
    protected void loadData() {
        load();
    }

    private void load() {
        if (p == 1) {
            // The page number is sent as a string. The first page clears and refills the list, and
            // resetNoMoreData turns load-more back on after an earlier short page switched it off.
            HttpUtil.call(new VideoListRequest(p + ""), new CirclesHttpCallBack<ArrayList<VideoListBean>>() {
                @Override
                public void onSuccess(ArrayList<VideoListBean> data, String message) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.resetNoMoreData();
                    videoListBeans.clear();
                    videoListBeans.addAll(data);
                    videoAdapter.notifyDataSetChanged();
                    layoutVisibility();
                }

                @Override
                public void onFail(String errorCode, String message) {
                    // On failure the current list and p are left as they were;
                    // finishRefresh(false) ends the refresh as unsuccessful.
                    smartRefreshLayout.finishRefresh(false);
                }
            });
        } else {
            HttpUtil.call(new VideoListRequest(p + ""), new CirclesHttpCallBack<ArrayList<VideoListBean>>() {
                @Override
                public void onSuccess(ArrayList<VideoListBean> data, String message) {
                    // Fewer than page_size items means no further pages, so load-more is disabled
                    // until the next refresh calls resetNoMoreData.
                    if (data.size() < page_size) {
                        smartRefreshLayout.finishLoadmoreWithNoMoreData();
                    }
                    smartRefreshLayout.finishLoadmore();
                    videoListBeans.addAll(data);
                    videoAdapter.notifyDataSetChanged();
                    layoutVisibility();
                }

                @Override
                public void onFail(String errorCode, String message) {
                    // Roll back the increment from onLoadmore so the next load-more asks for the
                    // same page again, e.g. a failure on page 3 leaves p at 2.
                    p--;
                    smartRefreshLayout.finishLoadmore(false);
                }
            });
        }
    }

    /**
     * With no items, shows the empty placeholder and hides both the list and the go-live button;
     * otherwise shows the list and hides the placeholder.
     */
    private void layoutVisibility() {
        if (videoListBeans.size() == 0) {
            rl_null.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            btn_go_live.setVisibility(View.GONE);
        } else {
            rl_null.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
