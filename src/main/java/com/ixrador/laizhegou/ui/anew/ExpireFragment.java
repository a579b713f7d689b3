/*
 * Lists expired red packets for the user whose uid and token are stored in SpUtils. onCreateView
 * binds views, starts a request and wires SmartRefreshLayout's pull-to-refresh to repeat it.
 * loadData's success callback posts the result list to a Handler with msg.what set to the request
 * kind; for kind 0 the handler replaces the list, resets the adapter and toggles the no-data view.
 * The AutoListView refresh and load callbacks do nothing.
 */
package com.ixrador.laizhegou.ui.anew;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.ixrador.laizhegou.ui.adapter.redpacket.RedPacketExpireAdapter;
import com.ixrador.laizhegou.ui.response.RedPacketResponse;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.widgets.AutoListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ExpireFragment extends Fragment implements AutoListView.OnRefreshListener, AutoListView.OnLoadListener {


    @BindView(R.id.lv_red_packet)
    AutoListView lv_red_packet;
    @BindView(R.id.lin_no_data)
    LinearLayout linNodata;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private Unbinder bind;
    private int page;
    private String uid;
    private String token;
    private String type;
    private RedPacketExpireAdapter adapter;
    /**
     * Replaced by the received list on each kind-0 message rather than appended to.
     */
    private List<RedPacketResponse> redPackets;
    private Handler handler;

    public ExpireFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_red_packet, null);
        bind = ButterKnife.bind(this, view);
        adapter = new RedPacketExpireAdapter(App.getApp(), redPackets);
        page = 1;
        uid = SpUtils.getString(App.getApp(), "uid");
        token = SpUtils.getString(App.getApp(), "token");
        type = "2"; //2=过期红包
        // Kind 0 means a full reload; any other kind takes the onLoadComplete path on failure and
        // skips the replacement block in handleMessage.
        loadData(0, uid, token, type);

        lv_red_packet.hideHeader();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData(0, uid, token, type);
                // finishRefresh runs right after the request starts, so the pull-to-refresh
                // indicator stops without waiting for the response.
                smartRefreshLayout.finishRefresh();
            }
        });

        redPackets = new ArrayList<>();
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // After onDestroyView the bound fields are null, so messages arriving later are
                // dropped.
                if (lv_red_packet == null) {
                    return;
                }
                final List<RedPacketResponse> tempList = (List<RedPacketResponse>) msg.obj;
                if (msg.what == 0) {
                    redPackets.clear();
                    // The old list is emptied, then the field is pointed at the received list.
                    redPackets = tempList;
                    // The adapter is reattached after its data is replaced, which resets the list
                    // view's scroll position.
                    adapter.setRedPacketResponses(tempList);
                    lv_red_packet.setAdapter(adapter);
                    lv_red_packet.onRefreshComplete();
                    // A non-empty result hides the load-more footer and the no-data view; an empty
                    // one shows the no-data view.
                    if (redPackets.size() > 0) {
                        lv_red_packet.hideLoadMore();
                        linNodata.setVisibility(View.INVISIBLE);
                    } else {
                        linNodata.setVisibility(View.VISIBLE);
                    }
                }
                // For every kind, the list view is told how many rows this response contained.
                lv_red_packet.setResultSize(tempList.size());
                adapter.notifyDataSetChanged();

            }
        };

        return view;
    }

    /**
     * what is passed unchanged to msg.what, so the handler can tell a reload from other requests.
     */
    public void loadData(final int what, String uid, String token, String type) {
        ShareManager.getManager().redPacket(uid, token, type, new CirclesHttpCallBack<List<RedPacketResponse>>() {

            @Override
            public void onFail(String errorCode, String errorMessage) {
                if (lv_red_packet == null) {
                    return;
                }
                // On failure the list view's matching progress state, refresh or load, is ended.
                if (what == 0) {
                    lv_red_packet.onRefreshComplete();
                } else {
                    lv_red_packet.onLoadComplete();
                }

            }

            @Override
            public void onSuccess(List<RedPacketResponse> redPacketResponses, String message) {

                Message msg = handler.obtainMessage();
                msg.what = what;
                msg.obj = redPacketResponses;
                handler.sendMessage(msg);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bind.unbind();
    }

    /**
     * Required by AutoListView.OnRefreshListener; refreshing is driven by smartRefreshLayout
     * instead.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoad() {
    }
}
