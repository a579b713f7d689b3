/*
 * Shows the live-stream list used as the second page of LiveFragment's pager, with
 * pull-to-refresh, paged load-more and an empty-state panel. The field p drives paging: refresh
 * sets it to 1 and replaces liveListBeans, and load-more raises it and appends, with load choosing
 * its branch from p. The logic matches LiveListFragment except that the top padding leaves out the
 * status bar height. initView must create liveAdapter before setListener attaches the item click
 * listener to it.
 */
package com.ixrador.laizhegou.ui.live.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrador.commonlibrary.util.PxConvertUtil;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.anew.NewLoginActivity;
import com.ixrador.laizhegou.ui.live.Bean.LiveListBean;
import com.ixrador.laizhegou.ui.live.adapter.LiveAdapter;
import com.ixrador.laizhegou.ui.live.request.LiveListRequest;
import com.ixrador.laizhegou.ui.live.utils.BaseFragment;
import com.ixrador.laizhegou.ui.live.utils.RecycleViewDivider;
import com.ixrador.laizhegou.utils.ActivityGoto;
import com.ixrador.laizhegou.utils.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;

/**
 * 直播
 */
public class LiveListIndexFragment extends BaseFragment {
    ConstraintLayout constraintLayout;
    RecyclerView recyclerView;
    LiveAdapter liveAdapter;
    RelativeLayout rl_null;
    Button btn_go_live;
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Shared with liveAdapter from construction; updates clear or extend this same list and then
     * call notifyDataSetChanged.
     */
    ArrayList<LiveListBean> liveListBeans = new ArrayList<>();
    /**
     * Page to request next; it stays at 1 or above because load-more only raises it and a failed
     * load-more only undoes its own increment.
     */
    private int p = 1;
    /**
     * Used only to compare against the size of a returned page, never passed to LiveListRequest.
     */
    private int page_size = 10;
    ImageView img_null;


    @Override
    protected int getLayout() {
        return R.layout.fragment_l_live;
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.btn_go_live:
                // The stored boolean flag_1 decides the target: when it is set, the button goes to
                // the user's own live page, otherwise to NewLoginActivity.
                if (SpUtils.getBoolean(App.getApp(), "flag_1")) {
                    ActivityGoto.getInstance().gotoMyLive(getActivity());
                } else {
                    Intent intent = new Intent(getActivity(), NewLoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void loadData() {
        load();
    }

    @Override
    protected void initView() {
        constraintLayout = $(R.id.constraintLayout);
        recyclerView = $(R.id.recyclerView);
        rl_null = $(R.id.rl_null);
        btn_go_live = $(R.id.btn_go_live);
        smartRefreshLayout = $(R.id.smartRefreshLayout);
        img_null = $(R.id.img_null);

        // Pads only by the 69dp toolbar height from LiveFragment, with no status bar term, unlike
        // LiveListFragment.
        constraintLayout.setPadding(0, PxConvertUtil.dip2px(getActivity(), 69), 0, 0);

        liveAdapter = new LiveAdapter(R.layout.item_live, liveListBeans);
        liveAdapter.setContext(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, PxConvertUtil.dip2px(getActivity(), 5), Color.parseColor("#F5F5F5")));
        recyclerView.setAdapter(liveAdapter);
    }

    @Override
    public void setListener() {
        btn_go_live.setOnClickListener(this);
        // Both callbacks change p before calling load, which has no page parameter of its own.
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                p++;
                load();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                p = 1;
                load();
            }
        });

        liveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An item whose uid equals the stored uid is the user's own stream and goes to
                // gotoPushLive; any other goes to gotoLiving with the same bean.
                if (liveListBeans.get(position).getUid()
                        .equals(SpUtils.getString(getActivity(), "uid"))) {
                    ActivityGoto.getInstance().gotoPushLive(getActivity(), liveListBeans.get(position));
                } else {
                    ActivityGoto.getInstance().gotoLiving(getActivity(), liveListBeans.get(position));
                }

            }
        });
    }

    private void load() {
        if (p == 1) {
            // With p at 1 the result replaces the list. resetNoMoreData lets load-more work again
            // after an earlier last-page flag, and a failed refresh only stops the spinner.
            HttpUtil.call(new LiveListRequest("" + p), new CirclesHttpCallBack<ArrayList<LiveListBean>>() {
                @Override
                public void onSuccess(ArrayList<LiveListBean> data, String msg) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.resetNoMoreData();
                    liveListBeans.clear();
                    liveListBeans.addAll(data);
                    liveAdapter.notifyDataSetChanged();
                    layoutVisibility();
                }

                @Override
                public void onFail(String code, String msg) {
                    smartRefreshLayout.finishRefresh();
                }
            });
        } else {
            HttpUtil.call(new LiveListRequest("" + p), new CirclesHttpCallBack<ArrayList<LiveListBean>>() {
                @Override
                public void onSuccess(ArrayList<LiveListBean> data, String msg) {
                    // For example, 7 items on page 2 trigger the no-more-data state and 10 do not;
                    // the items are appended either way.
                    if (data.size() < page_size) {
                        smartRefreshLayout.finishLoadmoreWithNoMoreData();
                    }
                    smartRefreshLayout.finishLoadmore();
                    liveListBeans.addAll(data);
                    liveAdapter.notifyDataSetChanged();
                    layoutVisibility();
                }

                @Override
                public void onFail(String code, String msg) {
                    // A failed page is not skipped: with p at 3, the failure sets it back to 2 and
                    // the next load-more asks for 3 again.
                    p--;
                    smartRefreshLayout.finishLoadmore();
                }
            });
        }
    }

    //控制无数据布局的的显示
    private void layoutVisibility() {
        // Decides between the list and the empty panel from the item count after a successful
        // load. The button text and image are set only when the list is empty.
        if (liveListBeans.size() == 0) {
            rl_null.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            btn_go_live.setText("去直播");
            img_null.setImageDrawable(getResources().getDrawable(R.drawable.img_live_empty));
        } else {
            rl_null.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

}
