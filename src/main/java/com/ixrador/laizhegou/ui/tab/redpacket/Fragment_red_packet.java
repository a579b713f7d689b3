/*
 * Shows a refreshable list of red packet entries requested with type "0". onCreateView reads uid
 * and token from stored preferences, starts a request through loadData, and registers a
 * pull-to-refresh listener that repeats the same request. On success, loadData passes the result
 * to handler as a Message whose what field carries the request kind. handleMessage then puts the
 * list into the adapter and updates the list's refresh and footer state. On failure the handler is
 * skipped and only the list's refresh or load indicator is ended.
 */
package com.ixrador.laizhegou.ui.tab.redpacket;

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
import com.ixrador.laizhegou.ui.adapter.redpacket.RedPacketAdapter;
import com.ixrador.laizhegou.ui.response.RedPacketResponse;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.widgets.AutoListView;

import java.util.ArrayList;
import java.util.List;

public class Fragment_red_packet extends Fragment implements AutoListView.OnRefreshListener, AutoListView.OnLoadListener {
    @BindView(R.id.lv_red_packet)
    AutoListView lv_red_packet;

    private RedPacketAdapter adapter;
    private List<RedPacketResponse> myTempList;
    private int page;
    private Handler handler;
    /**
     * Request arguments, set once in onCreateView and reused unchanged by every refresh.
     */
    private String uid, token, type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_red_packet, null);
        ButterKnife.bind(this, view);

        adapter = new RedPacketAdapter(App.getApp(), myTempList);

        page = 1;
        uid = SpUtils.getString(App.getApp(),"uid");
        token = SpUtils.getString(App.getApp(),"token");
        type = "0";

        loadData(0, uid, token, type);
        // Each pull-to-refresh sends the request with what 0, so a refresh always replaces the
        // whole list and never appends to it.
        lv_red_packet.setOnRefreshListener(new AutoListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(0, uid, token, type);
            }
        });

        myTempList = new ArrayList<RedPacketResponse>();
        // Created without a Looper argument, so handleMessage runs on the thread that called
        // onCreateView, where view calls are allowed.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                List<RedPacketResponse> tempList = (List<RedPacketResponse>) msg.obj;
                // Only what 0 replaces the content. For example, 3 items end the refresh and hide
                // the load-more footer, while 0 items end it with the no-data footer.
                if(msg.what == 0){
                    myTempList.clear();
                    myTempList = tempList;
                    adapter.setRedPacketResponses(tempList);
                    lv_red_packet.setAdapter(adapter);
                    lv_red_packet.onRefreshComplete();
                    if(myTempList.size() > 0){
                        lv_red_packet.hideLoadMore();
                    }else{
                        lv_red_packet.onLoadComplete_NoData();
                    }
                }
                // Runs for every message, so the list always receives the latest batch size,
                // whatever the value of what.
                lv_red_packet.setResultSize(tempList.size());
                adapter.notifyDataSetChanged();
            }
        };
        return view;
    }

    /**
     * Passes what through to both callbacks: on failure, 0 ends a refresh and any other value ends
     * a load; on success, it becomes msg.what.
     */
    public void loadData(final int what, final String uid, final String token, final String type){
        ShareManager.getManager().redPacket(uid, token, type, new CirclesHttpCallBack<List<RedPacketResponse>>() {
            @Override
            public void onFail(String code, String msg) {
                if(what == 0){
                    lv_red_packet.onRefreshComplete();
                }else{
                    lv_red_packet.onLoadComplete();
                }
            }

            @Override
            public void onSuccess(List<RedPacketResponse> bean, String info) {
                Message msg = handler.obtainMessage();
                msg.what = what;
                msg.obj = bean;
                handler.sendMessage(msg);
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
