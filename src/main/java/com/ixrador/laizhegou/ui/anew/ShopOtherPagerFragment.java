/*
 * Shows one shop category page: a grid of sub-category labels above a goods list that can be
 * sorted, paged and switched between a one-column list and a two-column grid. When the fragment
 * becomes visible it builds the list adapter, the sort popup and the listeners, then asks
 * ShareManager.queryShopGoods for page 1. Each response is posted to a Handler whose message code
 * decides whether the goods replace or extend the shared simpleDatas list. The fields page and
 * currentSort carry the paging and sort state between the header buttons, the popup,
 * pull-to-refresh and load-more, and each new sort restarts at page 1. The sort header exists
 * twice, an inline copy and a pinned top copy, and a scroll listener shows whichever suits the
 * scroll position.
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
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.torbeza.model.widgets.androidkun.adapter.MultiTypeAdapter;
import com.torbeza.model.widgets.androidkun.adapter.ViewHolder;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.ui.ShareManager;
import com.ixrador.laizhegou.ui.adapter.anew.LabelAdapter;
import com.ixrador.laizhegou.ui.adapter.anew.SimpleAdapter;
import com.ixrador.laizhegou.ui.bean.ShopGoodsBean;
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

/**
 * @desc: 店铺 其他内页
 */
public class ShopOtherPagerFragment extends BaseFragment {

    /**
     * Inline sort header views; the fields ending in Top are their copies in the pinned header,
     * and refreshDesc and initDesc set both copies together.
     */
    @BindView(R.id.tv_store_recommend)
    TextView tvStoreRecommend;
    @BindView(R.id.iv_screen_list_down)
    ImageView ivScreenListDown;
    @BindView(R.id.iv_store_volume)
    ImageView ivStoreVolume;
    @BindView(R.id.tv_store_volume)
    TextView tvStoreVolume;
    @BindView(R.id.iv_store_after)
    ImageView ivStoreAfter;
    @BindView(R.id.tv_store_after)
    TextView tvStoreAfter;
    @BindView(R.id.ll_head_desc)
    LinearLayout llHeadDesc;
    /**
     * Sub-category label grid, filled from the cate list of a response whenever that list is
     * present.
     */
    @BindView(R.id.recyclerViewType)
    RecyclerView recyclerViewType;
    /**
     * Goods list; its layout manager and adapter are replaced whenever the list/grid layout is
     * toggled.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_other_desc)
    ImageView ivOtherDesc;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_store_list_up_top)
    ImageView ivStoreListUpTop;
    @BindView(R.id.iv_store_list_up)
    ImageView ivStoreListUp;
    @BindView(R.id.tv_store_recommend_top)
    TextView tvStoreRecommendTop;
    @BindView(R.id.iv_screen_list_down_top)
    ImageView ivScreenListDownTop;
    @BindView(R.id.iv_store_volume_top)
    ImageView ivStoreVolumeTop;
    @BindView(R.id.tv_store_volume_top)
    TextView tvStoreVolumeTop;
    @BindView(R.id.iv_store_after_top)
    ImageView ivStoreAfterTop;
    @BindView(R.id.tv_store_after_top)
    TextView tvStoreAfterTop;
    @BindView(R.id.iv_other_desc_top)
    ImageView ivOtherDescTop;
    @BindView(R.id.ll_head_desc_top)
    LinearLayout llHeadDescTop;
    ImageView ivIndexTop;
    @BindView(R.id.linstore_recommend_on)
    LinearLayout linstoreRecommendOn;
    @BindView(R.id.lin_store_volume_on)
    LinearLayout linStoreVolumeOn;
    @BindView(R.id.ll_store_after_on)
    LinearLayout llStoreAfterOn;
    @BindView(R.id.lin_other_desc_on)
    LinearLayout linOtherDescOn;
    @BindView(R.id.linstore_recommend_on_top)
    LinearLayout linstoreRecommendOnTop;
    @BindView(R.id.lin_store_volume_on_top)
    LinearLayout linStoreVolumeOnTop;
    @BindView(R.id.ll_store_after_on_top)
    LinearLayout llStoreAfterOnTop;
    @BindView(R.id.lin_other_desc_on_top)
    LinearLayout linOtherDescOnTop;
    @BindView(R.id.iv_store_list_down_top)
    ImageView ivStoreListDownTop;
    @BindView(R.id.iv_store_list_down)
    ImageView ivStoreListDown;
    private Unbinder unbinder;
    /**
     * Category id read from the fragment arguments and sent with every goods request.
     */
    private String cat_id;
    @BindView(R.id.judgenestedScrollView)
    JudgeNestedScrollView judgenestedScrollView;
    private boolean hasCreateView;
    /**
     * Sort popup, built once by initPopupWindow and reused; the four tvSort fields below stay null
     * until it is built.
     */
    private PopupWindow popupWindow;
    private TextView tvSortAll;
    private TextView tvSortNew;
    private TextView tvSortPrediction;
    private TextView tvSortDeduction;
    /**
     * Receives each goods response; msg.what tells how the goods are merged: -1 for the first load
     * or a pull refresh, 0 for a new sort, 1 for the next page.
     */
    private Handler handler;
    private SimpleAdapter<ShopGoodsBean.GoodsBean> simpleAdapter;
    /**
     * Backing list shared by both the list and the grid adapter, so switching layout keeps the
     * loaded goods and the current page.
     */
    private ArrayList<ShopGoodsBean.GoodsBean> simpleDatas;
    /**
     * Empty means the default order; other values are the sort keys sent to the server, such as
     * volume_desc or price_asc.
     */
    private String currentSort = ""; // 当前排序方式
    /**
     * False while the one-column list is shown, true while the two-column grid is shown.
     */
    private boolean isAcross = false;
    /**
     * 1-based number of the last page requested; load-more increments it before asking and the
     * failure callback rolls it back.
     */
    private int page;
    private LabelAdapter<ShopGoodsBean.CateBean> mAdapter;
    /**
     * User id read once in onCreateView and passed with every request.
     */
    private String uid;

