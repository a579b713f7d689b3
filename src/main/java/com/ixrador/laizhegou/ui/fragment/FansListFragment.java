/*
 * Loads a fan list page by page through AgenFansRequest and shows it in a ListView whose adapter
 * is handed the single fans list. Page 1 loads when the view is created, and scrolling to the end
 * asks for page + 1. Three fields steer paging: loading blocks a second request while one is out,
 * noMore stops paging after an empty reply, and page records the last page that returned rows. A
 * reply that arrives after onDestroyView is dropped, because lvFans is null by then.
 */
package com.ixrador.laizhegou.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.adapter.FansListAdapter;
import com.ixrador.laizhegou.ui.request.AgenFansRequest;
import com.ixrador.laizhegou.ui.response.AgenFansResponse;
import com.ixrador.laizhegou.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the fan list: the fans of one level (type 0 is level "1", type 1 is level "2"),
 * newest first, loading the next page when the list is scrolled to its end.
 */
public class FansListFragment extends Fragment {

    private static final String ARG_TYPE = "type";

    private ListView lvFans;
    private TextView tvEmpty;
    private FansListAdapter adapter;
    /**
     * Replies clear or extend this list in place, then hand it to the adapter again.
     */
    private final List<AgenFansResponse.FanInfo> fans = new ArrayList<>();
    /**
     * Last page that returned rows; the scroll listener asks for page + 1.
     */
    private int page = 1;
    private boolean loading;
    private boolean noMore;

    /**
     * The type goes into the arguments rather than a field, so it survives the system recreating
     * the fragment.
     */
    public static FansListFragment newInstance(int type) {
        FansListFragment fragment = new FansListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fans_list, container, false);
        lvFans = (ListView) view.findViewById(R.id.lv_fans_list);
        tvEmpty = (TextView) view.findViewById(R.id.tv_fans_list_empty);
        adapter = new FansListAdapter(getActivity());
        adapter.setListData(fans);
        lvFans.setAdapter(adapter);
        lvFans.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Runs on every scroll callback; the loading and noMore checks keep it to one
                // request at a time and none after an empty reply. totalItemCount > 0 skips an
                // empty list, so an empty page 1 never leads to page 2. Example: 20 rows, first
                // visible 14 and 6 visible gives 20 >= 20, so page 2 is requested.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && !loading && !noMore) {
                    loadData(page + 1);
                }
            }
        });
        // Runs on every view creation, so a recreated view reloads page 1, and that reply clears
        // the rows kept from before.
        loadData(1);
        return view;
    }

    private void loadData(final int pageNo) {
        loading = true;
        // With no arguments the type falls back to 0.
        int type = getArguments() == null ? 0 : getArguments().getInt(ARG_TYPE, 0);
        String level = String.valueOf(type + 1);
        // uid and token are read from SpUtils on every load, so each page goes out with the
        // current login.
        AgenFansRequest request = new AgenFansRequest(SpUtils.getString(App.getApp(), "uid"),
                SpUtils.getString(App.getApp(), "token"), String.valueOf(pageNo), level, "time_desc");
        HttpUtil.call(request, new CirclesHttpCallBack<AgenFansResponse>() {
            @Override
            public void onSuccess(AgenFansResponse response, String json) {
                // Cleared before the view check so that a dropped reply does not leave paging
                // blocked for a later view.
                loading = false;
                // A reply after onDestroyView is ignored and its rows are not kept.
                if (lvFans == null) {
                    return;
                }
                List<AgenFansResponse.FanInfo> list = response == null ? null : response.getList();
                // A page-1 reply replaces the list and re-enables paging, as after a reload.
                if (pageNo == 1) {
                    fans.clear();
                    noMore = false;
                }
                // A null response, a null list and an empty list all end paging; page then stays
                // at the last page that had rows.
                if (list == null || list.isEmpty()) {
                    noMore = true;
                } else {
                    fans.addAll(list);
                    // page advances only on a page that brought rows.
                    page = pageNo;
                }
                adapter.setListData(fans);
                // The empty text shows only when no row has been loaded at all, for example when
                // page 1 came back empty.
                tvEmpty.setVisibility(fans.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(String status, String msg) {
                // A failure only lifts the lock; page and noMore stay as they were, so the next
                // scroll to the end retries the same page.
                loading = false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // lvFans is the value the success callback checks; adapter and tvEmpty keep their old
        // references until the next onCreateView replaces them.
        lvFans = null;
    }
}
