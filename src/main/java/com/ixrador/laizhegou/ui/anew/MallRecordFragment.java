/*
 * Shows the mall orders for one status as a paged list with pull-to-refresh and load-more. Each
 * request made by loadData carries REFRESH or LOAD, and a successful result is posted to the
 * handler built in onCreateView, which either replaces or appends to the adapter's list and
 * switches the empty view. Item actions from the adapter arrive through itemListener, which opens
 * detail, refund or logistics screens or calls the cancel and receipt requests, whose success
 * reloads page 1. The page field is shared by refresh, load-more, these reloads and the failure
 * path, which steps it back.
 */
package com.ixrador.laizhegou.ui.anew;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.ui.ShareManager;
import com.ixrador.laizhegou.ui.adapter.anew.MallRecordAdapter;
import com.ixrador.laizhegou.ui.adapter.anew.RefundDetailActivity;
import com.ixrador.laizhegou.ui.bean.MallRecordBean;
import com.ixrador.laizhegou.ui.listener.MallItemListener;
import com.ixrador.laizhegou.utils.MallPayDialog;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.widgets.AutoListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MallRecordFragment extends Fragment implements AutoListView.OnRefreshListener, AutoListView.OnLoadListener {

    /**
     * REFRESH replaces the shown list and LOAD appends to it.
     */
    private static final int REFRESH = 0;
    private static final int LOAD = 1;
    @BindView(R.id.lv_record)
    AutoListView lvRecord;
    @BindView(R.id.lin_no_data)
    LinearLayout linNoData;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private MallRecordAdapter adapter;
    private List<MallRecordBean> mallRecordList;
    private Handler handler;
    private MallPayDialog payDialog;
    private Unbinder bind;
    private String uid;
    private String token;
    /**
     * 1-based page number sent with each request; load-more raises it before asking and a failed
     * LOAD lowers it again.
     */
    private int page;
    /**
     * Read from the arguments by initView and sent with every order request; stays null when no
     * arguments were set.
     */
    private String status;
    /**
     * Handed to the adapter so each row's buttons call back here with the row's order id and
     * status.
     */
    private MallItemListener itemListener = new MallItemListener() {
        @Override
        public void toMallDetail(String orderId, String orderStatus) {
            Intent intent = new Intent(getActivity(), MallDetailActivity.class);
            intent.putExtra("id", orderId);
            intent.putExtra("state", orderStatus);
            startActivity(intent);
        }

        @Override
        public void toPayment(String orderId, String orderStatus) {
            //立即支付
            payDialog.showMallPayDialog(orderId);
        }

        @Override
        public void alertShipment() {

        }

        @Override
        public void cancelOrder(String orderId, String orderStatus) {
            queryCancelOrder(uid, token, orderStatus, orderId);
        }

        @Override
        public void applicationRefund(String orderId) {
            Intent intent = new Intent(getActivity(), RefundActivity.class);
            intent.putExtra("id", orderId);
            startActivity(intent);
        }

        @Override
        public void confirmationReceipt(String orderId) {
            //确认收货
            queryReceiptOrder(uid, token, orderId);

        }

        @Override
        public void viewLogistics(String orderId) {
            Intent intent = new Intent(getActivity(), QueryLogisticsActivity.class);
            intent.putExtra("id", orderId);
            startActivity(intent);
        }

        // Deleting goes through the same cancel request as cancelOrder, with whatever orderStatus
        // the adapter supplies.
        @Override
        public void deleteOrder(String orderId, String orderStatus) {
            queryCancelOrder(uid, token, orderStatus, orderId);
        }

        @Override
        public void cancelRefund(String returnId, String orderStatus) {
            //取消售后
            queryCancelOrder(uid, token, orderStatus, returnId);
        }

        @Override
        public void refundDetail(String orderId, String orderStatus) {
            Intent intent = new Intent(getActivity(), RefundDetailActivity.class);
            intent.putExtra("id", orderId);
            intent.putExtra("status", orderStatus);
            startActivity(intent);
        }
    };

    /**
     * Only status is put into the arguments, which the fragment keeps across re-creation and
     * initView reads back.
     */
    public static MallRecordFragment newInstance(String status, int page) {
        MallRecordFragment fragment = new MallRecordFragment();
        Bundle arg = new Bundle();
        arg.putString("status", status);
        fragment.setArguments(arg);
        return fragment;
    }

    public void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            status = arguments.getString("status");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_order_record, null);
        bind = ButterKnife.bind(this, inflate);
        initView();
        uid = SpUtils.getString(App.getApp(), "uid");
        token = SpUtils.getString(App.getApp(), "token");
        page = 1;
        // uid and token are read from shared preferences just before this first request, so every
        // later call reuses these cached values.
        loadData(REFRESH, uid, token, status, page);
        lvRecord.hideHeader();
        mallRecordList = new ArrayList<>();
        adapter = new MallRecordAdapter(App.getApp(), mallRecordList, itemListener);
        lvRecord.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh runs right after the request is sent, so the pull indicator closes
                // before the data arrives.
                page = 1;
                loadData(REFRESH, uid, token, status, page);
                smartRefreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raised before the request; if it fails, onFail lowers it so the same page is
                // asked for next time.
                page++;
                loadData(LOAD, uid, token, status, page);
                smartRefreshLayout.finishLoadmore();
            }
        });

        // Built on the main thread, so handleMessage runs there even when the network callback
        // does not.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // lvRecord is null once onDestroyView has unbound the views; a late result is then
                // dropped.
                if (lvRecord == null) {
                    return;
                }
                List<MallRecordBean> records = (List<MallRecordBean>) msg.obj;
                // A page with fewer than 10 rows is taken as the last one: 7 rows turn load-more
                // off, while 10 rows keep it on.
                if (records.size() < 10) {
                    //关闭上拉加载
                    smartRefreshLayout.setEnableLoadmore(false);
                } else {
                    smartRefreshLayout.setEnableLoadmore(true);
                }
                switch (msg.what) {
                    case REFRESH:
                        mallRecordList.clear();
                        // The returned list becomes the backing list, so later LOAD results are
                        // appended to it.
                        mallRecordList = records;
                        adapter.setMallRecords(mallRecordList);
                        adapter.notifyDataSetChanged();
                        lvRecord.onRefreshComplete();
                        // An empty refresh shows lin_no_data in place of the list.
                        if (mallRecordList.size() > 0) {
                            lvRecord.hideLoadMore();
                            linNoData.setVisibility(View.INVISIBLE);
                        } else {
                            linNoData.setVisibility(View.VISIBLE);
                        }
                        break;
                    case LOAD:
                        // An empty or null LOAD page leaves the list unchanged, but the load state
                        // is still ended.
                        if (records != null && records.size() != 0) {
                            mallRecordList.addAll(records);
                            adapter.setMallRecords(mallRecordList);
                            adapter.notifyDataSetChanged();
                        }
                        lvRecord.onLoadComplete();
                        break;
                }
                // Reports the total row count after either branch.
                lvRecord.setResultSize(mallRecordList.size());
            }
        };
        payDialog = new MallPayDialog(getActivity());
        return inflate;
    }

    public void loadData(int what, String uid, String token, String status, int page) {
        // The page is sent as a decimal string, e.g. page 3 becomes "3".
        ShareManager.getManager().getMallOrders(uid, token, status, page + "", new CirclesHttpCallBack<List<MallRecordBean>>() {

            @Override
            public void onSuccess(List<MallRecordBean> mallRecordBeen, String message) {
                // obtainMessage takes a pooled Message, and what tells handleMessage whether to
                // replace or append.
                Message msg = handler.obtainMessage();
                msg.what = what;
                msg.obj = mallRecordBeen;
                handler.sendMessage(msg);
            }

            @Override
            public void onFail(String errorCode, String errorMessage) {
                if (lvRecord == null) {
                    return;
                }
                // Any value but REFRESH ends the load-more state.
                if (what == REFRESH) {
                    lvRecord.onRefreshComplete();
                } else {
                    // Steps page back so the failed page is retried, e.g. 3 fails, page becomes 2,
                    // and the next load-more asks for 3 again.
                    MallRecordFragment.this.page--;
                    lvRecord.onLoadComplete();
                }
            }
        });

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoad() {

    }

    /**
     * 取消订单
     */
    public void queryCancelOrder(String uid, String token, String orderStatus, String orderId) {
        ShareManager.getManager().cancelOrder(uid, token, orderStatus, orderId, new CirclesHttpCallBack<Boolean>() {

            @Override
            public void onSuccess(Boolean aBoolean, String message) {
                // Reloads page 1 only when the server answers true; a false answer or a failure
                // leaves the list as it is.
                if (aBoolean) {
                    page = 1;
                    loadData(REFRESH, uid, token, status, page);
                }
            }

            @Override
            public void onFail(String errorCode, String errorMessage) {
            }
        });
    }

    /**
     * 确认收货
     */
    public void queryReceiptOrder(String uid, String token, String id) {
        ShareManager.getManager().confirmReceipt(uid, token, id, new CirclesHttpCallBack<List<MallRecordBean>>() {

            @Override
            public void onSuccess(List<MallRecordBean> mallRecordBeen, String message) {
                // Reloads from page 1 under REFRESH, dropping any further pages already shown.
                page = 1;
                loadData(REFRESH, uid, token, status, page);
            }

            @Override
            public void onFail(String errorCode, String errorMessage) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, which the handler and onFail check for null before touching
        // them.
        bind.unbind();
    }
}
