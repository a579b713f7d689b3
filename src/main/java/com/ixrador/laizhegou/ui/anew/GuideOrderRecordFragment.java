/*
 * Shows one status's order list in a pull-to-refresh list, fetching pages from
 * ShareManager.orderList with the stored uid and token. onActivityCreated loads page 1 and wires
 * SmartRefreshLayout: a refresh resets page to 1 and requests with what 0, and a load-more
 * increments page and requests with what 1. The network callback posts each result to a
 * main-thread Handler, whose what value decides whether the page replaces orders or is appended to
 * it, and which also toggles the no-data view. status and isFans come from the arguments Bundle,
 * while order_type is a static field shared by every instance.
 */
package com.ixrador.laizhegou.ui.anew;

import android.content.ClipboardManager;
import android.content.Context;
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

import com.hjq.toast.ToastUtils;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.ui.ShareManager;
import com.ixrador.laizhegou.ui.adapter.anew.GuideOrderAdapter;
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

/**
 * AutoListView's refresh and load callbacks are implemented with empty bodies; paging is driven by
 * the SmartRefreshLayout listeners set in onActivityCreated.
 */
public class GuideOrderRecordFragment extends Fragment implements AutoListView.OnRefreshListener, AutoListView.OnLoadListener
{

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.lv_record)
    AutoListView lvRecord;
    @BindView(R.id.lin_no_data)
    LinearLayout linNoData;

    /**
     * Orders across all loaded pages; replaced by the page-one list on each refresh and extended
     * on each load-more.
     */
    private List<MyOrderBean> orders;
    private GuideOrderAdapter guideOrderAdapter;
    private Handler handler;

    private Unbinder bind;
    private String token, uid;
    /**
     * Current page number, starting at 1 and sent to the server as a string.
     */
    private int page;

    /**
     * status and isFans travel in the arguments Bundle and are read back in initView, but
     * order_type goes to the static field, so the value from the latest newInstance or
     * updateArguments call applies to every instance.
     */
    public static GuideOrderRecordFragment newInstance(String status, boolean isFans, String order_type)
    {
        GuideOrderRecordFragment recordFragment = new GuideOrderRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putBoolean("isFans", isFans);
        recordFragment.order_type = order_type;
        recordFragment.setArguments(bundle);
        return recordFragment;
    }

    private boolean isFans;
    /**
     * Static, so one value is shared by all instances of this fragment.
     */
    private static String order_type = "";
    private String status;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View itemView = inflater.inflate(R.layout.fragment_order_record, null);
        bind = ButterKnife.bind(this, itemView);
        // Runs before onActivityCreated, so status is already read from the arguments when the
        // first loadData is sent.
        initView();
        return itemView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // orders is still null at this point. The adapter gets its list later, through
        // setMyOrderBeanList in the handler.
        guideOrderAdapter = new GuideOrderAdapter(App.getApp(), orders, itemListener);
        // Reset to 1 here, so a recreated view starts from the first page again.
        page = 1;
        uid = SpUtils.getString(App.getApp(), "uid");
        token = SpUtils.getString(App.getApp(), "token");
        // The list's own header is hidden; pull-to-refresh comes from smartRefreshLayout.
        lvRecord.hideHeader();
        loadData(0, uid, token, page + "", order_type, status);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshLayout)
            {
                page = 1;
                loadData(0, uid, token, page + "", order_type, status);
                // Called right after the request is started, so the refresh indicator closes
                // without waiting for the response.
                smartRefreshLayout.finishRefresh();
            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener()
        {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout)
            {
                // Example: from page 2, a load-more requests page 3 with what 1; if that request
                // fails, onFail in loadData steps page back to 2, so the next attempt asks for 3
                // again.
                page++;
                loadData(1, uid, token, page + "", order_type, status);
                smartRefreshLayout.finishLoadmore();
            }
        });
        orders = new ArrayList<>();
        handler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                // After onDestroyView the binding sets lvRecord to null, so a response arriving
                // later is dropped instead of touching released views.
                if (lvRecord == null)
                {
                    return;
                }
                // The list passed through msg.obj by onSuccess, possibly null.
                List<MyOrderBean> objectList = (List<MyOrderBean>) msg.obj;
                switch (msg.what)
                {
                    case 0:
                        // Page one: the received list becomes orders, so later pages append to
                        // it. A null page leaves orders the emptied list.
                        orders.clear();
                        if (objectList != null) orders = objectList;
                        guideOrderAdapter.setMyOrderBeanList(objectList);
                        lvRecord.setAdapter(guideOrderAdapter);
                        guideOrderAdapter.notifyDataSetChanged();
                        lvRecord.onRefreshComplete();

                        // For example, a page-one list of size 0 shows the no-data view, while a
                        // list of 5 hides both the list's load-more footer and the no-data view.
                        if (objectList != null && orders.size() > 0)
                        {
                            lvRecord.hideLoadMore();
                            linNoData.setVisibility(View.INVISIBLE);
                        } else
                        {
                            //如果集合为空，显示没有数据提示View
                            linNoData.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 1:
                        // A null or empty extra page leaves orders and the adapter as they are,
                        // but the loading state is still ended below.
                        if (objectList != null && objectList.size() > 0)
                        {
                            orders.addAll(objectList);
                            guideOrderAdapter.setMyOrderBeanList(orders);
                            // Sets the adapter only when page one never did.
                            if (lvRecord.getAdapter() == null)
                            {
                                lvRecord.setAdapter(guideOrderAdapter);
                            }
                            guideOrderAdapter.notifyDataSetChanged();

                        }
                        lvRecord.onLoadComplete();

                        break;
                }
                // Reports the size of this message's page, 0 for null, e.g. 10 for a page of 10
                // items; it is the page size, not the total held in orders.
                lvRecord.setResultSize(objectList == null ? 0 : objectList.size());
            }
        };
    }

    public void initView()
    {
        Bundle arguments = getArguments();
        if (arguments != null)
        {
            status = arguments.getString("status");
            isFans = getArguments().getBoolean("isFans", false);
        }
    }

    @Override
    public void onRefresh()
    {

    }

    @Override
    public void onLoad()
    {

    }


    /**
     * what picks the handler branch: 0 replaces the list and 1 appends to it. status is final
     * because the anonymous callback captures it.
     */
    public void loadData(final int what, String uid, String token, String page, String order_type, final String status)
    {
        ShareManager.getManager().orderList(uid, token, page, order_type, status, new CirclesHttpCallBack<List<MyOrderBean>>()
        {
            @Override
            public void onSuccess(List<MyOrderBean> object, String msg)
            {
                // The result goes through handler so the list and adapter are changed in
                // handleMessage; obtainMessage takes a Message from the shared pool.
                Message message = handler.obtainMessage();
                Bundle data = new Bundle();
                data.putString("_status", status);
                message.setData(data);
                message.what = what;
                message.obj = object;
                handler.sendMessage(message);
            }

            @Override
            public void onFail(String code, String msg)
            {
                if (what == 1)
                {
                    // Only a failed load-more undoes its increment; a failed page-one request
                    // changes nothing.
                    GuideOrderRecordFragment.this.page--;
                }
            }
        });
    }

    /**
     * Writes the static order_type, so every instance uses it in its later loadData calls.
     */
    public void updateArguments(String order_type)
    {
        this.order_type = order_type;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Unbinding nulls the bound views, which handleMessage checks to ignore late responses.
        bind.unbind();
    }

    /**
     * Passed to the adapter; copies a tapped order id to the system clipboard and confirms it with
     * a toast. getActivity is used, so the fragment must be attached when it fires.
     */
    private GuideItemListener itemListener = new GuideItemListener()
    {
        @Override
        public void orderIdCopy(String orderId)
        {
            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(orderId);
            ToastUtils.show("复制成功");
        }
    };

}
