/*
 * Shows one time slot's shop items in a refreshable, pageable list, each with a sale progress bar
 * and a button whose label and action depend on the item's status. The slot string comes from
 * newInstance arguments, and uid and token come from SpUtils; all three go into every request.
 * Requests go through ShareManager, and each success is handed to a Handler as a Message whose
 * what field picks replace (0) or append (1). The handler changes the shared mDatas list in place
 * and tells the adapter. Setting or cancelling a reminder reloads page 1, so the row's state is
 * taken from the server.
 */
package com.ixrador.laizhegou.ui.anew;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.baichuan.android.trade.model.OpenType;
import com.bumptech.glide.Glide;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.ui.ShareManager;
import com.ixrador.laizhegou.ui.bean.ActivityShopBean;
import com.ixrador.laizhegou.ui.bean.ShopRemindBean;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.TaobaoUtil;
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

import java.util.ArrayList;
import java.util.List;

public class PurchaseFragment extends Fragment {


    @BindView(R.id.lin_no_data)
    LinearLayout linNoData;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    /**
     * Backing list of the adapter. It is only cleared and refilled, never replaced, so the adapter
     * keeps seeing the same instance.
     */
    private ArrayList<ActivityShopBean> mDatas = new ArrayList<>();
    private SimpleAdapter<ActivityShopBean> simpleAdapter;
    private Handler handler;
    private String time;
    private String uid;
    private String token;
    /**
     * One-based page number of the last requested page; the server is asked for 10 items per page.
     */
    private int page;

    /**
     * @param time 时间
     */
    public static PurchaseFragment newInstance(String time) {
        Bundle args = new Bundle();
        args.putString("time", time);
        PurchaseFragment fragment = new PurchaseFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing null as parent inflates without a container, so the layout's root params are not
        // applied from a parent.
        View rootView = inflater.inflate(R.layout.fragment_purchase, null);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            time = bundle.getString("time");
        }
        // uid and token are read once here and reused for every request this fragment makes.
        uid = SpUtils.getString(App.getApp(), "uid");
        token = SpUtils.getString(App.getApp(), "token");

