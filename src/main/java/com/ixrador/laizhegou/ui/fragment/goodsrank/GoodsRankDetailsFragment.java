/*
 * Shows one category's goods ranking in a paged, pull-to-refresh list and opens a detail screen
 * for a tapped item. onActivityCreated reads the category id from the arguments and the uid from
 * shared preferences, starts the first load, wires the refresh, load-more and item-click
 * listeners, and builds the handler. loadData asks ShareManager for one page. Its onSuccess posts
 * the list to the handler with what 0 to replace the items or 1 to append them, and its onFail
 * ends the matching list indicator. The page field is shared by the listeners and the callbacks.
 */
package com.ixrador.laizhegou.ui.fragment.goodsrank;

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
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.base.GoodsInfo;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.ui.DetailActivity;
import com.ixrador.laizhegou.ui.ShareManager;
import com.ixrador.laizhegou.ui.adapter.GoodsRankAdapter;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.widgets.AutoListView;

import java.util.ArrayList;

public class GoodsRankDetailsFragment extends Fragment {


    @BindView(R.id.lv_my_order)
    AutoListView lv_my_order;

    /**
     * Built in onActivityCreated with the no-argument constructor, so it handles messages on the
     * thread that created it, the main thread.
     */
    private Handler handler;
    private Unbinder unbinder;
    private int page = 1;
    /**
     * Stays the empty string when the fragment has no arguments; otherwise holds the value stored
     * by newInstance.
     */
    private String catId = "";
    private GoodsRankAdapter mAdapter;
    private String uid = "";
    /**
     * Backs item clicks as well as the adapter; after a replace this field points to the server's
     * list itself rather than to a copy.
     */
    private ArrayList<GoodsInfo> mDatasGoods = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_goodsrank_list, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes results already queued; a result posted later is dropped by the null check in
        // handleMessage, because unbind clears the list field.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Sets lv_my_order to null, which both handleMessage and onFail check before touching the
        // list.
        unbinder.unbind();
    }

    public static GoodsRankDetailsFragment newInstance(String catId) {
        Bundle args = new Bundle();
        args.putString("catId", catId);
        GoodsRankDetailsFragment goodsRankFragment = new GoodsRankDetailsFragment();
        goodsRankFragment.setArguments(args);
        return goodsRankFragment;
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            catId = arguments.getString("catId");
        }
        uid = SpUtils.getString(App.getApp(), "uid");
        // The first request replaces the list (what 0) and asks for page "1"; page + "" turns the
        // int into text.
        loadData(0, SpUtils.getString(App.getApp(), "uid"), page + "", catId);
        lv_my_order.setHeaderDividersEnabled(false);
        lv_my_order.setFooterDividersEnabled(false);
        lv_my_order.setOnRefreshListener(new AutoListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                page = 1;
                loadData(0, uid, page + "", catId);
            }
        });
        lv_my_order.setOnLoadListener(new AutoListView.OnLoadListener() {

            @Override
            public void onLoad() {
                // The page number goes up before the request is sent, and onFail takes it back down.
                page++;
                loadData(1, uid, page + "", catId);
            }
        });
        mAdapter = new GoodsRankAdapter(getActivity(), mDatasGoods);

        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // A result that arrives after onDestroyView finds the bound list null and is
                // ignored.
                if (lv_my_order == null) {
                    return;
                }
                ArrayList<GoodsInfo> goods = (ArrayList<GoodsInfo>) msg.obj;
                msg.getData();
                switch (msg.what) {
                    case 0:
                        // The old list is emptied and then the field is switched to the new one,
                        // so later appends add to the server's list.
                        mDatasGoods.clear();
                        mDatasGoods = goods;
                        mAdapter.setGoodsList(goods);
                        lv_my_order.setAdapter(mAdapter);
                        lv_my_order.onRefreshComplete();

                        // Each successful replace also clears the stored auth_url and sets
                        // auth_status to -1.
                        SpUtils.putString(getActivity(), "auth_url", "");
                        SpUtils.putInt(getActivity(), "auth_status", -1);
                        break;
                    case 1:
                        mDatasGoods.addAll(goods);
                        mAdapter.setGoodsList(mDatasGoods);
                        lv_my_order.onLoadComplete();
                        break;
                    default:
                        break;
                }
                // Reports the count of this page alone, not of the whole list; for example, it is
                // 10 after a second page of 10 is added to a first page of 10.
                lv_my_order.setResultSize(goods.size());
                mAdapter.notifyDataSetChanged();
            }
        };
        lv_my_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                // The list position runs one ahead of the item index, so position 1 reads index 0;
                // the same item is also passed whole as shopItemInfo.
                intent.putExtra("url", "detailPage.html?numiid=" + mDatasGoods.get(position - 1).getNum_iid());
                intent.putExtra("title", "商品明细");
                intent.putExtra("shopItemInfo", mDatasGoods.get(position - 1));
                startActivity(intent);
            }
        });
    }

    /**
     * what selects the handler case, 0 to replace and 1 to append. The parameters shadow the
     * fields, so the callbacks reach the page field through GoodsRankDetailsFragment.this.
     */
    public void loadData(final int what, String uid, String page, String catId) {
        ShareManager.getManager().goodsRank(uid, page, catId, new CirclesHttpCallBack<ArrayList<GoodsInfo>>() {

            @Override
            public void onFail(String errorCode, String errorMsg) {
                if (what == 1) {
                    // This runs before the null check, so it undoes onLoad's increment even when
                    // the view is gone. From page 2, a load asks for "3", fails, and page returns
                    // to 2.
                    GoodsRankDetailsFragment.this.page--;
                }
                if (lv_my_order == null) {
                    return;
                }
                if (what == 0) {
                    lv_my_order.onRefreshComplete();
                } else {
                    lv_my_order.onLoadComplete();
                }
            }

            @Override
            public void onSuccess(ArrayList<GoodsInfo> t, String extra) {
                // Hands the result to the handler, which updates the list and adapter; what and
                // the list travel in the message.
                Message message = handler.obtainMessage();
                message.what = what;
                message.obj = t;
                handler.sendMessage(message);
            }
        });
    }

}
