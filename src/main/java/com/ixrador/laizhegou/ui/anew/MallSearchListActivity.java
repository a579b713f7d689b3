/*
 * Shows a two-way (list or two-column grid) search result screen for shop goods, seeded with the
 * "keyword" intent extra and fed by ShareManager.searchShopGoods in pages of ten. Every request
 * goes through loadData, whose callback posts the SearchGoodsBean to a Handler with a mode code:
 * -1 and 0 replace the list, 1 appends, and -1 also restores the header's default sort look. The
 * header tabs (recommend popup, sales volume, price) and the text box all reset page to 1 and set
 * currentSort before reloading, while pull-up load-more raises page and appends. Both adapters
 * render the same simpleDatas list, so switching layouts keeps the loaded items.
 */
package com.ixrador.laizhegou.ui.anew;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.torbeza.model.widgets.androidkun.adapter.ViewHolder;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.ui.ShareManager;
import com.ixrador.laizhegou.ui.adapter.anew.LabelAdapter;
import com.ixrador.laizhegou.ui.adapter.anew.SimpleAdapter;
import com.ixrador.laizhegou.ui.bean.SearchGoodsBean;
import com.ixrador.laizhegou.ui.bean.ShopGoodsBean;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Search result screen whose request state (keyword, page, currentSort) is shared by the refresh,
 * load-more, text, header and popup handlers, and whose adapters all read from simpleDatas.
 */
