/*
 * Keeps one query state (q, sort, minPrice, maxPrice) and reloads the goods from page 1 whenever
 * any part of it changes. Scrolling to the last row loads the next page under the same state.
 * Replies to an older query are discarded by comparing the sequence number taken at send time with
 * requestSeq. Row ticks live on the GoodsSpreadBean items, so the ticked count and the combined
 * link are both derived by scanning mDatas.
 */
package com.ixrador.laizhegou.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.adapter.GoodsShareAdapter;
import com.ixrador.laizhegou.ui.adapter.GoodsShareViewHolder;
import com.ixrador.laizhegou.ui.bean.GoodsSpreadBean;
import com.ixrador.laizhegou.ui.bean.GoodsSpreadUrlBean;
import com.ixrador.laizhegou.ui.request.GoodsSpreadRequest;
import com.ixrador.laizhegou.ui.request.GoodsSpreadUrlRequest;
import com.ixrador.laizhegou.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods promotion as a bottom tab (type "19"), on the layout of GoodsShareActivity: search, sort,
 * price filter and paging over the promotable goods; each row shares its promotion link, and the
 * ticked rows get one combined promotion link copied to the clipboard. The poster sharing stays
 * on GoodsShareActivity.
 */
public class GoodsShareFragment extends Fragment implements View.OnClickListener {

    /**
     * The rows shown, and the only record of which rows are ticked; selectedIds reads it.
     */
    private final List<GoodsSpreadBean> mDatas = new ArrayList<>();
    private GoodsShareAdapter mAdapter;
    private SwipeRefreshLayout swiperefresh;
    private EditText etSearch;
    private EditText etMinPrice;
    private EditText etMaxPrice;
    private TextView tvGoodsNumber;
    private TextView tvGoodsCort;
    private View llGoodsCort;
    private View llGoodsScreening;