        initView();
    }

    private void initView() {
        initRecycleView();
        page = 1;
        // The first load uses what 0, so the list is replaced rather than appended.
        loadData(0, uid, token, time, page + "");

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                loadData(0, uid, token, time, page + "");
                // The refresh spinner is closed as soon as the request is sent, not when the data
                // arrives.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page advances before the request. onFail steps it back.
                page++;
                loadData(1, uid, token, time, page + "");
                refreshLayout.finishLoadmore();
            }
        });

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // onDestroyView unbinds the views and sets refreshLayout to null, so a response
                // that arrives after that is dropped here.
                if (refreshLayout == null) {
                    return;
                }
                List<ActivityShopBean> shops = (List<ActivityShopBean>) msg.obj;
                if (shops != null) {
                    switch (msg.what) {
                        case 0: {
                            mDatas.clear();
                            mDatas.addAll(shops);
                            // A short page is read as the last one. For example, 7 items on page 1
                            // turn load-more off, while 10 items leave it on for page 2.
                            if (shops.size() < 10) {
                                refreshLayout.setEnableLoadmore(false);
                            } else {
                                refreshLayout.setEnableLoadmore(true);
                            }
                        }
                        break;
                        case 1: {
                            mDatas.addAll(shops);
                            if (shops.size() < 10) {
                                refreshLayout.setEnableLoadmore(false);
                            } else {
                                refreshLayout.setEnableLoadmore(true);
                            }
                        }
                        break;
                    }
                }
                // Runs even when the list is null, so the adapter is redrawn with unchanged data.
                simpleAdapter.notifyDataSetChanged();
            }
        };
    }


    @SuppressWarnings("unchecked")
    private void initRecycleView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        simpleAdapter = new SimpleAdapter<ActivityShopBean>(getActivity(), mDatas, R.layout.item_purchase) {
            @Override
            protected void onBindViewHolder(final ViewHolder holder, final ActivityShopBean data, int i) {

                Glide.with(getActivity()).load(data.getPic_url()).into((ImageView) holder.getView(R.id.iv_img));

                final SaleProgressView1 view = (SaleProgressView1) holder.getView(R.id.spv);
                // The bar gets the inventory as total. With inventory 50 and buy_count 20,
                // remaining is 30 and the bar shows 30 of 50. With buy_count 0, remaining equals
                // inventory and the bar shows 0. Each parseInt throws NumberFormatException on a
                // non-numeric string.
                int remaining = Integer.parseInt(data.getInventory()) - Integer.parseInt(data.getBuy_count());
                if (remaining == Integer.parseInt(data.getInventory())) {
                    view.setTotalAndCurrentCount(Integer.parseInt(data.getInventory()), 0);
                } else {
                    view.setTotalAndCurrentCount(Integer.parseInt(data.getInventory()), Integer.parseInt(data.getInventory()) - Integer.parseInt(data.getBuy_count()));
                }
                if (data.getBuy_count().equals("0") || data.getBuy_count().equals(data.getInventory())) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
                ((TextView) holder.getView(R.id.tv_title)).setText(data.getTitle());
                ((TextView) holder.getView(R.id.tv_reminder)).setText("库存" + data.getInventory() + "件");
                ((TextView) holder.getView(R.id.tv_amount)).setText(data.getPrice());

                // The status codes 0 to 3 select sold out, buy now, set reminder and cancel
                // reminder.
                String status_num = data.getStatus_num();

                if (status_num.equals("0")) {
                    ((TextView) holder.getView(R.id.tv_rob)).setText("已抢光");
                    ((TextView) holder.getView(R.id.tv_rob)).setSelected(false);
                    ((TextView) holder.getView(R.id.tv_rob)).setOnClickListener(null);
                    ((TextView) holder.getView(R.id.tv_rob)).setClickable(false);
                } else if (status_num.equals("1")) {
                    ((TextView) holder.getView(R.id.tv_rob)).setText("马上抢");
                    ((TextView) holder.getView(R.id.tv_rob)).setSelected(true);

                    // States 1 to 3 set a tv_rob listener. State 0 clears it, so a recycled row
                    // does not keep the previous item's listener.
                    holder.setOnClickListener(R.id.tv_rob, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                            intent.putExtra("goods_id", data.getId());
                            startActivity(intent);
                        }
                    });
                } else if (status_num.equals("2")) {
                    ((TextView) holder.getView(R.id.tv_rob)).setText("提醒我");
                    ((TextView) holder.getView(R.id.tv_rob)).setSelected(true);
                    holder.setOnClickListener(R.id.tv_rob, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setRemind(uid, token, data.getId(), holder);
                        }
                    });
                    // For reminder states the progress bar is hidden after the visibility set
                    // above.
                    view.setVisibility(View.INVISIBLE);
                } else if (status_num.equals("3")) {
                    ((TextView) holder.getView(R.id.tv_rob)).setText("取消提醒");
                    ((TextView) holder.getView(R.id.tv_rob)).setSelected(false);
                    holder.setOnClickListener(R.id.tv_rob, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            unRemind(uid, token, data.getId(), holder);
                        }
                    });
                    view.setVisibility(View.INVISIBLE);
                }

                // The Taobao icon shows only when open_taobao is exactly "1"; a null value counts
                // as not "1".
                if ("1".equals(data.getOpen_taobao())) {
                    ((ImageView) holder.getView(R.id.iv_taobao)).setVisibility(View.VISIBLE);
                } else {
                    ((ImageView) holder.getView(R.id.iv_taobao)).setVisibility(View.INVISIBLE);
                }

                // The click listener is set for every row, including rows whose icon is invisible.
                holder.setOnClickListener(R.id.iv_taobao, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TaobaoUtil.onAliShop(getActivity(), data.getTaourl(), OpenType.Native);
                    }
                });
            }
        };
        simpleAdapter.setItemClickListener(new MultiTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                // The position indexes mDatas directly, so it stays valid only while the list and
                // the adapter agree.
                intent.putExtra("goods_id", mDatas.get(position).getId());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(simpleAdapter);
    }

    /**
     * what is 0 to replace the list and 1 to append; it is passed unchanged into the Message. The
     * page size "10" matches the short-page check in the handler.
     */
    public void loadData(final int what, String uid, String token, String time, String page) {
        ShareManager.getManager().getActivityShop(uid, token, time, page, "10", new CirclesHttpCallBack<List<ActivityShopBean>>() {
            @Override
            public void onSuccess(List<ActivityShopBean> obj, String msg) {
                Message message = handler.obtainMessage();
                message.setData(new Bundle());
                message.what = what;
                message.obj = obj;
                handler.sendMessage(message);
            }

            @Override
            public void onFail(String code, String msg) {
                // Only a failed load-more rolls page back. For example, page 2 fails and becomes
                // 1, so the next load-more asks for 2 again. A failed refresh keeps page at 1 and
                // leaves the list as it was.
                if (what == 1) {
                    PurchaseFragment.this.page--;
                }
            }
        });
    }

    public void setRemind(final String uid, final String token, String id, final ViewHolder holder) {
        ShareManager.getManager().setRemind(uid, token, id, new CirclesHttpCallBack<ShopRemindBean>() {
            @Override
            public void onSuccess(ShopRemindBean obj, String msg) {
                ToastUtils.showShort(getActivity(), "提醒设置成功");
                // The reload replaces the whole list from page 1, so the row's new status comes
                // from the server.
                page = 1;
                loadData(0, uid, token, time, page + "");
            }

            @Override
            public void onFail(String code, String msg) {

            }
        });
    }

    public void unRemind(final String uid, final String token, String id, final ViewHolder holder) {
        ShareManager.getManager().unRemind(uid, token, id, new CirclesHttpCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean obj, String msg) {
                ((TextView) holder.getView(R.id.tv_rob)).setText("提醒我");
                page = 1;
                loadData(0, uid, token, time, page + "");
            }

            @Override
            public void onFail(String code, String msg) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the bound views, which the handler and later callbacks check through
        // refreshLayout.
        unbinder.unbind();
    }
}
