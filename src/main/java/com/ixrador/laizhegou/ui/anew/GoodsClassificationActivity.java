/*
 * Shows one category's goods as a paged, sortable list that can switch between one column and a
 * two-column grid, with the title and category id taken from the launching intent. Every fetch
 * goes through loadData, which asks ShareManager.queryShopGoods for a page and posts the reply to
 * the handler, tagged with a code: -1 resets the sort tabs and rebuilds the list adapter, 0
 * replaces the items in place, and 1 appends a page. The shared state is simpleDatas, page and
 * currentSort. Both adapters wrap the same simpleDatas list, and load-more sends currentSort again
 * so that later pages keep the chosen order.
 */
package com.ixrador.laizhegou.ui.anew;

import android.content.Intent;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.torbeza.model.widgets.androidkun.adapter.ViewHolder;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.ui.ShareManager;
import com.ixrador.laizhegou.ui.adapter.anew.LabelAdapter;
import com.ixrador.laizhegou.ui.adapter.anew.SimpleAdapter;
import com.ixrador.laizhegou.ui.bean.ShopGoodsBean;
import com.ixrador.commonlibrary.gilde.GlideRoundTransform;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.widgets.JudgeNestedScrollView;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class GoodsClassificationActivity extends AppCompatActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_screen_list_down)
    ImageView ivScreenListDown;
    @BindView(R.id.tv_store_recommend)
    TextView tvStoreRecommend;
    @BindView(R.id.linstore_recommend_on)
    LinearLayout linstoreRecommendOn;
    @BindView(R.id.iv_store_volume)
    ImageView ivStoreVolume;
    @BindView(R.id.tv_store_volume)
    TextView tvStoreVolume;
    @BindView(R.id.lin_store_volume_on)
    LinearLayout linStoreVolumeOn;

    @BindView(R.id.iv_store_list_up)
    ImageView ivStoreListUp;
    @BindView(R.id.iv_store_list_down)
    ImageView ivStoreListDown;
    @BindView(R.id.tv_store_after)
    TextView tvStoreAfter;
    @BindView(R.id.ll_store_after_on)
    LinearLayout llStoreAfterOn;
    @BindView(R.id.iv_store_after)
    ImageView ivStoreAfter;
    @BindView(R.id.lin_other_desc_on)
    LinearLayout linOtherDescOn;
    @BindView(R.id.iv_other_desc)
    ImageView ivOtherDesc;
    @BindView(R.id.iv_screen_list_down_top)
    ImageView ivScreenListDownTop;
    @BindView(R.id.tv_store_recommend_top)
    TextView tvStoreRecommendTop;
    @BindView(R.id.ll_head_desc_top)
    LinearLayout llHeadDescTop;
    @BindView(R.id.ll_store_after_top)
    LinearLayout llStoreAfterTop;
    @BindView(R.id.ll_head_desc)
    LinearLayout llHeadDesc;
    @BindView(R.id.iv_index_top)
    ImageView ivIndexTop;
    @BindView(R.id.iv_store_list_up_top)
    ImageView ivStoreListUpTop;
    @BindView(R.id.iv_store_list_down_top)
    ImageView ivStoreListDownTop;
    @BindView(R.id.tv_store_volume_top)
    TextView tvStoreVolumeTop;
    @BindView(R.id.tv_store_after_top)
    TextView tvStoreAfterTop;
    @BindView(R.id.iv_other_desc_top)
    ImageView ivOtherDescTop;
    @BindView(R.id.rel_title)
    RelativeLayout relTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.judgenestedScrollView)
    JudgeNestedScrollView judgenestedScrollView;
    /**
     * Sort menu with four options, built once by initPopupWindow and shown from the "综合" tab.
     */
    private PopupWindow popupWindow;
    private TextView tvSortAll;
    private TextView tvSortNew;
    private TextView tvSortPrediction;
    private TextView tvSortDeduction;
    /**
     * User id read from shared preferences and sent with every goods query.
     */
    private String uid;
    /**
     * Category id from the "cat_id" intent extra, passed unchanged to every query, so it stays
     * null if the extra is missing.
     */
    private String cat_id;
    /**
     * 1-based page number, sent as a string; reset to 1 by refresh and by every sort change,
     * raised by load-more, and lowered again when a load-more request fails.
     */
    private int page;
    /**
     * Single backing list for both adapters; the handler changes it and then notifies
     * simpleAdapter, so switching layouts shows the current items without a new request.
     */
    private ArrayList<ShopGoodsBean.GoodsBean> simpleDatas = new ArrayList<>();
    private SimpleAdapter<ShopGoodsBean.GoodsBean> simpleAdapter;
    private Handler handler;
    /**
     * Server sort key; empty means the default order, otherwise one of new_desc, integral_desc,
     * integral_money_desc, volume_desc, volume_asc, price_desc or price_asc.
     */
    private String currentSort = "";
    private LabelAdapter<ShopGoodsBean.CateBean> mAdapter;
    /**
     * True while the two-column grid is shown; flipped only by the layout toggle in onViewClicked.
     */
    private boolean isAcross = false;
    private GridSpacingItemDecoration spacingItemDecoration;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_classification);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            // The title extra is shown as is; a missing extra gives a null title.
            String title = intent.getStringExtra("title");
            tvTitle.setText(title);
            cat_id = intent.getStringExtra("cat_id");
        }
        uid = SpUtils.getString(App.getApp(), "uid");
        // The adapter exists before any reply arrives, so the handler's notify calls and load-more
        // always have an adapter to update.
        initAdapter();
        // A selected ivOtherDesc marks list mode, which matches isAcross starting as false.
        ivOtherDesc.setSelected(true);
        page = 1;
        // The first load uses code -1, so its reply also highlights the "综合" tab and rebuilds the
        // list adapter over the received items.
        loadData(-1, cat_id, "10", page + "", "");
        tvStoreRecommend.setSelected(true);
        // Must run before the next line, because tvSortAll only exists once the popup content has
        // been inflated.
        initPopupWindow();
        //综合 排序
        tvSortAll.setSelected(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新数据
                page = 1;
                // A refresh asks for the unsorted page 1 and drops the active sort, as its reply
                // resets the tabs to "综合", so load-more then follows the same order.
                currentSort = "";
                loadData(-1, cat_id, "10", page + "", "");
                // The spinner is closed as soon as the request is issued, not when its reply comes
                // in.
                smartRefreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                //加载数据
                page++;
                // Code 1 makes the reply append to the list, and a failure rolls page back: page 2
                // goes to 3 for the request, and a failed call returns it to 2, so the next pull
                // asks for 3 again.
                loadData(1, cat_id, "10", page + "", currentSort);

                smartRefreshLayout.finishLoadmore();
            }
        });
        // Dispatches replies by msg.what; a null bean or a null goods list is ignored, so the
        // displayed items stay as they were.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                ShopGoodsBean shopGoodsBean = (ShopGoodsBean) msg.obj;
                if (shopGoodsBean != null && shopGoodsBean.getGoods() != null) {
                    List<ShopGoodsBean.GoodsBean> good = shopGoodsBean.getGoods();
                    switch (msg.what) {
                        case -1:
                            //刷新数据
                            refreshDesc();
                            simpleDatas.clear();
                            simpleDatas.addAll(good);
                            // Rebuilds the one-column adapter over the refreshed list, so a
                            // refresh reply also swaps in a new list layout.
                            initAdapter();

                            break;
                        // Code 0 is used by every sort change: page 1 replaces the items, and the
                        // current layout and adapter are kept.
                        case 0:
                            //刷新数据
                            simpleDatas.clear();
                            simpleDatas.addAll(good);
                            simpleAdapter.notifyDataSetChanged();
                            break;
                        case 1:
                            //加载数据
                            simpleDatas.addAll(good);
                            simpleAdapter.notifyDataSetChanged();
                            break;
                        // Same as code 0; the callers shown pass only -1, 0 or 1.
                        default:
                            simpleDatas.clear();
                            simpleDatas.addAll(good);
                            simpleAdapter.notifyDataSetChanged();
                            break;
                    }
                }

            }
        };
    }

    /**
     * Builds the popup only on the first call. Each option then resets the tab icons, sets page 1
     * and its own sort key, reloads with code 0, writes its label into the recommend tab, moves
     * the check mark and selected state to itself, and dismisses the popup.
     */
    private void initPopupWindow() {
        if (popupWindow == null) {
            // Full screen width and only as tall as its content, so on API 24 it is placed with x
            // = 0.
            popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View v1 = LayoutInflater.from(GoodsClassificationActivity.this).inflate(R.layout.popup_shop_sort, null, false);
            // A background drawable is set so that, with outside touch enabled, a tap outside the
            // popup dismisses it on older Android versions as well.
            popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(true);
            // Focusable, so the popup takes key events and the back key closes it.
            popupWindow.setFocusable(true);
            popupWindow.setContentView(v1);
            tvSortAll = (TextView) v1.findViewById(R.id.tv_sort_all);
            tvSortNew = (TextView) v1.findViewById(R.id.tv_sort_new);
            tvSortPrediction = (TextView) v1.findViewById(R.id.tv_sort_prediction);
            tvSortDeduction = (TextView) v1.findViewById(R.id.tv_sort_deduction);
            tvSortAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears all tab highlights first; the lines below then select the recommend
                    // tab again.
                    initDesc();
                    page = 1;
                    // Empty key, meaning the server's default order.
                    currentSort = "";
                    loadData(0, cat_id, "10", page + "", currentSort);
                    tvStoreRecommend.setText("综合");
                    tvStoreRecommend.setSelected(true);
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_select_btn);
                    // setCompoundDrawables draws with the bounds as given, so they have to be set
                    // first or the check mark would not appear.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                    tvSortAll.setCompoundDrawables(null, null, drawable, null);
                    tvSortNew.setCompoundDrawables(null, null, null, null);
                    tvSortPrediction.setCompoundDrawables(null, null, null, null);
                    tvSortDeduction.setCompoundDrawables(null, null, null, null);
                    tvSortAll.setSelected(true);
                    tvSortNew.setSelected(false);
                    tvSortPrediction.setSelected(false);
                    tvSortDeduction.setSelected(false);
                    // Restores the arrow on the recommend tab that was changed to ic_zh_btn when
                    // the popup opened.
                    ivScreenListDown.setImageDrawable(getResources().getDrawable(R.drawable.ic_on_btn));
                    popupWindow.dismiss();
                }
            });
            tvSortNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initDesc();
                    page = 1;
                    // Newest first.
                    currentSort = "new_desc";
                    loadData(0, cat_id, "10", page + "", currentSort);
                    tvStoreRecommend.setText("最新");
                    tvStoreRecommend.setSelected(true);
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_select_btn);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                    tvSortNew.setCompoundDrawables(null, null, drawable, null);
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
            tvSortPrediction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initDesc();
                    page = 1;
                    // The key set for the "预估" option, sent as is.
                    currentSort = "integral_desc";
                    loadData(0, cat_id, "10", page + "", currentSort);
                    tvStoreRecommend.setText("预估");
                    tvStoreRecommend.setSelected(true);
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_select_btn);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                    tvSortPrediction.setCompoundDrawables(null, null, drawable, null);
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
            tvSortDeduction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initDesc();
                    page = 1;
                    // The key set for the "抵扣" option, sent as is.
                    currentSort = "integral_money_desc";
                    loadData(0, cat_id, "10", page + "", currentSort);
                    tvStoreRecommend.setText("抵扣");
                    tvStoreRecommend.setSelected(true);
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_select_btn);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                    tvSortDeduction.setCompoundDrawables(null, null, drawable, null);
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
     * Two-column grid mode, using the item_guess_across row layout and the same bindings and click
     * behaviour as initAdapter.
     */
    private void initAcrossAdapter() {
        simpleAdapter = new SimpleAdapter<ShopGoodsBean.GoodsBean>(this, simpleDatas, R.layout.item_guess_across) {
            @Override
            protected void onBindViewHolder(ViewHolder holder, final ShopGoodsBean.GoodsBean data, int position) {
                Glide.with(GoodsClassificationActivity.this)
                        .load(data.getPic_url())
                        .centerCrop()
                        .placeholder(R.drawable.img_place_def)
                        .priority(Priority.HIGH)
                        .transform(new GlideRoundTransform(GoodsClassificationActivity.this, 5))
                        .into((ImageView) holder.getView(R.id.iv_order_picture));
                holder.setText(R.id.tv_order_name, data.getTitle());
                // The points line is shown only when is_integral is exactly "1"; for example
                // integral 100 and integral_money 5 give "100积分可抵扣5元". In every other case the
                // line is made INVISIBLE, so it still takes its space and the rows keep the same
                // height.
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
                // The empty-string concatenation turns the share value into text for setText.
                holder.setText(R.id.tv_predictive_integral, data.getShare_money() + "");
                holder.setOnClickListener(R.id.rel_item_goods_details, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the detail screen with this item's id as "goods_id".
                        Intent intent1 = new Intent(GoodsClassificationActivity.this, GoodsDetailsActivity.class);
                        intent1.putExtra("goods_id", data.getId());
                        startActivity(intent1);

                    }
                });
            }
        };
        // Add the grid spacing only once so repeated toggling doesn't stack it
        if (spacingItemDecoration == null) {
            spacingItemDecoration = new GridSpacingItemDecoration(2, 5, true);
            recyclerView.addItemDecoration(spacingItemDecoration);
        }
        // A new two-span manager is made each time, matching the two columns given to the spacing
        // decoration.
        recyclerView.setLayoutManager(new GridLayoutManager(GoodsClassificationActivity.this, 2));
        recyclerView.setAdapter(simpleAdapter);
    }

    /**
     * One-column list mode, used at startup, after every code -1 reply and when the layout toggle
     * leaves grid mode; it also sets the load-more footer on the refresh layout.
     */
    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the list does not pass nested scroll events to a scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        simpleAdapter = new SimpleAdapter<ShopGoodsBean.GoodsBean>(this, simpleDatas, R.layout.item_guess) {
            @Override
            protected void onBindViewHolder(ViewHolder holder, final ShopGoodsBean.GoodsBean data, int position) {
                Glide.with(GoodsClassificationActivity.this)
                        .load(data.getPic_url())
                        .centerCrop()
                        .placeholder(R.drawable.img_place_def)
                        .priority(Priority.HIGH)
                        .transform(new GlideRoundTransform(GoodsClassificationActivity.this, 5))
                        .into((ImageView) holder.getView(R.id.iv_order_picture));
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
                        Intent intent1 = new Intent(GoodsClassificationActivity.this, GoodsDetailsActivity.class);
                        intent1.putExtra("goods_id", data.getId());
                        startActivity(intent1);

                    }
                });
            }
        };
        // Ball-pulse footer shown during load-more, set again each time the list adapter is built.
        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        recyclerView.setAdapter(simpleAdapter);
        // Both callbacks only call the base implementation.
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
     * Issues one goods query for the given page (num is the page size, always "10" in the callers
     * shown) and sends the reply to the handler with what as the message code. It first clears the
     * highlight on all three tab labels, and the click handlers select their own tab after calling
     * it.
     */
    public void loadData(final int what, String cat_id, String num, String curpage, String sort) {
        tvStoreRecommend.setSelected(false);
        tvStoreVolume.setSelected(false);
        tvStoreAfter.setSelected(false);
        ShareManager.getManager().queryShopGoods(cat_id, num, uid, curpage, sort, new CirclesHttpCallBack<ShopGoodsBean>() {
            @Override
            public void onSuccess(ShopGoodsBean entry, String msg) {
                // The reply is handed to the handler, which applies it to simpleDatas and the
                // adapter.
                Message message = handler.obtainMessage();
                message.what = what;
                message.obj = entry;
                handler.sendMessage(message);
            }

            @Override
            public void onFail(String error, String msg) {
                // Only a load-more failure changes state, by undoing its page increment; other
                // failures keep the current list and page.
                if (what == 1) {
                    page--;
                }
            }
        });
    }

    /**
     * Handles the back button, the three sort tabs and the layout toggle.
     */
    @OnClick({R.id.iv_back, R.id.linstore_recommend_on, R.id.lin_store_volume_on, R.id.ll_store_after_on, R.id.lin_other_desc_on})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lin_other_desc_on:
                // Switches between the two adapters; ivOtherDesc is selected only in list mode.
                // Because both wrap simpleDatas, the same items appear in the new layout without a
                // request.
                if (isAcross) {
                    initAdapter();
                    ivOtherDesc.setSelected(true);
                } else {
                    initAcrossAdapter();
                    ivOtherDesc.setSelected(false);
                }
                isAcross = !isAcross;
                break;
            case R.id.lin_store_volume_on:
                initDesc();
                // The sales tab cycles through descending and ascending: from any other key the
                // first tap gives volume_desc with a down arrow, the next gives volume_asc with an
                // up arrow, and a third gives volume_desc again because volume_asc is not
                // volume_desc.
                if ("volume_desc".equals(currentSort)) {
                    currentSort = "volume_asc";
                    ivStoreVolume.setImageDrawable(getResources().getDrawable(R.drawable.ic_up_btn));
                } else {
                    currentSort = "volume_desc";
                    ivStoreVolume.setImageDrawable(getResources().getDrawable(R.drawable.ic_down_btn));
                }
                // A sort change always starts again from page 1.
                page = 1;
                loadData(0, cat_id, "10", page + "", currentSort);
                tvStoreVolume.setSelected(true);
                break;
            case R.id.linstore_recommend_on:
                initDesc();
                // On Android 7.0 (API 24) only, the popup is placed at window coordinates under
                // the tab; every other version uses showAsDropDown.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                    int[] location = new int[2];

                    // Position the popup below the anchor using its coordinates in the window
                    linstoreRecommendOn.getLocationInWindow(location);
                    popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, location[1] + view.getHeight() + 0);
                } else {
                    popupWindow.showAsDropDown(view);

                }
                // The tab shows ic_zh_btn while the menu is open. Opening it changes neither
                // currentSort nor the items; only choosing an option reloads.
                ivScreenListDown.setImageDrawable(getResources().getDrawable(R.drawable.ic_zh_btn));

                break;
            case R.id.ll_store_after_on:
                initDesc();
                // Price uses the same cycle as sales volume: price_desc with a down arrow first,
                // then price_asc with an up arrow, then descending again.
                if ("price_desc".equals(currentSort)) {
                    currentSort = "price_asc";
                    ivStoreAfter.setImageDrawable(getResources().getDrawable(R.drawable.ic_up_btn));
                } else {
                    currentSort = "price_desc";
                    ivStoreAfter.setImageDrawable(getResources().getDrawable(R.drawable.ic_down_btn));
                }
                page = 1;
                loadData(0, cat_id, "10", page + "", currentSort);
                tvStoreAfter.setSelected(true);
                break;
        }
    }

    /**
     * Tab state for the default order: the "综合" tab highlighted with ic_zh_btn, sales and price
     * neutral. It is applied when a code -1 reply arrives.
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
     * Neutral state for all three tabs, applied before each sort the user picks; the caller then
     * highlights its own tab and arrow.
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
