/*
 * Shows a paged list of goods for one time slot, with pull-to-refresh and load-more. The time
 * slot, mode and reminder time come from the fragment arguments. Each ShareManager request carries
 * the page number and a what code, where 0 replaces the list and 1 appends to it. The success
 * result is posted to a Handler, which updates mDatas, turns load-more on or off by batch size,
 * and refreshes the adapter. The row button depends on isOn: for "0" and "1" it reflects coupons
 * left, and for "2" it sets or cancels a reminder, after which page 1 is reloaded.
 */
package com.ixrador.laizhegou.ui.anew;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.base.GoodsInfo;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.ui.DetailActivity;
import com.ixrador.laizhegou.ui.ShareManager;
import com.ixrador.laizhegou.ui.bean.GuideShopBean;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.ToastUtils;
import com.ixrador.laizhegou.utils.widgets.SaleProgressView1;
import com.torbeza.model.widgets.androidkun.adapter.MultiTypeAdapter;
import com.torbeza.model.widgets.androidkun.adapter.SimpleAdapter;
import com.torbeza.model.widgets.androidkun.adapter.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GuidePurchaseFragment extends Fragment {

    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Backing list shared with simpleAdapter. The Handler clears it or appends to it in place, so
     * the adapter keeps the same list reference.
     */
    private ArrayList<GoodsInfo> mDatas;
    private SimpleAdapter<GoodsInfo> simpleAdapter;
    @BindView(R.id.lin_no_data)
    LinearLayout linNoData;

    private String uid;
    private String token;
    private Handler handler;
    /**
     * Current page, starting at 1. It is incremented before a load-more request and decremented
     * again in loadData when that request fails, so the same page is asked for on the next
     * attempt.
     */
    private int page;
    private String time;
    /**
     * Mode string that selects the row button behaviour in onBindViewHolder. It is compared with
     * "0", "1" and "2".
     */
    private String isOn;
    /**
     * Passed to setRemind as the reminder start time.
     */
    private String remind_time;

    /**
     * Packs the three strings into the arguments Bundle, which onActivityCreated reads back.
     * Because they travel as arguments, they survive when the framework re-creates the fragment.
     */
    public static GuidePurchaseFragment newInstance(String time, String isOn, String remind_time) {

        Bundle args = new Bundle();
        args.putString("time", time);
        args.putString("isOn", isOn);
        args.putString("remind_time", remind_time);
        GuidePurchaseFragment fragment = new GuidePurchaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These defaults keep isOn and remind_time non-null when no arguments Bundle is set, since
     * isOn.equals is called while rows are bound.
     */
    public GuidePurchaseFragment() {
        mDatas = new ArrayList<>();
        isOn = "";
        remind_time = "";
    }

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_purchase, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments and uid are read before initView because the first load already sends uid and
        // the time slot.
        Bundle bundle = getArguments();
        if (bundle != null) {
            time = bundle.getString("time");
            isOn = bundle.getString("isOn");
            remind_time = bundle.getString("remind_time");
        }

        uid = SpUtils.getString(App.getApp(), "uid");
        token = SpUtils.getString(App.getApp(), "token");

        initView();
    }

    private void initView() {

        initRecycleView();

        //一进来加载第一页数据
        page = 1;
        // The first load uses page 1 with what 0, so the Handler replaces the list.
        loadData(0, uid, page + "", time);


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 and replaces the list. finishRefresh is called right
                // away rather than when the response arrives.
                page = 1;
                loadData(0, uid, page + "", time);
                refreshLayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // For example, after two pages page becomes 3 and the batch is appended. If that
                // request fails, onFail in loadData sets page back to 2.
                page = page + 1;
                loadData(1, uid, page + "", time);
                refreshLayout.finishLoadmore();
            }
        });


        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 这里是用来更新ui的
                GuideShopBean mData = (GuideShopBean) msg.obj;
                // A null body or null list leaves mDatas untouched, but the adapter is still
                // notified below.
                if (mData != null && mData.getList() != null) {
                    switch (msg.what) {
                        case 0:  //刷新
                            mDatas.clear();
                            mDatas.addAll(mData.getList());

                            // A batch of fewer than 10 items is treated as the last page and turns
                            // load-more off, while 10 or more turns it back on. The null check on
                            // refreshLayout covers responses that arrive after unbind has cleared
                            // the view fields.
                            if (mData.getList().size() < 10) {
                                if (refreshLayout != null) refreshLayout.setEnableLoadmore(false);

                            } else {
                                if (refreshLayout != null) refreshLayout.setEnableLoadmore(true);
                            }

                            break;
                        case 1:   //加载
                            // Load-more appends, so the rows of earlier pages stay where they are.
                            mDatas.addAll(mData.getList());

                            if (mData.getList().size() < 10) {
                                if (refreshLayout != null) refreshLayout.setEnableLoadmore(false);
                            } else {
                                if (refreshLayout != null) refreshLayout.setEnableLoadmore(true);
                            }
                            break;
                        default:
                            break;
                    }

                }
                simpleAdapter.notifyDataSetChanged();
            }
        };
    }

    private void initRecycleView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        simpleAdapter = new SimpleAdapter<GoodsInfo>(getActivity(), mDatas, R.layout.item_purchase) {
            @Override
            protected void onBindViewHolder(ViewHolder holder, GoodsInfo data, int position) {
                Glide.with(getActivity()).load(data.getPic_url()).into((ImageView) holder.getView(R.id.iv_img));

                SaleProgressView1 spv = (SaleProgressView1) holder.getView(R.id.spv);
                // The condition holds only when quan_left is 0, and then the bar gets a current
                // count of 0. Otherwise the current count is the number claimed: quan_count 100
                // and quan_left 30 give total 100 and current 70. A non-numeric string makes
                // parseInt throw NumberFormatException.
                if ((Integer.parseInt(data.getQuan_count()) - Integer.parseInt(data.getQuan_left())) == Integer.parseInt(data.getQuan_count())) {
                    spv.setTotalAndCurrentCount(Integer.parseInt(data.getQuan_count()), 0);
                } else {
                    spv.setTotalAndCurrentCount(Integer.parseInt(data.getQuan_count()), Integer.parseInt(data.getQuan_count()) - Integer.parseInt(data.getQuan_left()));
                }

                // The bar is hidden when nothing is left or nothing has been claimed. For isOn
                // "0", "1" and "2" the code below overrides this visibility again.
                if (data.getQuan_left().equals("0") || data.getQuan_left().equals(data.getQuan_count())) {
                    spv.setVisibility(View.INVISIBLE);
                    ((TextView) holder.getView(R.id.tv_without)).setText("\u5df2\u62a2\u5149" + data.getQuan_left() + "\u4ef6");
                } else {
                    spv.setVisibility(View.VISIBLE);
                }

                ((TextView) holder.getView(R.id.tv_title)).setText(data.getTitle());
                ((TextView) holder.getView(R.id.tv_amount)).setText(data.getPrice());


                //数量大于0时显示 马上抢，数量等于0时显示 已抢光
                //isOn 为2时按 remindId 判断：为0显示提醒我，否则显示取消提醒
                TextView tv_rob = (TextView) holder.getView(R.id.tv_rob);
                // Modes "0" and "1" run identical code: the button is selected and shows the first
                // label only while quan_left is above 0, and shows the other label otherwise.
                if (isOn.equals("0")) {

                    spv.setVisibility(View.VISIBLE);
                    if (Integer.parseInt(data.getQuan_left()) > 0) {
                        tv_rob.setText("\u9a6c\u4e0a\u62a2");
                        ((TextView) holder.getView(R.id.tv_rob)).setSelected(true);

                    } else {
                        tv_rob.setText("\u5df2\u62a2\u5149");
                        ((TextView) holder.getView(R.id.tv_rob)).setSelected(false);
                    }
                } else if (isOn.equals("1")) {
                    spv.setVisibility(View.VISIBLE);
                    if (Integer.parseInt(data.getQuan_left()) > 0) {
                        tv_rob.setText("\u9a6c\u4e0a\u62a2");
                        ((TextView) holder.getView(R.id.tv_rob)).setSelected(true);

                    } else {
                        tv_rob.setText("\u5df2\u62a2\u5149");
                        ((TextView) holder.getView(R.id.tv_rob)).setSelected(false);
                    }
                } else if (isOn.equals("2")) {

                    // In mode "2" the progress bar is removed from the layout, and the button
                    // toggles a reminder according to remindId.
                    spv.setVisibility(View.GONE);

                    if (data.getRemindId().equals("0")) {  //提醒我 （如果remindId 为0说明没有设置提醒，否则已设置提醒）
                        tv_rob.setText("\u63d0\u9192\u6211");
                        ((TextView) holder.getView(R.id.tv_rob)).setSelected(true);
                        // A new click listener is set on every bind, replacing the one left on a
                        // recycled row, so a click always acts on this row's item.
                        tv_rob.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                remindMe(data);
                            }
                        });

                    } else { //取消提醒
                        tv_rob.setText("\u53d6\u6d88\u63d0\u9192");
                        ((TextView) holder.getView(R.id.tv_rob)).setSelected(false);
                        tv_rob.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                unremindMe(data);
                            }
                        });
                    }
                }

            }
        };

        // A row tap opens DetailActivity with the detail page path for the item's num_iid, a title
        // and the item itself. The cast to Serializable throws at run time unless GoodsInfo
        // implements that interface.
        simpleAdapter.setItemClickListener(new MultiTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                intent.putExtra("url", "detailPage.html?numiid=" + mDatas.get(position).getNum_iid());
                intent.putExtra("title", "\u5546\u54c1\u660e\u7ec6");
                intent.putExtra("shopItemInfo", (Serializable) mDatas.get(position));
                startActivity(intent);
                // Replaces the default transition with fade animations. The call has to come after
                // startActivity to take effect.
                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        recyclerView.setAdapter(simpleAdapter);

    }

    /**
     * what is passed back in the Message so the Handler knows whether to replace (0) or append
     * (1). Every caller passes the fragment's time argument as hour.
     */
    public void loadData(final int what, String uid, String page, String hour) {
        ShareManager.getManager().getGuideShop(uid, page, hour, new CirclesHttpCallBack<GuideShopBean>() {
            @Override
            public void onSuccess(GuideShopBean mData, String message) {

                // Sending through the Handler moves the list update onto the thread that created
                // the Handler, which is the one that ran initView.
                Message msg = handler.obtainMessage();
                msg.setData(new Bundle());
                msg.what = what;
                msg.obj = mData;
                handler.sendMessage(msg);

            }

            @Override
            public void onFail(String code, String message) {
                // Only a failed load-more rolls page back; a failed refresh leaves page at 1.
                if (what == 1) {
                    GuidePurchaseFragment.this.page--;
                }
            }
        });
    }

    /**
     * The item is turned into JSON with Gson and Base64-encoded without line breaks. It is then
     * sent through setRemind with remind_time as the start time. If UTF-8 encoding threw,
     * json_data would stay empty and the request would still be sent.
     */
    private void remindMe(GoodsInfo item) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("num_iid", item.getNum_iid());

        String json_data = "";
        try {
            Gson gson = new Gson();
            String objJson = gson.toJson(item);
            json_data = Base64.encodeToString(objJson.getBytes("UTF-8"), Base64.NO_WRAP);
            params.put("json_data", Base64.encodeToString(objJson.getBytes("UTF-8"), Base64.NO_WRAP));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        setRemind(uid, item.getNum_iid(), json_data, remind_time);
    }

    /**
     * On success this shows a short toast and reloads page 1 with what 0, so the rows show the
     * server's new remindId. Failures are ignored.
     */
    public void setRemind(final String uid, String num_iid, String json_data, String starttime) {
        ShareManager.getManager().setGuideRemind(uid, num_iid, json_data, starttime, new CirclesHttpCallBack<GuideShopBean>() {
            @Override
            public void onSuccess(GuideShopBean data, String message) {

                ToastUtils.showShort(getActivity(), "\u63d0\u9192\u8bbe\u7f6e\u6210\u529f");
                page = 1;
                loadData(0, uid, page + "", time);

            }

            @Override
            public void onFail(String code, String message) {

            }
        });
    }

    /**
     * Cancels the reminder by its id and, on success, reloads page 1 so the rows show the server's
     * state. Failures are ignored.
     */
    public void setUnRemind(final String remindId) {
        ShareManager.getManager().setGuideUnRemind(remindId, new CirclesHttpCallBack<GuideShopBean>() {
            @Override
            public void onSuccess(GuideShopBean data, String message) {
                page = 1;
                loadData(0, uid, page + "", time);
            }

            @Override
            public void onFail(String code, String message) {

            }
        });
    }

    private void unremindMe(final GoodsInfo item) {
        Map<String, String> params = new HashMap<>();
        params.put("remindId", item.getRemindId());
        setUnRemind(item.getRemindId());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with ButterKnife.bind in onCreateView. After this call the bound view fields are
        // null.
        unbinder.unbind();
    }


}