    private String uid;
    /**
     * Last page applied; it is set only when a reply is accepted, and the next scroll asks for p +
     * 1.
     */
    private int p = 1;
    /**
     * q, sort and the price bounds are sent as they stand in every request, so a reload always
     * uses the current filters.
     */
    private String q = "";
    private String sort = "";
    private String minPrice = "";
    private String maxPrice = "";
    /**
     * True while a next-page request is out, and left true after an empty page; only the scroll
     * listener sets it.
     */
    private boolean isLoading;
    /**
     * Counts page-1 loads; a reply whose captured seq no longer matches belongs to an older query.
     */
    private int requestSeq;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_activity_goodsshare, container, false);
        // uid is read once per view, so a later login change is not seen until the view is created
        // again.
        uid = SpUtils.getString(App.getApp(), "uid");
        // INVISIBLE rather than GONE, so the header keeps its layout.
        view.findViewById(R.id.left_img).setVisibility(View.INVISIBLE);
        ((TextView) view.findViewById(R.id.center_text)).setText("商品推广");
        // Category picking and the one-key poster share are only on GoodsShareActivity.
        view.findViewById(R.id.ll_goods_type).setVisibility(View.GONE);
        view.findViewById(R.id.rv_type).setVisibility(View.GONE);
        view.findViewById(R.id.tv_godds_one_key_sharing).setVisibility(View.GONE);
        view.findViewById(R.id.tv_goods_shop_type_all).setVisibility(View.GONE);
        view.findViewById(R.id.tv_goods_shop_type_tmall).setVisibility(View.GONE);

        swiperefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        etSearch = (EditText) view.findViewById(R.id.et_goods_serach);
        etMinPrice = (EditText) view.findViewById(R.id.et_goods_minPrice);
        etMaxPrice = (EditText) view.findViewById(R.id.et_goods_maxPrice);
        tvGoodsNumber = (TextView) view.findViewById(R.id.tv_goods_number);
        tvGoodsCort = (TextView) view.findViewById(R.id.tv_goods_cort);
        llGoodsCort = view.findViewById(R.id.ll_goods_cort);
        llGoodsScreening = view.findViewById(R.id.ll_goods_screening);
        // Both drop-down panels start closed; onClick keeps at most one of them open.
        llGoodsCort.setVisibility(View.GONE);
        llGoodsScreening.setVisibility(View.GONE);

        // All these ids share one listener that onClick tells apart by id; each id must exist in
        // the layout, or findViewById returns null and the setOnClickListener call throws.
        int[] clickIds = {R.id.iv_goods_search, R.id.ll_goods_cort_type, R.id.ll_goods_screening_type,
                R.id.tv_item_goods_cort_fb, R.id.tv_item_goods_cort_f, R.id.tv_item_goods_cort_s,
                R.id.tv_item_goods_cort_t, R.id.tv_goods_screening, R.id.tv_goods_screening_reset,
                R.id.tv_goods_clear, R.id.tv_goods_spread_url};
        for (int id : clickIds) {
            view.findViewById(id).setOnClickListener(this);
        }
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search; other actions return false so
                // the editor handles them as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The listeners capture position at the time of this call and look the row up in mDatas
        // only when they fire.
        mAdapter = new GoodsShareAdapter(getActivity(), mDatas) {
            @Override
            public void onCreateBaseViewHolder(GoodsShareViewHolder viewHolder, final int position) {
                viewHolder.tv_item_goods_spread.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareItem(mDatas.get(position));
                    }
                });
                viewHolder.cb_item_goods_share.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The tick is stored on the bean and the label is recomputed by scanning
                        // every row; ticking a third row after two shows 3.
                        mDatas.get(position).setSelect(isChecked);
                        tvGoodsNumber.setText(String.valueOf(selectedIds().size()));
                    }
                });
            }
        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires when the last row is visible and paging is open: with 20 rows, last
                // visible index 19 gives 19 + 1 == 20. An empty list also matches, since the
                // position is then -1 and the count is 0.
                if (layoutManager.findLastVisibleItemPosition() + 1 == mAdapter.getItemCount() && !isLoading) {
                    // Set before the request, so the many onScrolled calls of one fling send only
                    // one request.
                    isLoading = true;
                    getData(false);
                }
            }
        });
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops at once, not when the reply arrives.
                getData(true);
                swiperefresh.setRefreshing(false);
            }
        });
        // The first load runs on every view creation.
        getData(true);
        return view;
    }

    /**
     * first true reloads page 1 and replaces the list; false appends the next page. An empty page
     * keeps isLoading set, which ends paging for the current query.
     */
    private void getData(final boolean first) {
        // The page is fixed at call time; after pages 1 and 2 are shown, p is 2 and a scroll asks
        // for 3.
        final int page = first ? 1 : p + 1;
        if (first) {
            // Only a fresh load bumps the counter, so a pending next-page reply of the old query
            // fails the check below, while next pages of the current query still pass.
            requestSeq++;
        }
        final int seq = requestSeq;
        HttpUtil.call(new GoodsSpreadRequest(uid, page, q, "0", sort, minPrice, maxPrice, ""),
                new CirclesHttpCallBack<ArrayList<GoodsSpreadBean>>() {
                    @Override
                    public void onSuccess(ArrayList<GoodsSpreadBean> list, String json) {
                        // Ignored after onDestroyView (mAdapter is null) or when a newer page-1
                        // load has started since this request was sent.
                        if (mAdapter == null || seq != requestSeq) {
                            return;
                        }
                        // p advances even when the page is empty.
                        p = page;
                        if (first) {
                            // A fresh load empties both mDatas and the adapter and resets the
                            // ticked count, because the ticks lived on the rows being dropped.
                            mDatas.clear();
                            mAdapter.clearAll();
                            tvGoodsNumber.setText("0");
                        }
                        if (list != null && !list.isEmpty()) {
                            mDatas.addAll(list);
                            // A non-empty reply to a fresh load also reopens paging that an
                            // earlier empty page had closed.
                            isLoading = false;
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(String status, String msg) {
                        // A stale failure leaves isLoading alone, so it cannot reopen paging while
                        // the newer query's request is still in flight.
                        if (seq == requestSeq) {
                            isLoading = false;
                        }
                        // getActivity is null once the fragment is detached, and the toast is
                        // skipped then.
                        if (!TextUtils.isEmpty(msg) && getActivity() != null) {
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void search() {
        // The query is taken only when a search is run, not while typing; sort and the price
        // bounds stay as they are.
        q = etSearch.getText().toString();
        getData(true);
    }

    /**
     * label is the option that was clicked; its text becomes the sort header, and the panel closes
     * before the reload.
     */
    private void setSort(String newSort, TextView label) {
        sort = newSort;
        tvGoodsCort.setText(label.getText());
        llGoodsCort.setVisibility(View.GONE);
        getData(true);
    }

    /**
     * Collects the num_iid of ticked rows in list order; the result is empty when nothing is
     * ticked.
     */
    private List<String> selectedIds() {
        List<String> ids = new ArrayList<>();
        for (GoodsSpreadBean bean : mDatas) {
            if (bean.isSelect()) {
                ids.add(bean.getNum_iid());
            }
        }
        return ids;
    }

    private void shareItem(GoodsSpreadBean item) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Shares the title and long url as plain text through the system chooser.
        intent.putExtra(Intent.EXTRA_TEXT, item.getTitle() + "\n" + item.getLong_url());
        startActivity(Intent.createChooser(intent, "分享"));
    }

    private void copySpreadUrl() {
        List<String> ids = selectedIds();
        // With nothing ticked, the user is prompted and no request is sent.
        if (ids.isEmpty()) {
            Toast.makeText(getActivity(), "选择商品", Toast.LENGTH_SHORT).show();
            return;
        }
        // The ids are joined with commas, so three ticks give "id1,id2,id3".
        HttpUtil.call(new GoodsSpreadUrlRequest(uid, TextUtils.join(",", ids)), new CirclesHttpCallBack<GoodsSpreadUrlBean>() {
            @Override
            public void onSuccess(GoodsSpreadUrlBean bean, String json) {
                // Skipped when the fragment is detached or the reply has no data.
                if (getActivity() == null || bean == null) {
                    return;
                }
                // Prefers the short url; a null or empty short url falls back to the long one.
                String url = TextUtils.isEmpty(bean.getShort_url()) ? bean.getLong_url() : bean.getShort_url();
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // ClipData accepts a null label.
                cm.setPrimaryClip(ClipData.newPlainText(null, url));
                Toast.makeText(getActivity(), "复制成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(String status, String msg) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goods_search:
                search();
                break;
            case R.id.ll_goods_cort_type:
                llGoodsScreening.setVisibility(View.GONE);
                // Opening one panel closes the other, and a second tap on the same header closes
                // it.
                llGoodsCort.setVisibility(llGoodsCort.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.ll_goods_screening_type:
                llGoodsCort.setVisibility(View.GONE);
                llGoodsScreening.setVisibility(llGoodsScreening.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.tv_item_goods_cort_fb://综合
                setSort("", (TextView) v);
                break;
            case R.id.tv_item_goods_cort_f://销量
                setSort("volume_desc", (TextView) v);
                break;
            case R.id.tv_item_goods_cort_s://价格从高到低
                setSort("price_desc", (TextView) v);
                break;
            case R.id.tv_item_goods_cort_t://价格从低到高
                setSort("price_asc", (TextView) v);
                break;
            case R.id.tv_goods_screening:
                // The bounds are copied from the boxes only when this button is pressed; typing
                // alone changes nothing.
                minPrice = etMinPrice.getText().toString();
                maxPrice = etMaxPrice.getText().toString();
                llGoodsScreening.setVisibility(View.GONE);
                getData(true);
                break;
            case R.id.tv_goods_screening_reset:
                // Reset clears both the saved bounds and the boxes, so the two stay in step.
                minPrice = "";
                maxPrice = "";
                etMinPrice.setText("");
                etMaxPrice.setText("");
                llGoodsScreening.setVisibility(View.GONE);
                getData(true);
                break;
            case R.id.tv_goods_clear:
                // Clears the tick on every bean and redraws; no request is sent.
                for (GoodsSpreadBean bean : mDatas) {
                    bean.setSelect(false);
                }
                tvGoodsNumber.setText("0");
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_goods_spread_url:
                copySpreadUrl();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null mAdapter tells getData's reply handler that the view is gone.
        mAdapter = null;
    }
}
