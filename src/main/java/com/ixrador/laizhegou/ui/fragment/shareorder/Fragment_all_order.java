/*
 * Shows a paged, pull-to-refresh list of shared orders, fetched with the stored uid and token.
 * onCreateView reads both values, starts the first load, wires the refresh and load-more
 * listeners, and builds the handler. onResume rereads uid and token so that later requests use the
 * current values. loadData calls ShareManager.shareList; onSuccess posts the page to the handler
 * with what 0 to replace myTempList or 1 to append to it, while onFail only ends the list
 * indicator.
 */
package com.ixrador.laizhegou.ui.fragment.shareorder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.ui.ShareManager;
import com.ixrador.laizhegou.ui.adapter.MyAdapter;
import com.ixrador.laizhegou.ui.bean.ShareOrderBean;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.widgets.AutoListView;

import java.util.ArrayList;
import java.util.List;

public class Fragment_all_order extends Fragment implements AutoListView
        .OnRefreshListener, AutoListView.OnLoadListener {


    @BindView(R.id.lv_all_order)
    AutoListView lv_all_order;
    private MyAdapter all_order_adapter;
    /**
     * Last page shown; a refresh sets it to 1, and each appended page that arrives adds one.
     */
    private int page;
    /**
     * Kept as one object after onCreateView creates it; the handler clears and refills it in place
     * rather than replacing it.
     */
    private List<ShareOrderBean> myTempList;
    private Handler handler;
    private String uid;
    private String token;

    public Fragment_all_order() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View inflate = inflater.inflate(R.layout.fragment_all_order, null);
        ButterKnife.bind(this, inflate);
        //对列表的adapter初始化
        all_order_adapter = new MyAdapter(myTempList, App.getApp());
        //初始化页数
        page = 1;
        //初始化uid、token
        uid = SpUtils.getString(App.getApp(), "uid");
        token = SpUtils.getString(App.getApp(), "token");
        // Must exist before any result reaches the handler, which clears and appends to it.
        myTempList = new ArrayList<>();

        // Requests page "1" as a replace.
        loadData(0, uid, token, page + "");
        lv_all_order.setOnRefreshListener(new AutoListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                page = 1;
                loadData(0, uid, token, page + "");
            }
        });
        lv_all_order.setOnLoadListener(new AutoListView.OnLoadListener() {

            @Override
            public void onLoad() {
                // the page counter only advances once the next page has loaded
                loadData(1, uid, token, (page + 1) + "");
            }
        });

        // what 0 replaces the list and what 1 appends to it. setAdapter is called again only for
        // what 0.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                List<ShareOrderBean> orders = (List<ShareOrderBean>) msg.obj;
                switch (msg.what) {
                    case 0:
                        myTempList.clear();
                        myTempList.addAll(orders);
                        all_order_adapter.setShareOrderBeanList(myTempList);
                        lv_all_order.setAdapter(all_order_adapter);
                        lv_all_order.onRefreshComplete();
                        break;
                    case 1:
                        myTempList.addAll(orders);
                        all_order_adapter.setShareOrderBeanList(myTempList);
                        // If no replace has succeeded yet, the list still has no adapter, so an
                        // append sets it here.
                        if (lv_all_order.getAdapter() == null) {
                            lv_all_order.setAdapter(all_order_adapter);
                        }
                        lv_all_order.onLoadComplete();
                        break;
                    default:
                        break;
                }
                // Uses the size of the page just received, not of the whole list.
                lv_all_order.setResultSize(orders.size());
                all_order_adapter.notifyDataSetChanged();
            }
        };
        return inflate;
    }

    /**
     * what 0 stands for refresh and 1 for load-more, both in the handler and in onFail.
     */
    private void loadData(final int what, String uid, String token, String pageNum) {
        ShareManager.getManager().shareList(uid, token, pageNum, new CirclesHttpCallBack<List<ShareOrderBean>>() {
            @Override
            public void onSuccess(List<ShareOrderBean> t, String extra) {
                if (what == 1) {
                    // Page moves on only here, so after a failure the next load asks for the same
                    // page again. With page 2, a load asks for "3", and only this line makes page
                    // 3.
                    page++;
                }

                // Posts the result so that the handler updates the list and the adapter.
                Message message = handler.obtainMessage();
                message.what = what;
                message.obj = t;
                handler.sendMessage(message);
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                // The list stays; only the indicator of the failed request ends.
                if (what == 0) {
                    lv_all_order.onRefreshComplete();
                } else {
                    lv_all_order.onLoadComplete();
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

    @Override
    public void onResume() {
        super.onResume();
        // Rereads uid and token each time the fragment resumes; requests sent after that use them,
        // but no reload starts here.
        uid = SpUtils.getString(App.getApp(), "uid");
        token = SpUtils.getString(App.getApp(), "token");
    }
}
