/*
 * Shows a paged list of orders for one status, fetched through ShareManager, with pull-to-refresh
 * and load-more on an AutoListView. newInstance packs status, isFans and order_type into the
 * arguments. onCreateView binds the views, then initView copies the arguments into fields.
 * onActivityCreated reads uid and token, requests page 1 and installs the list listeners and the
 * Handler. loadData picks the fan or regular order request and posts each success to the Handler,
 * with what 0 for a refresh and 1 for a load-more. The Handler replaces or extends myTempList and
 * ends the list's loading state; a failure only ends that state.
 */
package com.ixrador.laizhegou.ui.tab.myorder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.ui.ShareManager;
import com.ixrador.laizhegou.ui.adapter.MyOrderAdapter;
import com.ixrador.laizhegou.ui.bean.MyOrderBean;
import com.ixrador.laizhegou.user.TraceOrderActivity;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.widgets.AutoListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the list's refresh and load interfaces, but the loading is done by the anonymous
 * listeners that onActivityCreated registers.
 */
@SuppressLint("ValidFragment")
public class Fragment_taobao_rebate extends Fragment implements AutoListView.OnRefreshListener, AutoListView.OnLoadListener {

    private String uid;
    private String status;
    private String token;
    /**
     * Number of the last page shown. A refresh resets it to 1, and only the Handler's load-more
     * branch increments it.
     */
    private int page;
    private MyOrderAdapter myOrderAdapter;
    /**
     * Orders gathered across pages. A refresh swaps in the received list as the new reference, and
     * a load-more appends to it.
     */
    private List<MyOrderBean> myTempList;
    /**
     * Created in onActivityCreated. It takes network results as Messages and applies them to the
     * list on the thread that created it.
     */
    private Handler handler;
    @BindView(R.id.lv_my_order)
    AutoListView lv_my_order;
    @BindView(R.id.rebate)
    TextView rebate;

    /**
     * Makes loadData call fanOrderList instead of orderList. It stays false when no argument is
     * given.
     */
    private boolean isFans;

    /**
     * Each instance reads its own order type from the arguments Bundle in initView.
     */
    private String order_type = "";

    public Fragment_taobao_rebate() {
    }

