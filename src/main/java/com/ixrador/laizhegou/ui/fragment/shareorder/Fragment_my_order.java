/*
 * Shows the current user's shared orders in a paged, pull-to-refresh list. onAttach reads uid and
 * token; onCreateView starts the first load and wires the listeners and handler_my. onResume
 * rereads both values, then either empties the list when the uid is empty or reloads page 1.
 * loadMyData calls ShareManager.shareMyList. Its onSuccess advances page for appended results and
 * posts the list with what 0 to replace or 1 to append, and its onFail ends the matching
 * indicator.
 */
package com.ixrador.laizhegou.ui.fragment.shareorder;

import android.content.Context;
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

public class Fragment_my_order extends Fragment implements
        AutoListView.OnRefreshListener, AutoListView.OnLoadListener {


    /**
     * Holds the accumulated items; created once in onCreateView, then cleared and refilled in
     * place.
     */
    private List<ShareOrderBean> myTempList_load;

    @BindView(R.id.lv_my_order)
    AutoListView lv_my_order;
    /**
     * Created in onCreateView, which runs before onResume, so onResume can post to it.
     */
    private Handler handler_my;

    private MyAdapter my_order_adapter;
    /**
     * Last page shown; refresh and onResume reset it to 1, and each appended page adds one.
     */
    private int page;
    private String uid;
    private String token;

    public Fragment_my_order() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so the first request made there already carries these
        // values.
        uid = SpUtils.getString(App.getApp(), "uid");
        token = SpUtils.getString(App.getApp(), "token");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View my_view = inflater.inflate(R.layout.fragment_my_order, null);
        ButterKnife.bind(this, my_view);
        page = 1;
        myTempList_load = new ArrayList<ShareOrderBean>();
        // The adapter starts with the same list object that the handler later refills.
        my_order_adapter = new MyAdapter(myTempList_load, App.getApp());
        loadMyData(0, uid, token, page + "");

        lv_my_order.setOnRefreshListener(new AutoListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                page = 1;
                loadMyData(0, uid, token, page + "");
            }
        });

        lv_my_order.setOnLoadListener(new AutoListView.OnLoadListener() {

            @Override
            public void onLoad() {
                // the page counter only advances once the next page has loaded
                loadMyData(1, uid, token, (page + 1) + "");
            }
        });

        handler_my = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                List<ShareOrderBean> orders = (List<ShareOrderBean>) msg.obj;
                switch (msg.what) {
                    case 0:
                        // On replace, the adapter gets the server list orders, and myTempList_load is
                        // refilled with its items. The next append gives the adapter
                        // myTempList_load again.
                        my_order_adapter.setShareOrderBeanList(orders);
                        myTempList_load.clear();
                        myTempList_load.addAll(orders);
                        lv_my_order.setAdapter(my_order_adapter);
                        lv_my_order.onRefreshComplete();
                        // Each case sets the result size and notifies the adapter on its own; the
                        // size counts this page only.
                        lv_my_order.setResultSize(orders.size());
                        my_order_adapter.notifyDataSetChanged();
                        break;
                    case 1:
                        myTempList_load.addAll(orders);
                        my_order_adapter.setShareOrderBeanList(myTempList_load);
                        // An append that arrives before any replace has set the adapter sets it
                        // here.
                        if (lv_my_order.getAdapter() == null) {
                            lv_my_order.setAdapter(my_order_adapter);
                        }
                        lv_my_order.onLoadComplete();
                        lv_my_order.setResultSize(orders.size());
                        my_order_adapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        };
        return my_view;
    }

    @Override
    public void onRefresh() {

    }

    private void loadMyData(final int what, String uid, String token, String pageNum) {
        ShareManager.getManager().shareMyList(uid, token, pageNum, new CirclesHttpCallBack<List<ShareOrderBean>>() {
            @Override
            public void onSuccess(List<ShareOrderBean> t, String extra) {
                if (what == 1) {
                    // Only a successful append moves page on, so a failed page is asked for again.
                    // With page 1, a load asks for "2", and page becomes 2 only here.
                    page++;
                }
                Message message = handler_my.obtainMessage();
                message.what = what;
                message.obj = t;
                handler_my.sendMessage(message);
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                // The list stays as it is; only the indicator of the failed request stops, and
                // page is unchanged.
                if (what == 1) {
                    lv_my_order.onLoadComplete();
                } else {
                    lv_my_order.onRefreshComplete();
                }
            }
        });
    }

    @Override
    public void onLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        uid = SpUtils.getString(App.getApp(), "uid");
        token = SpUtils.getString(App.getApp(), "token");
        // With an empty stored uid, the list is emptied without any request. The message carries
        // myTempList_load itself, so in case 0 clear and addAll act on one list that is already
        // empty, and the result size is 0.
        if (uid.equals("")) {
            Message message = handler_my.obtainMessage();
            message.what = 0;
            myTempList_load.clear();
            message.obj = myTempList_load;
            handler_my.sendMessage(message);

        } else {

            // Reloads from page 1 with what 0.
            page = 1;
            loadMyData(0, uid, token, page + "");

        }
    }
}
