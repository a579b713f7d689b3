/*
 * Shows a paged list of team orders in an AutoListView inside a SmartRefreshLayout:
 * pull-to-refresh reloads page 1 and load-more requests the next page. status and isFans come from
 * the argument bundle. year, month and order_type are static fields shared by every instance, so
 * the values from the latest newInstance or updateArguments call apply to all instances. Each
 * request goes through ShareManager.teamOrderList, and its success callback posts the result to a
 * Handler whose what code decides how the list changes: 0 replaces it and 1 appends to it.
 */
package com.ixrador.laizhegou.ui.anew;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.toast.ToastUtils;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.ui.ShareManager;
import com.ixrador.laizhegou.ui.adapter.anew.TeamOrderAdapter;
import com.ixrador.laizhegou.ui.bean.MyOrderBean;
import com.ixrador.laizhegou.ui.listener.GuideItemListener;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.widgets.AutoListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class OrderRecordFragment extends Fragment implements AutoListView.OnRefreshListener, AutoListView.OnLoadListener {

    private String status;
    private Unbinder bind;
    /**
     * Static, so newInstance and updateArguments write it and every instance's next request reads
     * it.
     */
    private static String order_type = "";
    /**
     * Current page sent to the server, starting at 1. It is raised before a load-more request and
     * lowered again if that request fails.
     */
    private int page;
    private String uid;
    private String token;
    @BindView(R.id.lv_record)
    AutoListView lvRecord;
    private boolean isFans;
    private List<MyOrderBean> orders;
    private static String year;
    private static String month;
    private TeamOrderAdapter teamOrderAdapter;
    @BindView(R.id.lin_no_data)
    LinearLayout linNoData;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * status and isFans travel in the argument bundle, while year, month and order_type are only
     * stored in the static fields.
     */
    public static OrderRecordFragment newInstance(String status, boolean isFans, String order_type, String year, String month) {
        OrderRecordFragment fragment = new OrderRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putBoolean("isFans", isFans);
        OrderRecordFragment.year = year;
        OrderRecordFragment.month = month;
        OrderRecordFragment.order_type = order_type;
        fragment.setArguments(bundle);
        return fragment;
    }

    private Handler handler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View inflate = inflater.inflate(R.layout.fragment_order_record, null);
        bind = ButterKnife.bind(this, inflate);
        initView();
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Built here, but attached to the list only when the first refresh result reaches the
        // handler.
        teamOrderAdapter = new TeamOrderAdapter(App.getApp(), orders, itemListener);
        page = 1;
        uid = SpUtils.getString(App.getApp(), "uid");
        token = SpUtils.getString(App.getApp(), "token");
        lvRecord.hideHeader();
        // First load uses what 0 and page 1, so the handler replaces the list.
        loadData(0, uid, order_type, status, year, month, page + "");

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadData(0, uid, order_type, status, year, month, page + "");
                // The refresh indicator is closed as soon as the request is issued, not when the
                // response arrives.
                smartRefreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Example: after the first page, page is 1 and a load-more sends page 2. If that
                // request fails, onFail sets page back to 1, so the next load-more asks for page 2
                // again.
                page = page + 1;
                loadData(1, uid, order_type, status, year, month, page + "");
                smartRefreshLayout.finishLoadmore();
            }
        });

        orders = new ArrayList<>();

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // unbind nulls lvRecord in onDestroyView, so a response that arrives after the
                // view is gone is dropped here instead of touching released views.
                if (lvRecord == null) {
                    return;
                }
                List<MyOrderBean> list = null;
                if (msg.obj != null) {
                    list = (List<MyOrderBean>) msg.obj;
                }
                switch (msg.what) {
                    case 0://刷新
                        orders.clear();
                        // The list reference is replaced, so later load-more pages are appended to
                        // the list the server returned. A null list leaves orders the emptied list.
                        if (list != null) orders = list;
                        teamOrderAdapter.setMyOrderBeanList(list);
                        lvRecord.setAdapter(teamOrderAdapter);
                        teamOrderAdapter.notifyDataSetChanged();
                        lvRecord.onRefreshComplete();
                        // When list is non-null, orders is that same list, so this shows the
                        // empty-state view for a null or empty first page.
                        if (list != null && orders.size() > 0) {
                            lvRecord.hideLoadMore();
                            linNoData.setVisibility(View.INVISIBLE);
                        } else {
                            linNoData.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 1://加载更多
                        //1.拿到下拉得分页数据
                        if (list != null && list.size() > 0) {
                            //2.将分页的数据加到集合内存中
                            orders.addAll(list);
                            //3.将整合后的集合 传递给Adapter
                            teamOrderAdapter.setMyOrderBeanList(orders);
                            //4.通知adapter去更新数据
                            teamOrderAdapter.notifyDataSetChanged();
                        }
                        // Called even when the page is empty or null, so the list leaves its
                        // loading state in every case.
                        lvRecord.onLoadComplete();
                        break;
                }
                lvRecord.setResultSize(list != null ? list.size() : 0);
            }
        };
    }

    @Override
    public void onRefresh() {


    }

    @Override
    public void onLoad() {
    }

    public void initView() {
        // Without arguments, status stays null and isFans keeps its default false.
        Bundle bundle = getArguments();
        if (bundle != null) {
            status = bundle.getString("status");
            isFans = getArguments().getBoolean("isFans", false);
        }
    }

    private GuideItemListener itemListener = new GuideItemListener() {

        // Needs the fragment to be attached, since getActivity() supplies the clipboard service.
        // It copies the order id and shows a confirmation toast.
        @Override
        public void orderIdCopy(String orderId) {

            ClipboardManager copy = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            copy.setText(orderId);
            ToastUtils.show("复制成功");
        }


    };

    /**
     * 请求团队订单列表，结果通过 handler 按 what 分发
     */
    public void loadData(int what, String uid, String order_type, String status, String year, String month, String page) {
        Log.i("TAG", "loadData: " + order_type);
        Log.i("TAG", "loadData: " + status);
        // The parameters shadow the fields of the same names, so the callback sees the values
        // passed in, including what, which it copies into message.what.
        ShareManager.getManager().teamOrderList(uid, order_type, status, year, month, page, new CirclesHttpCallBack<List<MyOrderBean>>() {
            @Override
            public void onSuccess(List<MyOrderBean> datas, String toastMsg) {
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("_status", status);

                message.setData(bundle);
                message.what = what;
                message.obj = datas;
                handler.sendMessage(message);
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                // Only a load-more failure undoes the page increment. A refresh failure leaves
                // page at 1 and the current list unchanged, and no error is shown in either case.
                if (what == 1) {
                    OrderRecordFragment.this.page--;
                }
            }
        });
    }

    /**
     * Changes only the stored filter; nothing reloads until the next refresh or load-more reads
     * it.
     */
    public void updateArguments(String order_type) {
        OrderRecordFragment.order_type = order_type;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bind.unbind();
    }
}
