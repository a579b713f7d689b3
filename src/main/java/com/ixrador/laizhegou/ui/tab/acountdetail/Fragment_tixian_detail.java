/*
 * Shows a paged list of TixianDetailBean records fetched through ShareManager.accountRecord3 with
 * type "3" and the uid and token read from SpUtils. onCreateView binds the view, reads the
 * credentials, requests page 1, and wires pull-to-refresh (back to page 1) and load-more (next
 * page) on the list. Each loadData call reports success by posting a Message to a Handler; its
 * what is 0 for refresh or 1 for load more. The Handler then replaces or extends myTempList and
 * updates the adapter. On failure the list's refresh or load indicator is ended, and a failed
 * load-more gives its page number back.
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
import com.ixrador.laizhegou.ui.adapter.TixianDetailAdapter;
import com.ixrador.laizhegou.ui.bean.TixianDetailBean;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.widgets.AutoListView;

import java.util.ArrayList;
import java.util.List;

public class Fragment_tixian_detail extends Fragment implements AutoListView.OnRefreshListener, AutoListView.OnLoadListener {
    @BindView(R.id.lv_account_detail)
    AutoListView lv_account_detail;
    /**
     * Current 1-based page; reset to 1 on refresh, raised before a load-more request and lowered
     * again if that request fails.
     */
    private
    int page;
    private String uid;
    private String token;
    private String type;
    private Handler handler;
    /**
     * Rows shown by the adapter; replaced wholesale by a refresh result and appended to by a
     * load-more result.
     */
    private List<TixianDetailBean> myTempList;
    private TixianDetailAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_detail, null);
        ButterKnife.bind(this, view);
        // myTempList is still unassigned here, so rows reach the adapter only through
        // setTixianDetailBeanList in the handler.
        adapter = new TixianDetailAdapter(App.getApp(), myTempList);
        page = 1;
        uid = SpUtils.getString(App.getApp(), "uid");
        token = SpUtils.getString(App.getApp(), "token");
        type = "3";
        // The first page is requested as a refresh (what 0), so its result replaces the rows and
        // attaches the adapter to the list.
        loadData(0, uid, token, page + "", type);
        lv_account_detail.setOnRefreshListener(new AutoListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData(0, uid, token, page + "", type);
            }
        });
        lv_account_detail.setOnLoadListener(new AutoListView.OnLoadListener() {
            @Override
            public void onLoad() {
                page++;
                loadData(1, uid, token, page + "", type);
            }
        });
        myTempList = new ArrayList<TixianDetailBean>();
        // Receives each successful page posted by loadData; msg.what chooses between replacing (0)
        // and appending (1).
        handler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                List list_Data = (List) msg.obj;
                switch (msg.what) {
                    case 0:
                        // Empties the old rows, then adopts the returned list itself as the
                        // backing list.
                        myTempList.clear();
                        myTempList = list_Data;
                        adapter.setTixianDetailBeanList(myTempList);
                        lv_account_detail.setAdapter(adapter);
                        lv_account_detail.onRefreshComplete();
                        break;
                    case 1:
                        myTempList.addAll(list_Data);
                        adapter.setTixianDetailBeanList(myTempList);
                        // Covers a load-more result arriving while no adapter is attached yet.
                        if (lv_account_detail.getAdapter() == null) {
                            lv_account_detail.setAdapter(adapter);
                        }
                        lv_account_detail.onLoadComplete();
                        break;
                }
                // Passes the size of the page just received, not the size of the whole list.
                lv_account_detail.setResultSize(list_Data.size());
                adapter.notifyDataSetChanged();
            }
        };
        return view;
    }

    /**
     * Left empty because the list calls the anonymous listeners registered in onCreateView
     * instead.
     */
    @Override
    public void onLoad() {

    }

    @Override
    public void onRefresh() {

    }

    // what: 0 = refresh, 1 = load more
    public void loadData(final int what, final String uid, final String token, String currentPage, String type) {
        // Requests one page of type records; the callback keeps what so the handler knows whether
        // to replace or append.
        ShareManager.getManager().accountRecord3(currentPage + "", uid, token, type, new CirclesHttpCallBack<List<TixianDetailBean>>() {

            @Override
            public void onFail(String errorCode, String errorMsg) {
                if (what == 0) {
                    lv_account_detail.onRefreshComplete();
                } else {
                    // Undoes the increment from onLoad, e.g. a failed request for page 3 sets page
                    // back to 2 so the next load asks for 3 again.
                    page--;
                    lv_account_detail.onLoadComplete();
                }
            }

            @Override
            public void onSuccess(List<TixianDetailBean> tixianDetailBeen, String msg) {
                // Hands the rows to the handler rather than changing the adapter inside the
                // callback.
                Message message = handler.obtainMessage();
                message.what = what;
                message.obj = tixianDetailBeen;
                handler.sendMessage(message);
            }
        });
    }
}
