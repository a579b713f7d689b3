/*
 * Lists the current user's live sessions, fetched with MyLiveRequest using the uid stored in
 * SpUtils, in a paged, pull-to-refresh RecyclerView. load() replaces liveListBeans for page one
 * and appends later pages, then notifies LiveAdapter and updates the empty panel via
 * layoutVisibility(). Tapping a session whose uid equals the stored uid opens the push screen, and
 * any other session opens the viewer screen. In the empty state, the panel's button leads to
 * GoLiveActivity.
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
import com.ixrador.laizhegou.ui.live.Bean.LiveListBean;
import com.ixrador.laizhegou.ui.live.GoLiveActivity;
import com.ixrador.laizhegou.ui.live.adapter.LiveAdapter;
import com.ixrador.laizhegou.ui.live.request.MyLiveRequest;
import com.ixrador.laizhegou.ui.live.utils.BaseFragment;
import com.ixrador.laizhegou.ui.live.utils.RecycleViewDivider;
import com.ixrador.laizhegou.utils.ActivityGoto;
import com.ixrador.laizhegou.utils.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;

public class MyLiveFragment extends BaseFragment {
    RecyclerView recyclerView;
    RelativeLayout rl_null;
    Button btn_go_live;
    SmartRefreshLayout smartRefreshLayout;
    ImageView img_null;
    LiveAdapter liveAdapter;
    /**
     * Owned list given to LiveAdapter by reference and changed in place.
     */
    ArrayList<LiveListBean> liveListBeans = new ArrayList<>();
    /**
     * Page counter starting at 1 and shared by both refresh callbacks; a failed load-more undoes
     * its increment.
     */
    private int p = 1;
    private int page_size = 10;
    @Override
    protected int getLayout() {
        return R.layout.fragment_l_live;
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.btn_go_live:
                //直播
                startActivity(new Intent(getActivity(),GoLiveActivity.class));
                break;
        }
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) $(R.id.recyclerView);
        rl_null = (RelativeLayout) $(R.id.rl_null);
        btn_go_live = (Button) $(R.id.btn_go_live);
        smartRefreshLayout = (SmartRefreshLayout) $(R.id.smartRefreshLayout);
        img_null = (ImageView) $(R.id.img_null);

        liveAdapter = new LiveAdapter(R.layout.item_live, liveListBeans);
        liveAdapter.setContext(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Divider 5dp thick, in a lighter grey than the gift and goods lists.
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, PxConvertUtil.dip2px(getActivity(), 5), Color.parseColor("#F5F5F5")));


        recyclerView.setAdapter(liveAdapter);

        // Runs before any data has arrived, so with the still-empty list the empty panel and the
        // go-live button stay visible until the first page succeeds.
        layoutVisibility();
    }

    @Override
    public void setListener() {
        btn_go_live.setOnClickListener(this);

        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                p++;
                load();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                p = 1;
                load();
            }
        });

        liveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Compares the session owner's uid with the logged-in uid from SpUtils: a match
                // means the user's own session and routes to gotoPushLive, otherwise to
                // gotoLiving. getUid() must not be null.
                if (liveListBeans.get(position).getUid().equals(SpUtils.getString(getActivity(), "uid"))) {
                    ActivityGoto.getInstance().gotoPushLive(getActivity(), liveListBeans.get(position));
                } else {
                    ActivityGoto.getInstance().gotoLiving(getActivity(), liveListBeans.get(position));
                }

            }
        });
    }

    @Override
    protected void loadData() {
        load();
    }

    private void load() {
        // Page one replaces the list and resets the no-more-data flag; a failure is reported with
        // finishRefresh(false), so the header ends as a failed refresh.
        if (p == 1) {
            HttpUtil.call(new MyLiveRequest(SpUtils.getString(getActivity(), "uid"), p + ""), new CirclesHttpCallBack<ArrayList<LiveListBean>>() {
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
                    smartRefreshLayout.finishRefresh(false);
                }
            });
        } else {
            HttpUtil.call(new MyLiveRequest(SpUtils.getString(getActivity(), "uid"), p + ""), new CirclesHttpCallBack<ArrayList<LiveListBean>>() {
                @Override
                public void onSuccess(ArrayList<LiveListBean> data, String msg) {
                    // A short page, say 3 items against page_size 10, ends paging by switching the
                    // footer to no-more-data.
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
                    // Undo the onLoadmore increment so the next pull asks for this page again;
                    // finishLoadmore(false) ends the attempt as failed.
                    p--;
                    smartRefreshLayout.finishLoadmore(false);
                }
            });
        }
    }

    /**
     * Unlike the gift and goods lists, the empty state here keeps the go-live button visible, sets
     * its label and shows the live-empty image; clicks on the button are handled by widgetClick.
     */
    private void layoutVisibility() {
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
