/*
 * Shows a paged list of CreditDetailBean rows in an AutoListView, reusing the
 * fragment_account_detail layout. Requests go through ShareManager.accountRecord2 with type "2"
 * and the uid and token from SpUtils. onSuccess posts each result to a Handler that replaces the
 * list for what=0 or appends for what=1. The page counter is shared by the refresh and load-more
 * listeners and the failure callback, so a failed load-more is rolled back and the same page is
 * fetched next time.
 */
package com.ixrador.laizhegou.ui.tab.acountdetail;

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
import com.ixrador.laizhegou.ui.adapter.CreditDetailAdapter;
import com.ixrador.laizhegou.ui.bean.CreditDetailBean;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.widgets.AutoListView;

import java.util.ArrayList;
import java.util.List;

public class Fragment_credit_detail extends Fragment implements AutoListView.OnRefreshListener, AutoListView.OnLoadListener {


    @BindView(R.id.lv_account_detail)
    AutoListView lv_account_detail;

    private String uid;

    private String token;

    private Handler handler;

    private List<CreditDetailBean> myTempList;

    private CreditDetailAdapter adapter;

    private int page;

    private String type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, then bound by ButterKnife so lv_account_detail is set before
        // any listener or handler touches it.
        View rootView = inflater.inflate(R.layout.fragment_account_detail, null);
        ButterKnife.bind(this, rootView);
        adapter = new CreditDetailAdapter(App.getApp(), myTempList);
        page = 1;
        uid = SpUtils.getString(App.getApp(), "uid");
        token = SpUtils.getString(App.getApp(), "token");

        // Type "2" is fixed for this fragment and passed with every request, along with the stored
        // uid and token.
        type = "2";
        loadData(0, uid, token, page + "", type);

        lv_account_detail.setOnRefreshListener(new AutoListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at page 1 and uses the replace branch.
                page = 1;
                loadData(0, uid, token, page + "", type);
            }
        });
        lv_account_detail.setOnLoadListener(new AutoListView.OnLoadListener() {
            @Override
            public void onLoad() {
                // Load-more moves page up first, for example from 1 to 2, and sends it as the
                // string "2"; onFail steps it back down on error.
                page += 1;
                loadData(1, uid, token, page + "", type);
            }
        });
        myTempList = new ArrayList<>();

        // The handler is created on the thread that runs onCreateView and uses its looper, so
        // handleMessage updates the view and adapter there.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                List<CreditDetailBean> tempList = (List<CreditDetailBean>) msg.obj;
                switch (msg.what) {
                    // Replace branch: the new list becomes both the kept list and the adapter's
                    // data, and the adapter is attached again.
                    case 0:
                        myTempList.clear();
                        myTempList = tempList;
                        adapter.setCreditDetailBeanList(tempList);
                        lv_account_detail.setAdapter(adapter);
                        lv_account_detail.onRefreshComplete();
                        break;
                    // Append branch: new rows are added to the kept list and the whole list goes
                    // to the adapter. The adapter is attached only when the list view has none
                    // yet.
                    case 1:
                        myTempList.addAll(tempList);
                        adapter.setCreditDetailBeanList(myTempList);
                        if (lv_account_detail.getAdapter() == null) {
                            lv_account_detail.setAdapter(adapter);
                        }
                        lv_account_detail.onLoadComplete();
                        break;
                }
                // Only the size of the page just received is passed, so with 30 rows shown after
                // appending 10, the value is 10.
                lv_account_detail.setResultSize(tempList.size());
                adapter.notifyDataSetChanged();
            }
        };
        return rootView;
    }

    /**
     * what chooses the handler branch and is final so the callback can capture it. The page
     * argument is already a string.
     */
    public void loadData(final int what, String uid, String token, String page, String type) {
        ShareManager.getManager().accountRecord2(page + "", uid, token, type, new CirclesHttpCallBack<List<CreditDetailBean>>() {
            @Override
            public void onFail(String code, String msg) {
                if (what == 0) {
                    lv_account_detail.onRefreshComplete();
                } else {
                    // A failed load-more undoes the increment from onLoad, so the next scroll asks
                    // for the same page again. A failed refresh only ends the refresh indicator.
                    Fragment_credit_detail.this.page -= 1;
                    lv_account_detail.onLoadComplete();
                }
            }

            @Override
            public void onSuccess(List<CreditDetailBean> tempList, String msg) {

                // The list is sent through the handler rather than applied here, so all view
                // changes happen on the handler's thread.
                Message message = handler.obtainMessage();
                message.what = what;
                message.obj = tempList;
                handler.sendMessage(message);
            }
        });
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoad() {

    }

}
