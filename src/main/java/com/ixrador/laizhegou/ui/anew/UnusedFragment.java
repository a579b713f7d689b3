/*
 * Shows a list of red packet entries requested with type "0" and refreshes it on pull-down.
 * onCreateView binds the views, reads uid and token from SpUtils, starts a request through
 * ShareManager.redPacket, and registers the pull-to-refresh listener. The success callback hands
 * the list to a Handler that runs on the thread that created it. That Handler replaces the adapter
 * data and shows or hides the no-data layout. The failure callback only ends the list's refresh or
 * load state.
 */
package com.ixrador.laizhegou.ui.anew;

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
import com.ixrador.laizhegou.ui.adapter.redpacket.RedPacketAdapter;
import com.ixrador.laizhegou.ui.response.RedPacketResponse;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.widgets.AutoListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class UnusedFragment extends Fragment implements AutoListView.OnRefreshListener, AutoListView.OnLoadListener {
   @BindView(R.id.lv_red_packet)
   AutoListView lv_red_packet;
   @BindView(R.id.smartRefreshLayout)
   SmartRefreshLayout smartRefreshLayout;
   @BindView(R.id.lin_no_data)
   LinearLayout linNodata;
   /**
    * uid and token are read again from SpUtils each time the view is created and are then sent
    * unchanged with every request.
    */
   private String uid;
   private String token;
   private String type;//1已经使用，0未使用
   private List<RedPacketResponse> redPackets;
   /**
    * A Handler built with no arguments uses the current thread's Looper; it is created inside
    * onCreateView, so handleMessage runs on the main thread.
    */
   private Handler handler;
   private Unbinder bind;
   private int page;
   private RedPacketAdapter adapter;

   @Nullable
   @Override
   public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_red_packet, null);
      // Binding must come before any use of lv_red_packet, smartRefreshLayout or linNodata below.
      bind = ButterKnife.bind(this, view);
      adapter = new RedPacketAdapter(App.getApp(), redPackets);
      page = 1;
      uid = SpUtils.getString(App.getApp(), "uid");
      token = SpUtils.getString(App.getApp(), "token");
      type = "0";
      // The first load uses code 0, the same as a pull refresh, so its result goes through the
      // full replace path in handleMessage.
      loadData(0, uid, token, type);
      lv_red_packet.hideHeader();
      smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
         @Override
         public void onRefresh(RefreshLayout refresh) {
            loadData(0, uid, token, type);
            // finishRefresh is called as soon as the request starts, so the refresh indicator
            // stops before the response arrives.
            smartRefreshLayout.finishRefresh();
         }
      });
      redPackets = new ArrayList<>();
      handler = new Handler() {
         @Override
         public void handleMessage(Message msg) {
            // After onDestroyView the unbind has nulled the bound fields, so a late message is
            // dropped here.
            if (lv_red_packet == null) {
               return;
            }
            List<RedPacketResponse> tempList = (List<RedPacketResponse>) msg.obj;
            // Only code 0 replaces the list and resets the adapter; any other code only updates
            // the result size and notifies the adapter.
            if (msg.what == 0) {
               redPackets.clear();
               redPackets = tempList;
               adapter.setRedPacketResponses(tempList);
               lv_red_packet.setAdapter(adapter);
               //记得每次数据加载完都要调用
               lv_red_packet.onRefreshComplete();
               // For example, 3 entries hide the load-more footer and the no-data layout, while 0
               // entries show the no-data layout.
               if (redPackets.size() > 0) {
                  lv_red_packet.hideLoadMore();
                  linNodata.setVisibility(View.INVISIBLE);
               } else {
                  linNodata.setVisibility(View.VISIBLE);
               }
            }
            lv_red_packet.setResultSize(tempList.size());
            adapter.notifyDataSetChanged();
         }
      };
      return view;
   }

   /**
    * what travels through to message.what or picks the completion call in onFail; uid, token and
    * type go straight to ShareManager.redPacket.
    */
   public void loadData(final int what, String uid, String token, String type) {
      ShareManager.getManager().redPacket(uid, token, type, new CirclesHttpCallBack<List<RedPacketResponse>>() {
         @Override
         public void onFail(String errorCode, String msg) {
            if (lv_red_packet == null) {
               return;
            }
            // Code 0 ends the refresh state; any other code ends the load-more state.
            if (what == 0) {
               //记得每次数据加载完都要调用
               lv_red_packet.onRefreshComplete();
            } else {
               //记得每次数据加载完都要调用
               lv_red_packet.onLoadComplete();
            }
         }

         @Override
         public void onSuccess(List<RedPacketResponse> redPacketResponses, String msg) {
            // The list goes through the handler instead of touching the views here, so all view
            // updates happen in handleMessage.
            Message message = handler.obtainMessage();
            message.what = what;
            message.obj = redPacketResponses;
            handler.sendMessage(message);
         }
      });

   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Unbinding nulls the bound fields, which is what the null checks in handleMessage and
      // onFail rely on.
      bind.unbind();
   }

   @Override
   public void onRefresh() {
   }

   @Override
   public void onLoad() {
   }
}
