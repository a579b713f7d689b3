/*
 * Shows a paged, sortable list of points-mall goods inside a pull-to-refresh and load-more layout,
 * and can switch between a one-column list and a two-column grid. Every fetch goes through
 * loadData, which calls ShareManager.integralGoods and passes the result to a Handler. The
 * message's what code decides whether the shared simpleDatas list is replaced or appended before
 * the adapter is notified. The fields page and currentSort carry the paging position and the sort
 * key between the header tabs, the sort popup and the refresh callbacks. initPopupWindow must run
 * before anything touches the tvSort views, since they are only assigned when the popup is
 * inflated.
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
import com.torbeza.model.widgets.androidkun.adapter.ViewHolder;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.ui.ShareManager;
import com.ixrador.laizhegou.ui.adapter.anew.SimpleAdapter;
import com.ixrador.laizhegou.ui.bean.IntegrationMallBean;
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
 * 积分商城
 */
public class IntegrationMallActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rel_title)
    RelativeLayout relTitle;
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
    ImageView ivStoreListUp, ivStoreListDown;
    @BindView(R.id.ll_store_after_on)
    LinearLayout llStoreAfterOn;
    @BindView(R.id.iv_other_desc)
    ImageView ivOtherDesc;
    @BindView(R.id.lin_other_desc_on)
    LinearLayout linOtherDescOn;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_head_desc)
    LinearLayout llHeadDesc;
    @BindView(R.id.lin_no_data)
    LinearLayout linNoData;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Both adapter variants are built over this same list, so switching layout keeps the loaded
     * goods without fetching them again.
     */
    private SimpleAdapter<IntegrationMallBean.GoodsBean> simpleAdapter;
    private ArrayList<IntegrationMallBean.GoodsBean> simpleDatas = new ArrayList<>();
    /**
     * Sort key sent with each request. Empty means the comprehensive order; otherwise it holds one
     * of the keys set by the popup or the sales and price tabs, such as volume_desc or price_asc.
     */
    private String currentSort = "";
    private PopupWindow popupWindow;
    /**
     * True while the two-column grid adapter is installed; flipped by the layout button in
     * onViewClicked.
     */
    private boolean isAcross = false;
    private TextView tvSortAll, tvSortNew, tvSortPrediction, tvSortDeduction;
    private Handler handler;
    /**
     * One-based number of the last requested page. Every refresh or sort change resets it to 1,
     * and load-more advances it.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integration_mall);
        // Binding must come before initView, because every annotated view field stays null until
        // ButterKnife fills it here.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * The popup is created before tvSortAll is marked selected because the sort option views exist
     * only after initPopupWindow inflates them.
     */
    private void initView() {
        ivOtherDesc.setSelected(true);
        tvStoreRecommend.setSelected(true);
        initPopupWindow();
        tvSortAll.setSelected(true);
        initAdapter();
        page = 1;
        // First page, requested with what -1 and no sort key; the handler appends it to the still
        // empty list.
        loadData(-1, "10", "" + page, "");
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 with the current sort and uses what 0, so the
                // handler replaces the list instead of appending to it.
                page = 1;
                loadData(0, "10", "" + page, currentSort);
                // The refresh indicator is closed as soon as the request is issued, not when the
                // response arrives.
                IntegrationMallActivity.this.refreshLayout.finishRefresh(); //完成刷新
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more advances page before requesting it. loadData's failure path decrements
                // it again, so a failed page is asked for once more on the next load-more.
                page++;
                loadData(1, "10", "" + page, currentSort);
                IntegrationMallActivity.this.refreshLayout.finishLoadmore();
            }
        });

        // A Handler built with the no-argument constructor uses the looper of the creating thread,
        // here the main thread in onCreate, so list and adapter changes happen there whatever
        // thread the network callback runs on.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                IntegrationMallBean bean = (IntegrationMallBean) msg.obj;
                // A null bean or a null goods list leaves the current items untouched, so such a
                // response does not clear the screen.
                if (bean != null && bean.getGoods() != null) {
                    List<IntegrationMallBean.GoodsBean> goods = bean.getGoods();
                    switch (msg.what) {
                        // Codes -1 and 1 append; 0 and any other code replace. For example, after
                        // a first load of 10 items a load-more of 10 gives 20, while a refresh
                        // that returns 10 leaves exactly 10.
                        case -1:
                            simpleDatas.addAll(goods);
                            simpleAdapter.notifyDataSetChanged();
                            break;
                        case 0:
                            simpleDatas.clear();
                            simpleDatas.addAll(goods);
                            simpleAdapter.notifyDataSetChanged();
                            break;
                        case 1:
                            simpleDatas.addAll(goods);
                            simpleAdapter.notifyDataSetChanged();
                            break;
                        default:
                            simpleDatas.clear();
                            simpleDatas.addAll(goods);
                            simpleAdapter.notifyDataSetChanged();
                            break;
                    }
                }
            }
        };
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        // Single-column mode, used at start-up and when switching back from the grid.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        // Binds each goods row from item_guess; the grid variant binds the same fields into
        // item_guess_across.
        simpleAdapter = new SimpleAdapter<IntegrationMallBean.GoodsBean>(IntegrationMallActivity.this, simpleDatas, R.layout.item_guess) {
            @Override
            protected void onBindViewHolder(ViewHolder holder, final IntegrationMallBean.GoodsBean data, int position) {
                Glide.with(IntegrationMallActivity.this)
                        .load(data.getPic_url())
                        .placeholder(R.drawable.img_place_def)
                        .into((ImageView) holder.getView(R.id.iv_order_picture));
                holder.setText(R.id.tv_order_name, data.getTitle());
                // Only goods whose is_integral is the string "1" show the points deduction line.
                // For example, integral 100 and integral_money 5 give "100积分可抵扣5元". Other rows set
                // it INVISIBLE, which keeps its space, and because both branches set visibility a
                // recycled row never keeps a stale state.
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
                // Tapping a row opens GoodsDetailsActivity and passes the goods id under the extra
                // key goods_id.
                holder.setOnClickListener(R.id.rel_item_goods_details, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(IntegrationMallActivity.this, GoodsDetailsActivity.class);
                        intent.putExtra("goods_id", data.getId());
                        startActivity(intent);
                    }
                });
            }
        };
        // Load-more footer with a ball-pulse animation that scales as it is pulled.
        refreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        recyclerView.setAdapter(simpleAdapter);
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
     * 初始化跨列Adapter
     */
    private void initAcrossAdapter() {
        // Grid mode reuses simpleDatas with the item_guess_across layout. Installing a new adapter
        // makes every row rebind with that layout.
        simpleAdapter = new SimpleAdapter<IntegrationMallBean.GoodsBean>(IntegrationMallActivity.this, simpleDatas, R.layout.item_guess_across) {
            @Override
            protected void onBindViewHolder(ViewHolder holder, final IntegrationMallBean.GoodsBean data, int position) {
                Glide.with(IntegrationMallActivity.this)
                        .load(data.getPic_url())
                        .placeholder(R.drawable.img_place_def)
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
                        Intent intent = new Intent(IntegrationMallActivity.this, GoodsDetailsActivity.class);
                        intent.putExtra("goods_id", data.getId());
                        startActivity(intent);
                    }
                });
            }
        };
        // A span count of 2 in the decoration matches the two-column GridLayoutManager set next.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 5, true));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(simpleAdapter);
    }

    /**
     * 创建PopupWindow
     */
    private void initPopupWindow() {
        // The popup and its four option views are created only once; later calls do nothing.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View view = LayoutInflater.from(this).inflate(R.layout.popup_shop_sort, null, false);
            // A transparent background, together with outside-touchable and focusable, lets a tap
            // outside the popup or the back key dismiss it.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setContentView(view);
            // UI组件
            tvSortAll = view.findViewById(R.id.tv_sort_all);
            tvSortNew = view.findViewById(R.id.tv_sort_new);
            tvSortPrediction = view.findViewById(R.id.tv_sort_prediction);
            tvSortDeduction = view.findViewById(R.id.tv_sort_deduction);
            // 点击事件
            tvSortAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each option follows the same steps. It resets to page 1, stores its sort key
                    // and reloads with what 0 so the list is replaced. Then it labels the header
                    // tab, moves the check mark to itself and clears it from the others, restores
                    // the header arrow and dismisses the popup. Selecting the header tab must come
                    // after loadData, which clears the selection of all three header tabs.
                    page = 1;
                    currentSort = "";
                    loadData(0, "10", "" + page, currentSort);
                    tvStoreRecommend.setText("综合");
                    tvStoreRecommend.setSelected(true);
                    Drawable mDrawable = IntegrationMallActivity.this.getResources().getDrawable(R.drawable.ic_select_btn);
                    // setCompoundDrawables draws with the drawable's own bounds, so the bounds are
                    // set first from its intrinsic width and minimum height; without them the
                    // check mark would have no size.
                    mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getMinimumHeight());
                    tvSortAll.setCompoundDrawables(null, null, mDrawable, null);
                    tvSortNew.setCompoundDrawables(null, null, null, null);
                    tvSortPrediction.setCompoundDrawables(null, null, null, null);
                    tvSortDeduction.setCompoundDrawables(null, null, null, null);
                    tvSortAll.setSelected(true);
                    tvSortNew.setSelected(false);
                    tvSortPrediction.setSelected(false);
                    tvSortDeduction.setSelected(false);
                    ivScreenListDown.setImageDrawable(getResources().getDrawable(R.drawable.ic_on_btn));
                    popupWindow.dismiss();
                }
            });
            tvSortNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page = 1;
                    currentSort = "new_desc";
                    loadData(0, "10", "" + page, currentSort);
                    tvStoreRecommend.setText("最新");
                    tvStoreRecommend.setSelected(true);
                    Drawable mDrawable = IntegrationMallActivity.this.getResources().getDrawable(R.drawable.ic_select_btn);
                    mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getMinimumHeight());
                    tvSortNew.setCompoundDrawables(null, null, mDrawable, null);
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
                    page = 1;
                    currentSort = "integral_desc";
                    loadData(0, "10", "" + page, currentSort);
                    tvStoreRecommend.setText("预估");
                    tvStoreRecommend.setSelected(true);
                    Drawable mDrawable = IntegrationMallActivity.this.getResources().getDrawable(R.drawable.ic_select_btn);
                    mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getMinimumHeight());
                    tvSortPrediction.setCompoundDrawables(null, null, mDrawable, null);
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
                    page = 1;
                    currentSort = "integral_money_desc";
                    loadData(0, "10", "" + page, currentSort);
                    tvStoreRecommend.setText("抵扣");
                    tvStoreRecommend.setSelected(true);
                    Drawable mDrawable = IntegrationMallActivity.this.getResources().getDrawable(R.drawable.ic_select_btn);
                    mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getMinimumHeight());
                    tvSortDeduction.setCompoundDrawables(null, null, mDrawable, null);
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
     * @param what     消息类型：-1 首次加载，0 刷新，1 加载更多
     * @param pageSize 每页数量
     * @param page     页码
     * @param sort     排序方式
     */
    public void loadData(final int what, String pageSize, String page, String sort) {
        // Clears the selected state of the three header tabs first. Callers that select a tab do
        // so after calling, so only that tab stays highlighted.
        tvStoreRecommend.setSelected(false);
        tvStoreVolume.setSelected(false);
        tvStoreAfter.setSelected(false);

        // Page size and page number travel as strings. The what code is captured by the callback
        // and copied into the handler message.
        ShareManager.getManager().integralGoods(pageSize, page, sort,
                new CirclesHttpCallBack<IntegrationMallBean>() {
                    @Override
                    public void onSuccess(IntegrationMallBean bean, String msg) {
                        // Passing the result through the handler moves list updates onto the
                        // handler's thread.
                        Message message = handler.obtainMessage();
                        message.what = what;
                        message.obj = bean;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        // Only a failed load-more undoes its page++. For example, if page 3 fails,
                        // page goes back to 2 and the next pull asks for 3 again. A failed first
                        // load or refresh changes nothing, and the list stays as it was.
                        if (what == 1) {
                            IntegrationMallActivity.this.page--;
                        }
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.lin_other_desc_on, R.id.lin_store_volume_on, R.id.linstore_recommend_on, R.id.ll_store_after_on})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lin_other_desc_on:
                // Toggles between list and grid. ivOtherDesc is selected in list mode and
                // unselected in grid mode, matching the selected state initView gives it at
                // start-up.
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
                // Sales tab: pressing it while sorted by volume_desc switches to volume_asc. From
                // any other sort, including volume_asc or a price or popup sort, it goes to
                // volume_desc. Page resets to 1, and what 0 replaces the list.
                if ("volume_desc".equals(currentSort)) {
                    currentSort = "volume_asc";
                    ivStoreVolume.setImageDrawable(getResources().getDrawable(R.drawable.ic_up_btn));
                } else {
                    currentSort = "volume_desc";
                    ivStoreVolume.setImageDrawable(getResources().getDrawable(R.drawable.ic_down_btn));
                }
                page = 1;
                loadData(0, "10", "" + page, currentSort);
                tvStoreVolume.setSelected(true);
                break;
            case R.id.linstore_recommend_on:
                // On Android 7.0 (API 24) the popup is placed by hand at x 0. Its y is the
                // anchor's top in window coordinates plus its height, which puts it directly under
                // the anchor. Other versions use showAsDropDown. Here view is linstoreRecommendOn
                // itself, since that is the clicked id.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {//Android 7.0
                    int[] location = new int[2];
                    linstoreRecommendOn.getLocationInWindow(location);
                    popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, location[1] + view.getHeight() + 0);
                } else {
                    popupWindow.showAsDropDown(view);
                }
                // The header arrow changes while the popup is open; choosing any popup option sets
                // it back to ic_on_btn.
                ivScreenListDown.setImageDrawable(getResources().getDrawable(R.drawable.ic_zh_btn));
                break;
            case R.id.ll_store_after_on:
                // Price tab: from price_asc it goes to price_desc, and from any other sort to
                // price_asc, so the first press always sorts ascending.
                if ("price_asc".equals(currentSort)) {
                    currentSort = "price_desc";
                    ivStoreAfter.setImageDrawable(getResources().getDrawable(R.drawable.ic_up_btn));
                } else {
                    currentSort = "price_asc";
                    ivStoreAfter.setImageDrawable(getResources().getDrawable(R.drawable.ic_down_btn));
                }
                page = 1;
                loadData(0, "10", "" + page, currentSort);
                tvStoreAfter.setSelected(true);
                break;
        }
    }
}