    {
        simpleDatas = new ArrayList<>();
    }

    public ShopOtherPagerFragment() {
    }

    /**
     * Stores the category id in the arguments Bundle rather than a field, so the framework
     * restores it when it recreates the fragment and onCreateView can read it back.
     */
    public static ShopOtherPagerFragment newInstance(String cat_id) {
        Bundle args = new Bundle();
        args.putString("cat_id", cat_id);
        ShopOtherPagerFragment fragment = new ShopOtherPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params from the XML are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.fragment_shop_other, null);
        // Binding must come before any use of the @BindView fields; unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // Without arguments cat_id stays null.
        if (bundle != null) {
            cat_id = bundle.getString("cat_id");
        }
        uid = SpUtils.getString(App.getApp(), "uid");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisibleToUser) {
        super.onFragmentVisibleChange(isVisibleToUser);
        // All setup runs each time the page becomes visible: the adapter, listeners and handler
        // are recreated and paging and sort start over, while the popup is built only on the first
        // pass.
        if (isVisibleToUser) {
            initAdapter();
            page = 1;
            currentSort = "";
            // Code -1 makes the handler reset the header to its default state and replace the
            // list.
            loadData(-1, cat_id, "10", page + "", "");
            // These selections come after loadData because loadData first clears the selected
            // state of the three header labels.
            ivOtherDesc.setSelected(true);
            tvStoreRecommend.setSelected(true);
            initPopupWindow();
            // Relies on initPopupWindow on the line above, which is where tvSortAll is assigned.
            tvSortAll.setSelected(true);
            smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // Pull refresh always asks for page 1 with no sort; its -1 code makes the
                    // handler reset the header to the "综合" state, so the active sort is dropped
                    // too and load-more follows the same order.
                    page = 1;
                    currentSort = "";
                    loadData(-1, cat_id, "10", page + "", "");
                    smartRefreshLayout.finishRefresh();
                }
            });
            smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshlayout) {
                    // Advances before the request; a failure undoes it, e.g. page 3 failing sets
                    // page back to 2, so the next swipe asks for 3 again. The current sort is
                    // kept, and code 1 makes the goods append.
                    page++;
                    loadData(1, cat_id, "10", page + "", currentSort);
                    // Both finish calls run at once, not when the response arrives, so the spinner
                    // stops before the new data shows.
                    smartRefreshLayout.finishLoadmore();
                }
            });

            // The no-argument Handler binds to the Looper of the thread running this setup, so
            // handleMessage runs there; loadData's callback reads this field when the response
            // arrives, so it has to be assigned by then.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // A response can arrive after onDestroyView has unbound the views; the null
                    // check on a bound view drops it then.
                    if (recyclerViewType == null) {
                        return;
                    }
                    ShopGoodsBean shopGoodsBean = (ShopGoodsBean) msg.obj;
                    if (shopGoodsBean != null) {
                        if (shopGoodsBean.getCate() != null) {
                            List<ShopGoodsBean.CateBean> cateBeans = shopGoodsBean.getCate();
                            // Column count follows the number of categories: 10 gives 5 columns in
                            // 2 rows, 8 gives 4 columns in 2 rows.
                            recyclerViewType.setLayoutManager(new GridLayoutManager(getActivity(), cateBeans.size() > 8 ? 5 : 4));
                            // A new label adapter is built for each response that carries
                            // categories, including load-more pages.
                            mAdapter = new LabelAdapter<ShopGoodsBean.CateBean>(getActivity(), R.layout.item_index_label, cateBeans) {
                                @Override
                                protected void onBindViewHolder(ViewHolder holder, ShopGoodsBean.CateBean data, int position) {
                                    holder.setText(R.id.tv_item_label, data.getName());
                                    Glide.with(getActivity()).load(data.getPic_url()).into((ImageView) holder.getView(R.id.iv_item_label));
                                }
                            };
                            recyclerViewType.setAdapter(mAdapter);
                            mAdapter.setItemClickListener(new MultiTypeAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    Intent intent = new Intent(getActivity(), GoodsClassificationActivity.class);
                                    // A tap opens the category's own goods page with its id and
                                    // name.
                                    intent.putExtra("cat_id", cateBeans.get(position).getId());
                                    intent.putExtra("title", cateBeans.get(position).getName());
                                    startActivity(intent);
                                }
                            });
                        }
                        if (shopGoodsBean.getGoods() != null) {
                            List<ShopGoodsBean.GoodsBean> goods = shopGoodsBean.getGoods();
                            // -1 resets the header and replaces the list, 0 replaces, 1 appends,
                            // and any other code replaces.
                            switch (msg.what) {
                                case -1:
                                    refreshDesc();
                                    simpleDatas.clear();
                                    simpleDatas.addAll(goods);
                                    simpleAdapter.notifyDataSetChanged();
                                    break;
                                case 0:
                                    simpleDatas.clear();
                                    simpleDatas.addAll(goods);
                                    simpleAdapter.notifyDataSetChanged();
                                    break;
                                case 1:
                                    // Append only, e.g. 10 items shown plus a page of 10 gives 20;
                                    // items are not checked against those already listed.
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

                }
            };
            // Compares the window y of the inline header with that of the pinned one: once the
            // inline header reaches or passes above it, e.g. inline y 180 against pinned y 200,
            // the pinned copy shows and the inline one turns INVISIBLE, keeping its space so
            // content below does not jump; otherwise the pinned copy goes GONE.
            judgenestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                    int[] topLocation = new int[2];
                    llHeadDescTop.getLocationInWindow(topLocation); // 获取topView在窗口的坐标
                    int[] descLocation = new int[2];
                    llHeadDesc.getLocationInWindow(descLocation); // 获取headView在窗口的坐标
                    if (descLocation[1] <= topLocation[1]) {
                        llHeadDescTop.setVisibility(View.VISIBLE);
                        llHeadDesc.setVisibility(View.INVISIBLE);
                    } else {
                        llHeadDescTop.setVisibility(View.GONE);
                        llHeadDesc.setVisibility(View.VISIBLE);
                    }
                }
            });

        }

    }

    /**
     * Builds the sort popup only when none exists; later calls do nothing, so the option listeners
     * are set once and act on the fragment's current fields.
     */
    private void initPopupWindow() {
        if (popupWindow == null) {
            // Full width and content height; the background drawable together with
            // outside-touchable and focusable lets a tap outside or the Back key close the popup.
            popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_shop_sort, null, false);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setContentView(view);
            tvSortAll = (TextView) view.findViewById(R.id.tv_sort_all);
            tvSortNew = (TextView) view.findViewById(R.id.tv_sort_new);
            tvSortPrediction = (TextView) view.findViewById(R.id.tv_sort_prediction);
            tvSortDeduction = (TextView) view.findViewById(R.id.tv_sort_deduction);
            // Each of the four options follows the same steps: clear the header, restart at page 1
            // with its sort key and code 0, show its name on the header label, put the check mark
            // on itself only, and close the popup.
            tvSortAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initDesc();
                    page = 1;
                    currentSort = "";
                    // Same empty sort key as a pull refresh, but code 0 leaves the header as this
                    // click sets it instead of resetting it.
                    loadData(0, cat_id, "10", page + "", currentSort);
                    tvStoreRecommend.setText("综合");
                    // Set after loadData, which clears this label's selected state on entry.
                    tvStoreRecommend.setSelected(true);
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_select_btn);
                    // setCompoundDrawables draws nothing until the drawable has bounds, so they
                    // are taken from its own size first.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                    tvSortAll.setCompoundDrawables(null, null, drawable, null);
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
                    initDesc();
                    page = 1;
                    // Sort key sent to the server for this option; load-more keeps using it
                    // through currentSort.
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
     * Switches the goods list to a two-column grid of item_guess_across rows over the same
     * simpleDatas, so the items already loaded stay and paging continues from the current page;
     * the spacing decoration added here is removed again by initAdapter.
     */
    private void initAcrossAdapter() {
        simpleAdapter = new SimpleAdapter<ShopGoodsBean.GoodsBean>(getActivity(), simpleDatas, R.layout.item_guess_across) {
            @Override
            protected void onBindViewHolder(ViewHolder holder, ShopGoodsBean.GoodsBean data, int position) {
                Glide.with(getActivity()).load(data.getPic_url()).placeholder(R.drawable.img_place_def).into((ImageView) holder.getView(R.id.iv_order_picture));
                holder.setText(R.id.tv_order_name, data.getTitle());

                // Only goods flagged "1" show the points line, e.g. integral 100 and
                // integral_money 5 give "100积分可抵扣5元"; others hide it with INVISIBLE, which keeps
                // the row height the same.
                if ("1".equals(data.getIs_integral())) {
                    holder.setVisible(R.id.tv_integration, true);
                    holder.setText(R.id.tv_integration, data.getIntegral() + "积分可抵扣" + data.getIntegral_money()+ "元");
                } else {
                    holder.getView(R.id.tv_integration).setVisibility(View.INVISIBLE);
                }
                holder.setText(R.id.tv_original_price, "原价 ¥ " + data.getMarket_price());
                holder.setText(R.id.tv_sales, "月销" + data.getSales_volume());
                holder.setText(R.id.tv_price, "¥ " + data.getPrice());
                holder.setVisible(R.id.lin_prediction_integral, true);
                holder.setText(R.id.tv_predictive_integral,  data.getShare_money() + "");
                // A tap on the row opens the goods details with this item's id.
                holder.setOnClickListener(R.id.rel_item_goods_details, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                        intent.putExtra("goods_id", data.getId());
                        startActivity(intent);
                    }
                });
            }
        };
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 5, true));
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(simpleAdapter);

    }

    /**
     * Switches the goods list to one column of item_guess rows with a fresh adapter over the same
     * simpleDatas; it runs on each visible change and when the grid is toggled off.
     */
    private void initAdapter() {
        // Only the grid adds a decoration; the list drops it, so toggling does not pile them up.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list sits inside the outer scroll view, so its own nested scrolling is off and the
        // outer view scrolls the whole page.
        recyclerView.setNestedScrollingEnabled(false);
        simpleAdapter = new SimpleAdapter<ShopGoodsBean.GoodsBean>(getActivity(), simpleDatas, R.layout.item_guess) {
            @Override
            protected void onBindViewHolder(ViewHolder holder, ShopGoodsBean.GoodsBean data, int position) {
                Glide.with(getActivity()).load(data.getPic_url()).placeholder(R.drawable.img_place_def).into((ImageView) holder.getView(R.id.iv_order_picture));
                holder.setText(R.id.tv_order_name, data.getTitle());

                if ("1".equals(data.getIs_integral())) {
                    holder.setVisible(R.id.tv_integration, true);
                    holder.setText(R.id.tv_integration, data.getIntegral() + "积分可抵扣" + data.getIntegral_money()+ "元");
                } else {
                    holder.getView(R.id.tv_integration).setVisibility(View.INVISIBLE);
                }
                holder.setText(R.id.tv_original_price, "原价 ¥ " + data.getMarket_price());
                holder.setText(R.id.tv_sales, "月销" + data.getSales_volume());
                holder.setText(R.id.tv_price, "¥ " + data.getPrice());
                holder.setVisible(R.id.lin_prediction_integral, true);
                holder.setText(R.id.tv_predictive_integral,  data.getShare_money() + "");
                holder.setOnClickListener(R.id.rel_item_goods_details, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                        intent.putExtra("goods_id", data.getId());
                        startActivity(intent);
                    }
                });
            }
        };
        // Footer shown while SmartRefreshLayout loads the next page.
        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));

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
     * Sends one goods query and hands the result to the handler with the given code. The three
     * header labels are unselected first, so callers set the active label after calling. limit and
     * page travel as strings, e.g. "10" and "2".
     */
    public void loadData(int what, String cat_id, String limit, String page, String sort) {
        tvStoreRecommend.setSelected(false);
        tvStoreVolume.setSelected(false);
        tvStoreAfter.setSelected(false);
        ShareManager.getManager().queryShopGoods(cat_id, limit, uid, page, sort, new CirclesHttpCallBack<ShopGoodsBean>() {
            @Override
            public void onSuccess(ShopGoodsBean shopGoodsBean, String message) {
                // 得到消息
                Message msg = handler.obtainMessage();
                // The code passes through unchanged so handleMessage can choose between replace,
                // append and header reset.
                msg.what = what;
                msg.obj = shopGoodsBean;
                // 发送消息
                handler.sendMessage(msg);
            }

            @Override
            public void onFail(String code, String message) {
                // Only a failed load-more undoes its page++; a failed first load or sort change
                // leaves page at 1 and the list as it was.
                if (what == 1) {
                    ShopOtherPagerFragment.this.page--;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound fields are null, which handleMessage checks before touching
        // views.
        unbinder.unbind();
    }

    /**
     * Handles both copies of the sort header: recommend opens the sort popup, volume and price
     * toggle between descending and ascending, and the last button switches between list and grid.
     */
    @OnClick({R.id.linstore_recommend_on, R.id.lin_store_volume_on, R.id.ll_store_after_on, R.id.lin_other_desc_on,
            R.id.linstore_recommend_on_top, R.id.lin_store_volume_on_top, R.id.ll_store_after_on_top, R.id.lin_other_desc_on_top
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linstore_recommend_on:
                initDesc();
                // On API level 24 only, the popup is shown at absolute window coordinates just
                // below the inline recommend row, at its window y plus the clicked view's height;
                // other levels anchor it under the clicked view.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                    int[] location = new int[2];
                    linstoreRecommendOn.getLocationInWindow(location);
                    int y = location[1] + view.getHeight();
                    popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, y + 0);
                } else {
                    popupWindow.showAsDropDown(view);
                }
                // Changed after initDesc, which has just set this icon to the neutral one.
                ivScreenListDown.setImageDrawable(getResources().getDrawable(R.drawable.ic_zh_btn));
                break;
            case R.id.lin_store_volume_on:
                initDesc();
                // A second tap on volume flips descending to ascending; from any other sort,
                // ascending included, it starts at descending, e.g. "" → volume_desc → volume_asc
                // → volume_desc.
                if ("volume_desc".equals(currentSort)) {
                    currentSort = "volume_asc";
                    ivStoreVolume.setImageDrawable(getResources().getDrawable(R.drawable.ic_up_btn));
                } else {
                    currentSort = "volume_desc";
                    ivStoreVolume.setImageDrawable(getResources().getDrawable(R.drawable.ic_down_btn));
                }
                page = 1;
                loadData(0, cat_id, "10", page + "", currentSort);
                // Set after loadData because loadData clears it.
                tvStoreVolume.setSelected(true);
                break;
            case R.id.ll_store_after_on:
                initDesc();
                // Same toggle as volume with the price keys; coming from a volume sort it always
                // starts at price_desc.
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
            case R.id.lin_other_desc_on:
                // isAcross is read before it flips: true means the grid is showing, so the list is
                // rebuilt.
                if (isAcross) {
                    initAdapter();
                    ivOtherDesc.setSelected(true);
                } else {
                    initAcrossAdapter();
                    ivOtherDesc.setSelected(false);
                }
                isAcross = !isAcross;
                break;
            // The pinned copies repeat the inline actions but change only their own arrow icons
            // and do not call initDesc first.
            case R.id.linstore_recommend_on_top:
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                    int[] location = new int[2];
                    linstoreRecommendOn.getLocationInWindow(location);
                    int y = location[1] + view.getHeight();
                    popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, y + 0);
                } else {
                    popupWindow.showAsDropDown(view);
                }
                ivScreenListDownTop.setImageDrawable(getResources().getDrawable(R.drawable.ic_zh_btn));
                break;
            case R.id.lin_store_volume_on_top:
                if ("volume_desc".equals(currentSort)) {
                    currentSort = "volume_asc";
                    ivStoreVolumeTop.setImageDrawable(getResources().getDrawable(R.drawable.ic_up_btn));
                } else {
                    currentSort = "volume_desc";
                    ivStoreVolumeTop.setImageDrawable(getResources().getDrawable(R.drawable.ic_down_btn));
                }
                page = 1;
                loadData(0, cat_id, "10", page + "", currentSort);
                tvStoreVolume.setSelected(true);
                break;
            case R.id.ll_store_after_on_top:
                if ("price_desc".equals(currentSort)) {
                    currentSort = "price_asc";
                    ivStoreAfterTop.setImageDrawable(getResources().getDrawable(R.drawable.ic_up_btn));
                } else {
                    currentSort = "price_desc";
                    ivStoreAfterTop.setImageDrawable(getResources().getDrawable(R.drawable.ic_down_btn));
                }
                page = 1;
                loadData(0, cat_id, "10", page + "", currentSort);
                tvStoreAfter.setSelected(true);
                break;
            case R.id.lin_other_desc_on_top:
                if (isAcross) {
                    initAdapter();
                    ivOtherDesc.setSelected(true);
                } else {
                    initAcrossAdapter();
                    ivOtherDesc.setSelected(false);
                }
                isAcross = !isAcross;
                break;
        }
    }

    /**
     * Puts both header copies into the default state: recommend label selected with its icon,
     * volume and price labels cleared with neutral icons; called when a -1 response arrives.
     */
    private void refreshDesc() {
        ivScreenListDown.setImageDrawable(getResources().getDrawable(R.drawable.ic_zh_btn));
        tvStoreRecommend.setSelected(true);
        ivStoreVolume.setImageDrawable(getResources().getDrawable(R.drawable.ic_def_btn));
        tvStoreVolume.setSelected(false);
        ivStoreAfter.setImageDrawable(getResources().getDrawable(R.drawable.ic_def_btn));
        tvStoreAfter.setSelected(false);
        ivScreenListDownTop.setImageDrawable(getResources().getDrawable(R.drawable.ic_zh_btn));
        tvStoreRecommendTop.setSelected(true);
        ivStoreVolumeTop.setImageDrawable(getResources().getDrawable(R.drawable.ic_def_btn));
        tvStoreVolumeTop.setSelected(false);
        ivStoreAfterTop.setImageDrawable(getResources().getDrawable(R.drawable.ic_def_btn));
        tvStoreAfterTop.setSelected(false);
    }

    /**
     * Clears both header copies to neutral, every label unselected and every icon neutral, so the
     * handler for the next sort can mark only its own button.
     */
    private void initDesc() {
        ivScreenListDown.setImageDrawable(getResources().getDrawable(R.drawable.ic_def_btn));
        tvStoreRecommend.setSelected(false);
        ivStoreVolume.setImageDrawable(getResources().getDrawable(R.drawable.ic_def_btn));
        tvStoreVolume.setSelected(false);
        ivStoreAfter.setImageDrawable(getResources().getDrawable(R.drawable.ic_def_btn));
        tvStoreAfter.setSelected(false);
        ivScreenListDownTop.setImageDrawable(getResources().getDrawable(R.drawable.ic_def_btn));
        tvStoreRecommendTop.setSelected(false);
        ivStoreVolumeTop.setImageDrawable(getResources().getDrawable(R.drawable.ic_def_btn));
        tvStoreVolumeTop.setSelected(false);
        ivStoreAfterTop.setImageDrawable(getResources().getDrawable(R.drawable.ic_def_btn));
        tvStoreAfterTop.setSelected(false);
    }

}