public class MallSearchListActivity extends AppCompatActivity {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.lin_other_desc_on)
    LinearLayout linOtherDescOn;
    @BindView(R.id.tv_store_recommend)
    TextView tvStoreRecommend;
    @BindView(R.id.iv_screen_list_down)
    ImageView ivScreenListDown;
    @BindView(R.id.linstore_recommend_on)
    LinearLayout linstoreRecommendOn;
    @BindView(R.id.tv_store_volume)
    TextView tvStoreVolume;
    @BindView(R.id.iv_store_volume)
    ImageView ivStoreVolume;
    @BindView(R.id.lin_store_volume_on)
    LinearLayout linStoreVolumeOn;
    @BindView(R.id.tv_store_after)
    TextView tvStoreAfter;
    @BindView(R.id.iv_store_after)
    ImageView ivStoreAfter;
    @BindView(R.id.ll_store_after_on)
    LinearLayout llStoreAfterOn;
    @BindView(R.id.iv_other_desc)
    ImageView ivOtherDesc;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_index_top)
    ImageView ivIndexTop;
    @BindView(R.id.tv_store_recommend_top)
    TextView tvStoreRecommendTop;
    @BindView(R.id.iv_screen_list_down_top)
    ImageView ivScreenListDownTop;
    @BindView(R.id.tv_store_volume_top)
    TextView tvStoreVolumeTop;
    @BindView(R.id.iv_store_list_down_top)
    ImageView ivStoreListDownTop;
    @BindView(R.id.iv_store_list_up_top)
    ImageView ivStoreListUpTop;
    @BindView(R.id.ll_head_desc_top)
    LinearLayout llHeadDescTop;
    @BindView(R.id.tv_store_after_top)
    TextView tvStoreAfterTop;
    @BindView(R.id.iv_store_list_down)
    ImageView ivStoreListDown;
    @BindView(R.id.iv_store_list_up)
    ImageView ivStoreListUp;
    @BindView(R.id.iv_other_desc_top)
    ImageView ivOtherDescTop;
    @BindView(R.id.ll_store_after_top)
    LinearLayout llStoreAfterTop;
    @BindView(R.id.ll_head_desc)
    LinearLayout llHeadDesc;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.lin_no_data)
    LinearLayout linNoData;
    /**
     * Never assigned or read in this class.
     */
    private LabelAdapter<ShopGoodsBean.CateBean> mAdapter;
    /**
     * Sort dropdown shown under the recommend tab; built once by initPopupWindow.
     */
    private PopupWindow popupWindow;
    /**
     * Rows inside the popup, only non-null after initPopupWindow has run.
     */
    private TextView tvSortAll, tvSortNew, tvSortPrediction, tvSortDeduction;
    /**
     * Sort key sent to the server; empty means the default order, otherwise one of new_desc,
     * integral_desc, integral_money_desc, volume_desc/asc or price_desc/asc.
     */
    private String currentSort = "";
    /**
     * Current adapter, replaced whenever the layout is switched between list and grid.
     */
    private SimpleAdapter<SearchGoodsBean.GoodsBean> simpleAdapter;
    /**
     * Single backing list handed to every adapter, so it must be mutated in place (clear/addAll)
     * rather than reassigned, or the adapter would keep showing the old list.
     */
    private ArrayList<SearchGoodsBean.GoodsBean> simpleDatas = new ArrayList<>();
    /**
     * Receives network results on the main thread; msg.what carries the mode code passed to
     * loadData.
     */
    private Handler handler;
    /**
     * One-based page index of the last requested page; rolled back on a failed load-more.
     */
    private int page;
    /**
     * Search term used by every request; updated only by non-empty text edits, so clearing the box
     * keeps the previous term.
     */
    private String keyword;
    /**
     * True while the two-column grid layout is shown.
     */
    private boolean isAcross = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_search_list);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Wires up the whole screen; setup order matters because the later listeners and handlers
     * depend on the fields created before them.
     */
    private void initView() {
        Intent intent = getIntent();
        // Without a launching intent the search falls back to an empty keyword; with an intent
        // lacking the extra, keyword stays null.
        if (intent != null) {
            keyword = intent.getStringExtra("keyword");
        } else {
            keyword = "";
        }
        // The adapter must exist before the first request so results have a list to render into.
        initAdapter();
        page = 1;
        // Initial search uses mode -1 so the header is restored to its default "recommend" look
        // once results arrive.
        loadData(-1, keyword, "10", page + "", "");
        // Prefills the box before the TextWatcher is added further down, so this setText does not
        // fire a second request.
        editSearch.setText(keyword);
        tvStoreRecommend.setSelected(true);


        // Must run before the next line, which dereferences tvSortAll created inside it.
        initPopupWindow();
        tvSortAll.setSelected(true);


        // A pull-to-refresh reloads page 1 in the active sort and replaces the list. finishRefresh
        // is called immediately, before the response arrives.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                loadData(0, keyword, "10", page + "", currentSort);
                smartRefreshLayout.finishRefresh();
            }
        });

        // Pull-up loads the next page with the active sort and appends it (mode 1).
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advanced before the request; if it fails, loadData's onFail undoes this so the
                // same page is retried next time, e.g. page 2 goes to 3 and falls back to 2.
                page++;
                loadData(1, keyword, "10", page + "", currentSort);
                // Ends the footer animation at once instead of waiting for the response.
                smartRefreshLayout.finishLoadmore();
            }
        });


        // Applies a search response to the list according to the mode code from loadData.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                SearchGoodsBean searchGoodsBean = (SearchGoodsBean) msg.obj;
                // A missing body or goods list is ignored, so the screen keeps its current items
                // and no-data state.
                if (searchGoodsBean == null || searchGoodsBean.getGoods() == null) {
                    return;
                }
                List<SearchGoodsBean.GoodsBean> goodsBeans = searchGoodsBean.getGoods();
                // -1 is a new search, 0 a re-sort or refresh, 1 a next page; any other code just
                // replaces the list.
                switch (msg.what) {
                    // Replace mode: the no-data panel is shown only when the first page is empty.
                    case 0:
                        if (goodsBeans.size() == 0) {
                            linNoData.setVisibility(View.VISIBLE);
                        } else {
                            linNoData.setVisibility(View.INVISIBLE);
                        }
                        simpleDatas.clear();
                        simpleDatas.addAll(goodsBeans);
                        simpleAdapter.notifyDataSetChanged();
                        break;
                    // Append mode never touches the no-data panel, so an empty later page leaves
                    // the list as it was.
                    case 1:
                        simpleDatas.addAll(goodsBeans);
                        simpleAdapter.notifyDataSetChanged();
                        break;
                    // Same as mode 0, but first resets the header icons and selection to the
                    // default recommend state.
                    case -1:
                        refreshDesc();
                        if (goodsBeans.size() == 0) {
                            linNoData.setVisibility(View.VISIBLE);
                        } else {
                            linNoData.setVisibility(View.INVISIBLE);
                        }
                        simpleDatas.clear();
                        simpleDatas.addAll(goodsBeans);
                        simpleAdapter.notifyDataSetChanged();
                        break;
                    default:
                        simpleDatas.clear();
                        simpleDatas.addAll(goodsBeans);
                        simpleAdapter.notifyDataSetChanged();
                        break;
                }
            }
        };


        // Pressing send or Enter reruns the search in the default order.
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // event is null for IME actions, so it is checked before reading the key code.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                        ) {
                    page = 1;
                    currentSort = "";
                    // Uses keyword, which already holds the last non-empty text from the
                    // TextWatcher, not a fresh read of the box.
                    loadData(-1, keyword, "10", page + "","");
                    return true;
                }
                return false;
            }
        });

        // Each non-empty edit immediately starts a new search; there is no debounce, so typing
        // "abc" issues three requests.
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box only hides the clear button; no request is sent and keyword is left
                // unchanged.
                if (!TextUtils.isEmpty(editSearch.getText())) {
                    keyword = editSearch.getText().toString();
                    ivDelete.setVisibility(View.VISIBLE);

                    page = 1;
                    currentSort = "";
                    // Mode 0 replaces the list without resetting the header icons, unlike the
                    // Enter path's mode -1.
                    loadData(0, keyword, "10", page + "", "");

                } else {
                    ivDelete.setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    /**
     * Builds the sort popup and the click handling of its four rows; each row resets paging, sets
     * its sort key, reloads, marks itself as the only checked row and dismisses the popup.
     */
    private void initPopupWindow() {
        // Guard makes the popup and its row fields a one-time setup even if called again.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View view = LayoutInflater.from(this).inflate(R.layout.popup_shop_sort, null, false);
            // A non-null background lets outside touches and Back close the popup together with
            // setOutsideTouchable and setFocusable.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setContentView(view);
            tvSortAll = (TextView) view.findViewById(R.id.tv_sort_all);
            tvSortNew = (TextView) view.findViewById(R.id.tv_sort_new);
            tvSortPrediction = (TextView) view.findViewById(R.id.tv_sort_prediction);
            tvSortDeduction = (TextView) view.findViewById(R.id.tv_sort_deduction);

            // Default order: empty sort key.
            tvSortAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the header before reloading so stale volume or price arrows do not
                    // remain.
                    initDesc();
                    page = 1;
                    currentSort = "";
                    loadData(0, keyword, "10", page + "", currentSort);
                    tvStoreRecommend.setText("综合");
                    // Done after loadData, which deselects the header tabs when it is called.
                    tvStoreRecommend.setSelected(true);

                    // Bounds must be set by hand because setCompoundDrawables draws with the
                    // drawable's own bounds, which start empty.
                    Drawable checkDrawable = getResources().getDrawable(R.drawable.ic_select_btn);
                    checkDrawable.setBounds(0, 0, checkDrawable.getIntrinsicWidth(), checkDrawable.getMinimumHeight());


                    tvSortAll.setCompoundDrawables(null, null, checkDrawable, null);
                    tvSortNew.setCompoundDrawables(null, null, null, null);
                    tvSortPrediction.setCompoundDrawables(null, null, null, null);
                    tvSortDeduction.setCompoundDrawables(null, null, null, null);
                    tvSortAll.setSelected(true);
                    tvSortNew.setSelected(false);
                    tvSortPrediction.setSelected(false);
                    tvSortDeduction.setSelected(false);
                    // ic_on_btn marks that a popup choice is active, as opposed to ic_zh_btn in
                    // refreshDesc and ic_def_btn in initDesc.
                    ivScreenListDown.setImageDrawable(getResources().getDrawable(R.drawable.ic_on_btn));

                    popupWindow.dismiss();
                }
            });


            // Newest-first order, key new_desc.
            tvSortNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initDesc();
                    page = 1;
                    currentSort = "new_desc";
                    loadData(0, keyword, "10", page + "", currentSort);
                    tvStoreRecommend.setText("最新");
                    tvStoreRecommend.setSelected(true);

                    Drawable checkDrawable = getResources().getDrawable(R.drawable.ic_select_btn);
                    checkDrawable.setBounds(0, 0, checkDrawable.getIntrinsicWidth(), checkDrawable.getMinimumHeight());

                    tvSortNew.setCompoundDrawables(null, null, checkDrawable, null);
                    tvSortNew.setSelected(true);
                    tvSortAll.setCompoundDrawables(null, null, null, null);
                    tvSortPrediction.setCompoundDrawables(null, null, null, null);
                    tvSortDeduction.setCompoundDrawables(null, null, null, null);
                    tvSortAll.setSelected(false);
                    tvSortPrediction.setSelected(false);
                    tvSortDeduction.setSelected(false);
                    ivScreenListDown.setImageDrawable(getResources().getDrawable(R.drawable.ic_on_btn));

                    popupWindow.dismiss();
                }
            });


            // Order by the integral figure, key integral_desc.
            tvSortPrediction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initDesc();
                    page = 1;
                    currentSort = "integral_desc";
                    loadData(0, keyword, "10", page + "", currentSort);
                    tvStoreRecommend.setText("预估");
                    tvStoreRecommend.setSelected(true);
                    Drawable checkDrawable = getResources().getDrawable(R.drawable.ic_select_btn);
                    checkDrawable.setBounds(0, 0, checkDrawable.getIntrinsicWidth(), checkDrawable.getMinimumHeight());
                    tvSortPrediction.setCompoundDrawables(null, null, checkDrawable, null);
                    tvSortPrediction.setSelected(true);
                    tvSortAll.setCompoundDrawables(null, null, null, null);
                    tvSortNew.setCompoundDrawables(null, null, null, null);
                    tvSortDeduction.setCompoundDrawables(null, null, null, null);
                    tvSortAll.setSelected(false);
                    tvSortNew.setSelected(false);
                    tvSortDeduction.setSelected(false);
                    ivScreenListDown.setImageDrawable(getResources().getDrawable(R.drawable.ic_on_btn));

                    popupWindow.dismiss();
                }
            });


            // Order by deductible amount, key integral_money_desc.
            tvSortDeduction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initDesc();
                    page = 1;
                    currentSort = "integral_money_desc";
                    loadData(0, keyword, "10", page + "", currentSort);
                    tvStoreRecommend.setText("抵扣");
                    tvStoreRecommend.setSelected(true);

                    Drawable checkDrawable = getResources().getDrawable(R.drawable.ic_select_btn);
                    checkDrawable.setBounds(0, 0, checkDrawable.getIntrinsicWidth(), checkDrawable.getMinimumHeight());
                    tvSortDeduction.setCompoundDrawables(null, null, checkDrawable, null);
                    tvSortDeduction.setSelected(true);
                    tvSortAll.setCompoundDrawables(null, null, null, null);
                    tvSortNew.setCompoundDrawables(null, null, null, null);
                    tvSortPrediction.setCompoundDrawables(null, null, null, null);
                    tvSortAll.setSelected(false);
                    tvSortNew.setSelected(false);
                    tvSortPrediction.setSelected(false);
                    ivScreenListDown.setImageDrawable(getResources().getDrawable(R.drawable.ic_on_btn));

                    popupWindow.dismiss();
                }
            });
        }
    }

    /**
     * Switches to a two-column grid with the item_guess_across layout; binds the same fields as
     * the list adapter.
     */
    private void initAcrossAdapter() {
        simpleAdapter = new SimpleAdapter<SearchGoodsBean.GoodsBean>(this, simpleDatas, R.layout.item_guess_across) {
            @Override
            protected void onBindViewHolder(ViewHolder holder, final SearchGoodsBean.GoodsBean data, int position) {
                Glide.with(MallSearchListActivity.this).load(data.getPic_url()).placeholder(R.drawable.img_place_def).into((ImageView) holder.getView(R.id.iv_order_picture));
                holder.setText(R.id.tv_order_name, data.getTitle());
                // The deduction line is shown only when is_integral is the string "1"; otherwise
                // it is made INVISIBLE so the row keeps its height.
                if ("1".equals(data.getIs_integral())) {
                    holder.setVisible(R.id.tv_integration, true);
                    // Builds text such as 100 + "积分可抵扣" + 5 + "元" from the integral count and its
                    // money value.
                    holder.setText(R.id.tv_integration, data.getIntegral() + "积分可抵扣" + data.getIntegral_money() + "元");
                } else {
                    holder.getView(R.id.tv_integration).setVisibility(View.INVISIBLE);
                }
                holder.setText(R.id.tv_original_price, "原价 ¥ " + data.getMarket_price());
                holder.setText(R.id.tv_sales, "月销" + data.getSales_volume());
                holder.setText(R.id.tv_price, "¥ " + data.getPrice());
                holder.setVisible(R.id.lin_prediction_integral, true);
                holder.setText(R.id.tv_predictive_integral, data.getShare_money() + "");
                // Tapping a card opens GoodsDetailsActivity with the item id as the goods_id
                // extra.
                holder.setOnClickListener(R.id.rel_item_goods_details, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MallSearchListActivity.this, GoodsDetailsActivity.class);
                        intent.putExtra("goods_id", data.getId());
                        startActivity(intent);
                    }
                });
            }
        };


        // Grid spacing for two columns with 5 as the spacing argument; called on every switch to
        // the grid.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 5, true));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(simpleAdapter);


    }

    /**
     * Sets the vertical list layout with item_guess rows; used at start-up and when leaving grid
     * mode.
     */
    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Disables nested scrolling on the RecyclerView so scroll gestures are left to the
        // enclosing refresh layout.
        recyclerView.setNestedScrollingEnabled(false);
        simpleAdapter = new SimpleAdapter<SearchGoodsBean.GoodsBean>(this, simpleDatas, R.layout.item_guess) {
            @Override
            protected void onBindViewHolder(ViewHolder holder, final SearchGoodsBean.GoodsBean data, int position) {
                Glide.with(MallSearchListActivity.this).load(data.getPic_url()).placeholder(R.drawable.img_place_def).into((ImageView) holder.getView(R.id.iv_order_picture));
                holder.setText(R.id.tv_order_name, data.getTitle());

                if ("1".equals(data.getIs_integral())) {
                    holder.setVisible(R.id.tv_integration, true);
                    holder.setText(R.id.tv_integration, data.getIntegral() + "积分可抵扣" + data.getIntegral_money() + "元");
                } else {
                    holder.getView(R.id.tv_integration).setVisibility(View.INVISIBLE);
                }
                holder.setText(R.id.tv_original_price, "原价 ¥ " + data.getMarket_price());
                holder.setText(R.id.tv_sales, "月销" + data.getSales_volume());
                holder.setText(R.id.tv_price, "¥ " + data.getPrice());
                holder.setVisible(R.id.lin_prediction_integral, true);
                holder.setText(R.id.tv_predictive_integral, data.getShare_money() + "");

                holder.setOnClickListener(R.id.rel_item_goods_details, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MallSearchListActivity.this, GoodsDetailsActivity.class);
                        intent.putExtra("goods_id", data.getId());
                        startActivity(intent);
                    }
                });
            }
        };


        // Gives load-more a ball-pulse footer that scales while loading.
        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));

        recyclerView.setAdapter(simpleAdapter);


        // Listener only forwards to the default implementation and adds no behavior.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    /**
     * Sends one search request; what selects how the Handler applies the result (-1, 0 or 1), and
     * limit and page are sent as strings such as "10" and "1".
     */
    public void loadData(final int what, String keyword, String limit, String page, String sort) {
        // All three header tabs are deselected here, so callers that want a tab highlighted must
        // select it after this call.
        tvStoreRecommend.setSelected(false);
        tvStoreVolume.setSelected(false);
        tvStoreAfter.setSelected(false);
        ShareManager.getManager()
                .searchShopGoods(keyword, limit, page, sort, new CirclesHttpCallBack<SearchGoodsBean>() {
                    @Override
                    public void onSuccess(SearchGoodsBean obj, String msg) {
                        // The result is handed to the Handler instead of touching views directly
                        // from the callback.
                        Message message = handler.obtainMessage();
                        message.what = what;
                        message.obj = obj;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onFail(String code, String errorMsg) {
                        // Only a failed append rolls the page back; failed replace loads leave
                        // page at 1 and the list unchanged.
                        if (what == 1) {
                            MallSearchListActivity.this.page--;
                        }
                    }
                });
    }


    /**
     * Header and toolbar clicks bound through ButterKnife.
     */
    @OnClick({R.id.iv_close, R.id.iv_delete, R.id.lin_other_desc_on, R.id.linstore_recommend_on, R.id.lin_store_volume_on, R.id.ll_store_after_on})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_delete:
                // Clearing the box triggers the TextWatcher's empty branch, which only hides this
                // button.
                editSearch.setText("");
                break;
            case R.id.lin_other_desc_on:
                // Swaps adapters; both share simpleDatas, so the current results stay visible
                // after the switch.
                if (isAcross) {
                    initAdapter();
                    ivOtherDesc.setSelected(false);
                } else {
                    initAcrossAdapter();
                    ivOtherDesc.setSelected(true);
                }
                // XOR with true flips the flag, keeping it in step with the adapter just
                // installed.
                isAcross ^= true;
                break;
            // Sales tab toggles between descending and ascending on repeated taps.
            case R.id.lin_store_volume_on:
                initDesc();
                // Any sort other than volume_desc, including volume_asc, price or popup sorts,
                // leads to volume_desc; so taps go desc, asc, desc.
                if ("volume_desc".equals(currentSort)) {
                    currentSort = "volume_asc";
                    ivStoreVolume.setImageDrawable(getResources().getDrawable(R.drawable.ic_up_btn));
                } else {
                    currentSort = "volume_desc";
                    ivStoreVolume.setImageDrawable(getResources().getDrawable(R.drawable.ic_down_btn));
                }
                page = 1;
                loadData(0, keyword, "10", page + "", currentSort);
                // Selected after loadData because loadData clears the header selection.
                tvStoreVolume.setSelected(true);
                break;
            // Opens the sort popup under the recommend tab.
            case R.id.linstore_recommend_on:
                initDesc();
                // On API 24 the popup is placed by absolute coordinates: y is the tab's top in the
                // window plus its height, so it sits just below the tab.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                    int[] location = new int[2];
                    linstoreRecommendOn.getLocationInWindow(location);
                    popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, location[1] + view.getHeight() + 0);
                } else {
                    popupWindow.showAsDropDown(view);
                }
                // Arrow icon for the open popup; a row click later replaces it with ic_on_btn.
                ivScreenListDown.setImageDrawable(getResources().getDrawable(R.drawable.ic_zh_btn));
                break;
            // Price tab toggles between price_desc and price_asc in the same way as the sales tab.
            case R.id.ll_store_after_on:
                initDesc();

                if ("price_desc".equals(currentSort)) {
                    currentSort = "price_asc";
                    ivStoreAfter.setImageDrawable(getResources().getDrawable(R.drawable.ic_up_btn));
                } else {
                    currentSort = "price_desc";
                    ivStoreAfter.setImageDrawable(getResources().getDrawable(R.drawable.ic_down_btn));
                }
                page = 1;
                loadData(0, keyword, "10", page + "", currentSort);
                tvStoreAfter.setSelected(true);
                break;

        }
    }

    /**
     * Default header look after a new search: recommend tab selected with its ic_zh_btn arrow,
     * volume and price tabs cleared.
     */
    private void refreshDesc() {
        ivScreenListDown.setImageDrawable(getResources().getDrawable(R.drawable.ic_zh_btn));
        tvStoreRecommend.setSelected(true);
        ivStoreVolume.setImageDrawable(getResources().getDrawable(R.drawable.ic_def_btn));
        tvStoreVolume.setSelected(false);
        ivStoreAfter.setImageDrawable(getResources().getDrawable(R.drawable.ic_def_btn));
        tvStoreAfter.setSelected(false);

    }

    /**
     * Neutral header look used before applying a new sort: all tabs deselected and all three icons
     * set to ic_def_btn.
     */
    private void initDesc() {
        ivScreenListDown.setImageDrawable(getResources().getDrawable(R.drawable.ic_def_btn));
        tvStoreRecommend.setSelected(false);
        ivStoreVolume.setImageDrawable(getResources().getDrawable(R.drawable.ic_def_btn));
        tvStoreVolume.setSelected(false);
        ivStoreAfter.setImageDrawable(getResources().getDrawable(R.drawable.ic_def_btn));
        tvStoreAfter.setSelected(false);
    }
}
