/*
 * Shows a paged, pull-to-refresh list of goods for the uid passed in the fragment arguments, and
 * opens a detail screen when an item child view is tapped. load() replaces the list on page one or
 * appends later pages, notifies MyGoodsAdapter and then updates the empty-state panel through
 * layoutVisibility(). The page counter p is shared between the refresh and load-more callbacks,
 * and the uid is read only once, in loadData.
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
import com.ixrador.laizhegou.base.GoodsInfo;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.anew.GoodsDetailsActivity;
import com.ixrador.laizhegou.ui.live.AttestationActivity;
import com.ixrador.laizhegou.ui.live.adapter.MyGoodsAdapter;
import com.ixrador.laizhegou.ui.live.request.MyGoodsRequest;
import com.ixrador.laizhegou.ui.live.utils.BaseFragment;
import com.ixrador.laizhegou.ui.live.utils.RecycleViewDivider;
import com.ixrador.laizhegou.utils.ActivityGoto;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;

public class MyGoodsFragment extends BaseFragment {
    RecyclerView recyclerView;
    RelativeLayout rl_null;
    Button btn_go_live;
    SmartRefreshLayout smartRefreshLayout;
    ImageView img_null;
    MyGoodsAdapter myGoodsAdapter;
    /**
     * Owned list shared with MyGoodsAdapter by reference; it is changed in place and the adapter
     * is notified after each change.
     */
    ArrayList<GoodsInfo> goodsBeans = new ArrayList<>();
    /**
     * Page counter starting at 1: refresh sets it to 1, load-more increments it, and a failed
     * load-more decrements it so the same page is asked for again.
     */
    private int p = 1;
    private int page_size = 10;
    /**
     * Set from the arguments bundle in loadData and sent with every page request; it stays null
     * until then.
     */
    private String uid;

    @Override
    protected int getLayout() {
        return R.layout.fragment_l_line;
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.btn_go_live:
                //认证
                startActivity(new Intent(getActivity(),AttestationActivity.class));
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

        // The adapter is created here and used by setListener, so initView must run first.
        myGoodsAdapter = new MyGoodsAdapter(R.layout.item_mine_goods,goodsBeans,getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, PxConvertUtil.dip2px(getActivity(), 1), Color.parseColor("#E7E7E7")));


        recyclerView.setAdapter(myGoodsAdapter);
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

        // Any child click on an item routes by shop_type. "Z" opens GoodsDetailsActivity with only
        // the id as the "goods_id" extra; any other value passes the whole GoodsInfo to
        // ActivityGoto.gotoGoodsDetail. getShop_type() must not be null.
        myGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (goodsBeans.get(position).getShop_type().equals("Z")) {
                    Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                    intent.putExtra("goods_id", goodsBeans.get(position).getId());
                    startActivity(intent);
                } else {
                    ActivityGoto.getInstance().gotoGoodsDetail(getActivity(), goodsBeans.get(position));
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // The fragment must be created with an arguments bundle; if getArguments() returned null,
        // this would throw before any request is sent.
        uid = getArguments().getString("uid");
        load();
    }

    private void load() {
        // Page one replaces the list and clears the no-more-data state, so refreshing after
        // reaching the end enables load-more again; if this request fails, the current list is
        // left untouched.
        if (p == 1) {
            HttpUtil.call(new MyGoodsRequest(uid, p + ""), new CirclesHttpCallBack<ArrayList<GoodsInfo>>() {
                @Override
                public void onSuccess(ArrayList<GoodsInfo> data, String msg) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.resetNoMoreData();
                    goodsBeans.clear();
                    goodsBeans.addAll(data);
                    myGoodsAdapter.notifyDataSetChanged();
                    layoutVisibility();
                }

                @Override
                public void onFail(String code, String msg) {
                    smartRefreshLayout.finishRefresh();
                }
            });
        } else {
            HttpUtil.call(new MyGoodsRequest(uid, p + ""), new CirclesHttpCallBack<ArrayList<GoodsInfo>>() {
                @Override
                public void onSuccess(ArrayList<GoodsInfo> data, String msg) {
                    // Fewer than page_size items, for example 6 of 10, means there is no further
                    // page, so the footer stops offering load-more.
                    if (data.size() < page_size) {
                        smartRefreshLayout.finishLoadmoreWithNoMoreData();
                    }
                    smartRefreshLayout.finishLoadmore();
                    goodsBeans.addAll(data);
                    myGoodsAdapter.notifyDataSetChanged();

                    layoutVisibility();
                }

                @Override
                public void onFail(String code, String msg) {
                    p--;
                    smartRefreshLayout.finishLoadmore();
                }
            });
        }
    }

    private void layoutVisibility() {
        // The go-live button is hidden whatever the list size, so once any page has loaded, the
        // attestation action in widgetClick cannot be reached from this screen.
        btn_go_live.setVisibility(View.GONE);
        if (goodsBeans.size() == 0) {
            rl_null.setVisibility(View.VISIBLE);
            img_null.setImageDrawable(getResources().getDrawable(R.drawable.ic_goods_empty));
            btn_go_live.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            rl_null.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

}
