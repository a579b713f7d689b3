/*
 * Shows a paged list of orders of type "1" for a status given to the constructor, with
 * pull-to-refresh and load-more on an AutoListView. onCreateView does all the setup: it binds the
 * views, hides the rebate text, reads uid and token, requests page 1 and installs the listeners
 * and the Handler. loadData calls ShareManager.orderList and posts each success to the Handler,
 * where what 0 replaces the list and what 1 appends to it. page goes up before a load-more request
 * and is stepped back if that request fails.
 */
package com.ixrador.laizhegou.ui.tab.myorder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.ixrador.laizhegou.ui.MyOrderActivity;
import com.ixrador.laizhegou.ui.ShareManager;
import com.ixrador.laizhegou.ui.adapter.MyOrderAdapter;
import com.ixrador.laizhegou.ui.bean.MyOrderBean;
import com.ixrador.laizhegou.user.TraceOrderActivity;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.widgets.AutoListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class Fragment_tianmao_rebate extends Fragment implements AutoListView.OnRefreshListener, AutoListView.OnLoadListener {

    private String uid;
    private String status;
    private String token;
    /**
     * The page most recently asked for. onLoad increments it before the call and onFail decrements
     * it, so it ends at the last page that loaded.
     */
    private int page;
    private MyOrderAdapter myOrderAdapter;
    private List<MyOrderBean> myTempList;
    private Handler handler;
    @BindView(R.id.lv_my_order)
    AutoListView lv_my_order;
    @BindView(R.id.rebate)
    TextView rebate;

    public Fragment_tianmao_rebate() {

    }

    /**
     * Stores status only in a field, not in the arguments, and does not use the activity
     * parameter.
     */
    public Fragment_tianmao_rebate(MyOrderActivity activity, String status) {
        // 记录当前的状态
        this.status = status;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wait_pay, null);
        ButterKnife.bind(this, view);

        rebate.setVisibility(View.GONE);

        myOrderAdapter = new MyOrderAdapter(App.getApp(), myTempList);
        page = 1;

        uid = SpUtils.getString(App.getApp(), "uid");
        token = SpUtils.getString(App.getApp(), "token");

        // A null or empty status becomes "-1" before the first request, for example when the
        // no-argument constructor was used.
        if (status == null || status.isEmpty()) {
            status = "-1";
        }
        // Every request from this fragment sends order type "1". what 0 makes the result replace
        // the list.
        loadData(0, uid, token, page + "", "1", status);

        //没有分界线
        lv_my_order.setHeaderDividersEnabled(false);
        lv_my_order.setFooterDividersEnabled(false);

        lv_my_order.setOnRefreshListener(new AutoListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh goes back to page 1, and the Handler's case 0 drops the pages loaded
                // before.
                page = 1;
                loadData(0, uid, token, page + "", "1", status);
            }
        });

        lv_my_order.setOnLoadListener(new AutoListView.OnLoadListener() {
            @Override
            public void onLoad() {
                // For example, page 2 becomes 3 and "3" is sent. loadData's onFail undoes this
                // increment.
                page++;

                int what = 1;
                loadData(what, uid, token, page + "", "1", status);
            }
        });

        myTempList = new ArrayList<MyOrderBean>();
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                List<MyOrderBean> myRealList = (List<MyOrderBean>) msg.obj;
                switch (msg.what) {
                    case 0:
                        myTempList.clear();
                        // The old list is emptied, then the received list becomes the accumulated
                        // one for later appends.
                        myTempList = myRealList;

                        myOrderAdapter.setMyOrderBeanList(myRealList);
                        lv_my_order.setAdapter(myOrderAdapter);
                        lv_my_order.onRefreshComplete();

                        break;
                    case 1:
                        // page was already advanced in onLoad, so here the new page is only
                        // appended.
                        myTempList.addAll(myRealList);

                        myOrderAdapter.setMyOrderBeanList(myTempList);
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

        rebate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(getActivity(), TraceOrderActivity.class);
                startActivity(intent1);
            }
        });

        return view;
    }

    /**
     * The page parameter is the string sent to the server; onFail changes the page field of the
     * fragment, not this parameter.
     */
    public void loadData(final int what, String uid, String token, String page, String order_type, String status) {
        ShareManager.getManager().orderList(uid, token, page, order_type, status, new CirclesHttpCallBack<List<MyOrderBean>>() {
            @Override
            public void onFail(String code, String msg) {
                if (what == 0)
                    lv_my_order.onRefreshComplete();
                else {
                    // Rolls back onLoad's increment so the next load-more asks for the same page
                    // again.
                    Fragment_tianmao_rebate.this.page--;
                    lv_my_order.onLoadComplete();
                }
            }

            @Override
            public void onSuccess(List<MyOrderBean> myOrderBeans, String msg) {
                Message message = handler.obtainMessage();
                message.what = what;
                message.obj = myOrderBeans;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Left empty; the listeners registered in onCreateView do the refreshing and loading.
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