    /**
     * status, isFans and order_type travel in the arguments Bundle.
     */
    public static Fragment_taobao_rebate newInstance(String status, boolean isFans, String order_type) {
        Fragment_taobao_rebate fragment = new Fragment_taobao_rebate();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putBoolean("isFans", isFans);
        bundle.putString("order_type", order_type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wait_pay, null);
        // ButterKnife fills lv_my_order and rebate from this view. initView then puts the
        // arguments into fields before onActivityCreated sends the first request.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter starts with myTempList as it is at this point. Later the Handler hands each
        // list over through setMyOrderBeanList.
        myOrderAdapter = new MyOrderAdapter(App.getApp(), myTempList);
        page = 1;

        // uid and token come from shared preferences and are reused by every request this fragment
        // makes.
        uid = SpUtils.getString(App.getApp(), "uid");
        token = SpUtils.getString(App.getApp(), "token");

        // what 0 marks a refresh result, so the Handler replaces the list contents with the first
        // page.
        final int what = 0;
        loadData(what, uid, token, page + "", order_type, status);

        lv_my_order.setOnRefreshListener(new AutoListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1, and the Handler's case 0 then drops the pages
                // loaded before.
                page = 1;
                loadData(what, uid, token, page + "", order_type, status);
            }
        });

        lv_my_order.setOnLoadListener(new AutoListView.OnLoadListener() {
            @Override
            public void onLoad() {
                // The next page is sent as a decimal string, so 3 becomes "3". page advances
                // only when that page arrives.
                int what = 1;
                loadData(what, uid, token, (page + 1) + "", order_type, status);
            }
        });

        myTempList = new ArrayList<MyOrderBean>();
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                List<MyOrderBean> myRealList = (List<MyOrderBean>) msg.obj;

                // _status is the status the request was made with, echoed back in the message
                // data. "1" or "2" hides the rebate link, and any other value shows it.
                String _status = msg.getData().getString("_status");
                if (_status.equals("1") || _status.equals("2")) {
                    rebate.setVisibility(View.GONE);
                } else {
                    rebate.setVisibility(View.VISIBLE);
                }
                switch (msg.what) {
                    case 0:
                        myTempList.clear();
                        // The old accumulated list is emptied, then the received list takes its
                        // place, so the next load-more appends to this first page.
                        myTempList = myRealList;

                        myOrderAdapter.setMyOrderBeanList(myRealList);
                        lv_my_order.setAdapter(myOrderAdapter);
                        lv_my_order.onRefreshComplete();

                        break;
                    case 1:
                        // Load-more appends the new page to the accumulated list.
                        myTempList.addAll(myRealList);
                        // Only a successful load-more advances page, so a failed one asks for the
                        // same number again. For example, with page 2 shown the request sends "3",
                        // and page becomes 3 only when that data arrives.
                        page++;

                        myOrderAdapter.setMyOrderBeanList(myTempList);
                        // The adapter is attached only if none is yet, for example when a
                        // load-more result arrives before any refresh result.
                        if (lv_my_order.getAdapter() == null)
                            lv_my_order.setAdapter(myOrderAdapter);
                        lv_my_order.onLoadComplete();

                        break;
                }
                //对结果的多少作出分析
                lv_my_order.setResultSize(myRealList.size());
                // Runs after both branches so the list redraws with the new contents.
                myOrderAdapter.notifyDataSetChanged();
            }
        };

        // Tapping the rebate text opens TraceOrderActivity.
        rebate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(getActivity(), TraceOrderActivity.class);
                startActivity(intent1);
            }
        });
    }

    /**
     * With no arguments, status stays null, isFans stays false and order_type stays empty.
     */
    public void initView() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            status = bundle.getString("status");
            isFans = getArguments().getBoolean("isFans", false);
            order_type = bundle.getString("order_type", "");
        }

    }

    /**
     * what tells the Handler whether to replace (0) or append (1), and _status is sent back in the
     * message data. Both branches build the same message; only the ShareManager call differs.
     */
    public void loadData(final int what, String uid, String token, String page, String order_type, final String _status) {
        if (isFans) {
            //粉丝订单
            ShareManager.getManager().fanOrderList(uid, token, page, order_type, _status, new CirclesHttpCallBack<List<MyOrderBean>>() {
                @Override
                public void onSuccess(List<MyOrderBean> myOrderBeans, String msg) {
                    Message message = handler.obtainMessage();
                    Bundle bundle = new Bundle();
                    bundle.putString("_status", _status);
                    message.setData(bundle);
                    message.what = what;
                    message.obj = myOrderBeans;
                    handler.sendMessage(message);
                }

                @Override
                public void onFail(String code, String msg) {
                    // On failure, only the matching loading indicator is ended, and page is left
                    // unchanged.
                    if (what == 0)
                        lv_my_order.onRefreshComplete();
                    else
                        lv_my_order.onLoadComplete();
                }
            });
        } else {
            ShareManager.getManager().orderList(uid, token, page, order_type, _status, new CirclesHttpCallBack<List<MyOrderBean>>() {
                @Override
                public void onSuccess(List<MyOrderBean> myOrderBeans, String msg) {
                    Message message = handler.obtainMessage();
                    Bundle bundle = new Bundle();
                    bundle.putString("_status", _status);
                    message.setData(bundle);
                    message.what = what;
                    message.obj = myOrderBeans;
                    handler.sendMessage(message);
                }

                @Override
                public void onFail(String code, String msg) {
                    if (what == 0)
                        lv_my_order.onRefreshComplete();
                    else
                        lv_my_order.onLoadComplete();
                }
            });
        }

    }

    /**
     * Left empty; the listeners registered in onActivityCreated do the refreshing and loading.
     */
    @Override
    public void onRefresh() {
        //刷新
    }

    @Override
    public void onLoad() {
        //加载更多

    }

}
