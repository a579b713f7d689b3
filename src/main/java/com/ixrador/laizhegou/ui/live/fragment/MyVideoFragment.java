/*
 * Shows one user's videos in a three-column grid with pull-to-refresh and paging, and lets the
 * viewer delete a video by long press when the stored "uid" matches the list's uid. loadData reads
 * "uid" from the fragment arguments and calls load, which requests page p. Page 1 replaces the
 * contents of the shared videoListBeans list, while later pages append to it. Both paths then
 * notify the adapter and call layoutVisibility to switch between the grid and the empty view. The
 * refresh and load-more listeners set p before calling load, and a successful delete resets p to 1
 * and reloads.
 */
package com.ixrador.laizhegou.ui.live.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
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
import com.ixrador.laizhegou.ui.live.AttestationActivity;
import com.ixrador.laizhegou.ui.live.Bean.VideoListBean;
import com.ixrador.laizhegou.ui.live.adapter.MyVideoAdapter;
import com.ixrador.laizhegou.ui.live.request.DeleteVideoRequest;
import com.ixrador.laizhegou.ui.live.request.MyVideoRequest;
import com.ixrador.laizhegou.ui.live.utils.BaseFragment;
import com.ixrador.laizhegou.ui.live.utils.GridDividerItemDecoration;
import com.ixrador.laizhegou.utils.ActivityGoto;
import com.ixrador.laizhegou.utils.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;

public class MyVideoFragment extends BaseFragment {
    RecyclerView recyclerView;
    RelativeLayout rl_null;
    Button btn_go_live;
    SmartRefreshLayout smartRefreshLayout;
    ImageView img_null;

    /**
     * This is the same list passed to the adapter. load clears it and adds to it in place instead
     * of assigning a new list, then calls notifyDataSetChanged.
     */
    ArrayList<VideoListBean> videoListBeans = new ArrayList<>();

    MyVideoAdapter myVideoAdapter;
    private String uid;
    /**
     * p is the 1-based page number sent with each request. page_size is used only to spot the last
     * page, not sent to the server.
     */
    private int p = 1;
    private int page_size = 10;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.btn_go_live:
                startActivity(new Intent(getActivity(), AttestationActivity.class));
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_l_video;
    }


    @Override
    protected void initView() {
        recyclerView = (RecyclerView) $(R.id.recyclerView);
        rl_null = (RelativeLayout) $(R.id.rl_null);
        btn_go_live = (Button) $(R.id.btn_go_live);
        smartRefreshLayout = (SmartRefreshLayout) $(R.id.smartRefreshLayout);
        img_null = (ImageView) $(R.id.img_null);
        myVideoAdapter = new MyVideoAdapter(R.layout.item_mine_video, videoListBeans, getActivity());
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Adds a 5dp white gap between grid cells; the dp value is converted to pixels for the
        // current screen.
        recyclerView.addItemDecoration(new GridDividerItemDecoration(PxConvertUtil.dip2px(getActivity(), 5.0F), Color.parseColor("#ffffff")));
        recyclerView.setAdapter(myVideoAdapter);
    }

    @Override
    public void setListener() {
        btn_go_live.setOnClickListener(this);

        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // p is raised before load runs, so the request asks for the next page. If that
                // request fails, load lowers p again.
                p++;
                load();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                p = 1;
                load();
            }
        });
        myVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes videoListBeans directly, which works because the adapter shows
                // this same list.
                ActivityGoto.getInstance().gotoVideo(getActivity(), videoListBeans.get(position));
            }
        });
        myVideoAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {


            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                // Only the owner of the video list may delete videos
                if (SpUtils.getString(getActivity(), "uid").equals(uid)) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                    dialog.setTitle("删除");
                    dialog.setMessage("是否删除该视频？");
                    dialog.setNegativeButton("取消", null);
                    dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Uses the position captured when the long press happened to look up
                            // the id at the moment the user confirms.
                            deleteVideo(videoListBeans.get(position).getId());
                        }
                    });
                    dialog.show();
                    return true;
                }

                // Other users' long presses are not reported as consumed.
                return false;
            }


        });

    }

    @Override
    protected void loadData() {
        // uid must be set here before the first load, because every list and delete request is
        // built from it.
        uid = getArguments().getString("uid");
        load();
    }

    private void load() {
        // Page 1 means a fresh load or a refresh; any other value means a load-more append.
        if (p == 1) {
            HttpUtil.call(new MyVideoRequest(uid, p + ""), new CirclesHttpCallBack<ArrayList<VideoListBean>>() {
                @Override
                public void onSuccess(ArrayList<VideoListBean> videoListBeans, String msg) {
                    smartRefreshLayout.finishRefresh();
                    // Clears a no-more-data state left by an earlier short page, so load-more
                    // works again after a refresh.
                    smartRefreshLayout.resetNoMoreData();
                    MyVideoFragment.this.videoListBeans.clear();
                    MyVideoFragment.this.videoListBeans.addAll(videoListBeans);
                    myVideoAdapter.notifyDataSetChanged();
                    layoutVisibility();
                }

                @Override
                public void onFail(String code, String msg) {
                    smartRefreshLayout.finishRefresh();
                }
            });


        } else {
            HttpUtil.call(new MyVideoRequest(uid, p + ""), new CirclesHttpCallBack<ArrayList<VideoListBean>>() {
                @Override
                public void onSuccess(ArrayList<VideoListBean> videoListBeans, String msg) {
                    // A page shorter than page_size marks the end; for example, 7 items on page 3
                    // stop further load-more. A full page of exactly 10 still allows one more
                    // request, which may return nothing.
                    if (videoListBeans.size() < page_size) {
                        smartRefreshLayout.finishLoadmoreWithNoMoreData();
                    }
                    smartRefreshLayout.finishLoadmore();
                    MyVideoFragment.this.videoListBeans.addAll(videoListBeans);
                    myVideoAdapter.notifyDataSetChanged();
                    layoutVisibility();
                }


                @Override
                public void onFail(String code, String msg) {
                    smartRefreshLayout.finishLoadmore();
                    // Undoes the increment from onLoadmore, so the next load-more retries the same
                    // page; for example, p goes from 3 back to 2.
                    p--;
                }
            });
        }
    }

    private void deleteVideo(String videoid) {

        HttpUtil.call(new DeleteVideoRequest(uid, videoid), new CirclesHttpCallBack<ArrayList<VideoListBean>>() {
            @Override
            public void onSuccess(ArrayList<VideoListBean> videoListBeans, String msg) {
                // After a delete, the list is reloaded from page 1 instead of removing the item
                // locally. Pages loaded past the first are dropped until the user loads more
                // again.
                p = 1;
                load();
            }

            @Override
            public void onFail(String code, String msg) {

            }
        });
    }


    private void layoutVisibility() {
        // The go-live button is hidden after every successful load, whether the list is empty or
        // not. Only the empty-state image is shown for an empty list.
        btn_go_live.setVisibility(View.GONE);
        if (videoListBeans.size() == 0) {
            rl_null.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            img_null.setImageDrawable(getResources().getDrawable(R.drawable.ic_live_identy));

        } else {
            rl_null.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

        }
    }
}
