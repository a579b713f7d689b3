/*
 * Shows the goods of one category: a grid of sub-category labels above a paged goods list. The
 * user can sort the list, refresh it, load more pages and switch it between a list and a
 * two-column grid. Every fetch goes through loadData, which asks ShareManager for ten goods in the
 * current sort and posts the result, tagged with a mode code, to a main-thread Handler. That
 * handler rebuilds the category grid and then either replaces or appends to simpleDatas, the one
 * list that both goods adapters display. The fields page and currentSort are shared by
 * pull-to-refresh, load-more, the sort buttons and the sort popup, so a later load-more keeps the
 * order the user last picked.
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
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
 * Each sort control exists twice, a "_top" copy and a plain copy, and onViewClicked handles both.
 * Either copy updates the same indicator icons: ivScreenListDown, ivStoreVolume and ivStoreAfter.
 */
public class ShopOtherFragment extends Fragment {

    @BindView(R.id.iv_index_top)
    ImageView ivIndexTop;

    @BindView(R.id.lin_other_desc_on_top)
    LinearLayout linOtherDescOnTop;
    @BindView(R.id.lin_other_desc_on)
    LinearLayout linOtherDescOn;

    @BindView(R.id.iv_other_desc)
    ImageView ivOtherDesc;
    @BindView(R.id.iv_other_desc_top)
    ImageView ivOtherDescTop;
    @BindView(R.id.iv_store_list_down)
    ImageView ivStoreListDown;
    @BindView(R.id.iv_store_list_up)
    ImageView ivStoreListUp;

    @BindView(R.id.ll_head_desc)
    LinearLayout llHeadDesc;
    @BindView(R.id.ll_head_desc_top)
    LinearLayout llHeadDescTop;

    /**
     * Hosts both pull-to-refresh and load-more; onActivityCreated wires its listeners to loadData
     * with mode codes 0 and 1.
     */
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Besides showing category labels, this view doubles as the liveness check in the handler:
     * once it is null, responses are ignored.
     */
    @BindView(R.id.recyclerViewType)
    RecyclerView recyclerViewType;

    //综合,销量,价格
    @BindView(R.id.linstore_recommend_on)
    LinearLayout linstoreRecommendOn;
    @BindView(R.id.iv_screen_list_down)
    ImageView ivScreenListDown;
    @BindView(R.id.tv_store_recommend)
    TextView tvStoreRecommend;
    @BindView(R.id.lin_store_volume_on)
    LinearLayout linStoreVolumeOn;
    @BindView(R.id.tv_store_volume)
    TextView tvStoreVolume;
    @BindView(R.id.iv_store_volume)
    ImageView ivStoreVolume;
    @BindView(R.id.tv_store_after)
    TextView tvStoreAfter;
    @BindView(R.id.iv_store_after)
    ImageView ivStoreAfter;
    @BindView(R.id.ll_store_after_on)
    LinearLayout llStoreAfterOn;
    @BindView(R.id.judgenestedScrollView)
    JudgeNestedScrollView judgenestedScrollView;


    @BindView(R.id.linstore_recommend_on_top)
    LinearLayout linstoreRecommendOnTop;
    @BindView(R.id.iv_screen_list_down_top)
    ImageView ivScreenListDownTop;
    @BindView(R.id.tv_store_recommend_top)
    TextView tvStoreRecommendTop;

    @BindView(R.id.lin_store_volume_on_top)
    LinearLayout linStoreVolumeOnTop;
    @BindView(R.id.tv_store_volume_top)
    TextView tvStoreVolumeTop;
    @BindView(R.id.iv_store_volume_top)
    ImageView ivStoreVolumeTop;
    @BindView(R.id.iv_store_list_up_top)
    ImageView ivStoreListUpTop;
    @BindView(R.id.iv_store_list_down_top)
    ImageView ivStoreListDownTop;


    @BindView(R.id.ll_store_after_on_top)
    LinearLayout llStoreAfterOnTop;
    @BindView(R.id.tv_store_after_top)
    TextView tvStoreAfterTop;
    @BindView(R.id.iv_store_after_top)
    ImageView ivStoreAfterTop;


    /**
     * Goods list; initAdapter gives it a vertical list layout and initAcrossAdapter a two-column
     * grid, and both read from simpleDatas.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    //综合筛选自定义的布局
    private PopupWindow popupWindow;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Read from the fragment arguments and sent with every request; it stays null when the
     * fragment was built without arguments.
     */
    private String cat_id;
    /**
     * Read once from SpUtils when the view is created and passed to every goods query.
     */
    private String uid;
    /**
     * Created in onActivityCreated; loadData dereferences it in its success callback, so loads
     * must not run before that method.
     */
    private Handler handler;
    /**
     * Replaced whenever the list layout is switched, but each replacement wraps the same
     * simpleDatas list.
     */
    private SimpleAdapter<ShopGoodsBean.GoodsBean> simpleAdapter;
    /**
     * Rebuilt, with a new layout manager, on every response that carries categories.
     */
    private LabelAdapter<ShopGoodsBean.CateBean> mAdapter;
    /**
     * Rows of the sort popup; they stay null until initPopupWindow has run.
     */
    private TextView tvSortAll, tvSortNew, tvSortPrediction, tvSortDeduction;
    /**
     * The one backing list for the goods adapters; the handler clears or extends it and then
     * notifies simpleAdapter.
     */
    private ArrayList<ShopGoodsBean.GoodsBean> simpleDatas = new ArrayList<>();
    /**
     * Empty string is the default order; the other values are sent to the server as they stand,
     * e.g. "volume_desc" or "price_asc".
     */
    private String currentSort = "";
    /**
     * One-based page number, sent as a string with a fixed page size of "10".
     */
    private int page;

    /**
     * Stores cat_id in the arguments Bundle rather than a field, so the framework restores it when
     * it recreates the fragment.
     */
    public static ShopOtherFragment newInstance(String cat_id) {

        Bundle args = new Bundle();
        args.putString("cat_id", cat_id);
        ShopOtherFragment fragment = new ShopOtherFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_other, null);
        // Binding must come before initAdapter, which uses the bound recyclerView.
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            cat_id = bundle.getString("cat_id");
        }
        uid = SpUtils.getString(App.getApp(), "uid");
        // Starts in list mode, which matches isAcross being false.
        initAdapter();
        page = 1;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A selected ivOtherDesc marks list mode; onViewClicked clears it for grid mode.
        ivOtherDesc.setSelected(true);
        tvStoreRecommend.setSelected(true);
        initPopupWindow();
        // Must follow initPopupWindow, because tvSortAll is created there and is null before it.
        tvSortAll.setSelected(true);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always starts again at page 1 in the active sort and replaces the list,
                // because what is 0.
                page = 1;
                loadData(0, cat_id, "10", "" + page, currentSort);
                // The spinner closes right away; the list itself changes later, when the handler
                // receives the response.
                smartRefreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. If the request fails, onFail steps it
                // back, so page 3 failing returns page to 2 and the next load-more asks for 3
                // again.
                page++;
                loadData(1, cat_id, "10", "" + page, currentSort);
                smartRefreshLayout.finishLoadmore();
            }
        });

        // A Handler built without a Looper binds to the creating thread, here the main thread, so
        // the list updates below run on the UI thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // ButterKnife's unbind nulls the bound views, so a response arriving after
                // onDestroyView stops here.
                if (recyclerViewType == null) {
                    return;
                }
                ShopGoodsBean data = (ShopGoodsBean) msg.obj;
                if (data != null) {
                    if (data.getCate() != null) {
                        final List<ShopGoodsBean.CateBean> cateBeans = data.getCate();

                        // Column count depends on how many categories came back: 10 categories
                        // give 5 columns (two rows), while 8 or fewer give 4 columns.
                        recyclerViewType.setLayoutManager(new GridLayoutManager(getActivity(), cateBeans.size() > 8 ? 5 : 4));//创建布局管理器
                        mAdapter = new LabelAdapter<ShopGoodsBean.CateBean>(getActivity(), R.layout.item_index_label, cateBeans) {
                            @Override
                            protected void onBindViewHolder(ViewHolder holder, ShopGoodsBean.CateBean data, int position) {
                                holder.setText(R.id.tv_item_label, data.getName());
                                Glide.with(getActivity()).load(data.getPic_url()).into((ImageView) holder.getView(R.id.iv_item_label));
                            }
                        };
                        recyclerViewType.setAdapter(mAdapter);

                        //设置分类item点击事件
                        mAdapter.setItemClickListener(new MultiTypeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Intent intent = new Intent(getActivity(), GoodsClassificationActivity.class);
                                // The click position indexes the cateBeans list captured for this
                                // adapter, passing that category's id and name to the next screen.
                                intent.putExtra("cat_id", cateBeans.get(position).getId());
                                intent.putExtra("title", cateBeans.get(position).getName());
                                startActivity(intent);
                            }
                        });
                    }
                    if (data.getGoods() != null) {
                        List<ShopGoodsBean.GoodsBean> goods = data.getGoods();
                        // Mode codes come from loadData's what parameter: 0 replaces the list and
                        // 1 appends a page.
                        switch (msg.what) {
                            case -1:
                                // Code -1 appends, the same as 1.
                                simpleDatas.addAll(goods);
                                simpleAdapter.notifyDataSetChanged();
                                break;
                            case 0://第一页刷新数据
                                simpleDatas.clear();
                                simpleDatas.addAll(goods);
                                simpleAdapter.notifyDataSetChanged();
                                break;
                            case 1://加载更多完成
                                simpleDatas.addAll(goods);
                                simpleAdapter.notifyDataSetChanged();
                                break;
                            default:
                                // Any other code replaces the list, the same as 0.
                                simpleDatas.clear();
                                simpleDatas.addAll(goods);
                                simpleAdapter.notifyDataSetChanged();
                                break;
                        }
                    }
                }
            }
        };


        judgenestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Only logs the vertical offset; scrolling changes nothing else here.
                Log.e("scrollY", "scrollY" + scrollY);
            }
        });


    }


    /**
     * Builds the sort popup once; the null check makes later calls no-ops. Each of its four rows
     * follows the same steps: reset the header indicators, store its sort in currentSort, reload
     * page 1 in replace mode, relabel tvStoreRecommend, move the tick drawable to itself and
     * dismiss the popup.
     */
    private void initPopupWindow() {
        if (popupWindow == null) {
            //fill_parent这里也可以给固定的值自己设置
            popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            //导入布局
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_shop_sort, null, false);

            //PopupWindow设置背景
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            //PopupWindow设置以外消失
            popupWindow.setOutsideTouchable(true);

            //pop设置焦点
            popupWindow.setFocusable(true);

            //设置pop的窗口内容
            popupWindow.setContentView(contentView);

            // These rows live in the popup's own layout rather than the fragment's view, so they
            // are looked up here instead of by ButterKnife.
            tvSortAll = (TextView) contentView.findViewById(R.id.tv_sort_all);
            tvSortNew = (TextView) contentView.findViewById(R.id.tv_sort_new);
            tvSortPrediction = (TextView) contentView.findViewById(R.id.tv_sort_prediction);
            tvSortDeduction = (TextView) contentView.findViewById(R.id.tv_sort_deduction);
            tvSortAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears every header indicator first, so only the recommend label is
                    // highlighted afterwards.
                    initDesc();
                    page = 1;
                    // An empty sort is the default "综合" order, and this resets currentSort so
                    // load more keeps using it.
                    currentSort = "";
                    loadData(0, cat_id, "10", "" + page, currentSort);
                    // The label is set and selected after loadData on purpose: loadData deselects
                    // tvStoreRecommend, so doing this first would leave it unselected.
                    tvStoreRecommend.setText("综合");
                    tvStoreRecommend.setSelected(true);

                    Drawable drawableCurrent = getResources().getDrawable(R.drawable.ic_select_btn);
                    // setCompoundDrawables draws nothing for a drawable without bounds, so the
                    // bounds are set from its intrinsic width and minimum height.
                    drawableCurrent.setBounds(0, 0, drawableCurrent.getIntrinsicWidth(), drawableCurrent.getMinimumHeight());
                    tvSortAll.setCompoundDrawables(null, null, drawableCurrent, null);
                    tvSortNew.setCompoundDrawables(null, null, null, null);
                    tvSortPrediction.setCompoundDrawables(null, null, null, null);
                    tvSortDeduction.setCompoundDrawables(null, null, null, null);
                    tvSortAll.setSelected(true);
                    tvSortNew.setSelected(false);
                    tvSortPrediction.setSelected(false);
                    tvSortDeduction.setSelected(false);
                    // Replaces the ic_zh_btn icon that onViewClicked shows while the popup is
                    // open.
                    ivScreenListDown.setImageDrawable(getResources().getDrawable(R.drawable.ic_on_btn));

                    popupWindow.dismiss();
                }
            });
            tvSortNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initDesc();
                    page = 1;
                    // Each popup option writes its own sort into currentSort before page 1 is
                    // loaded, so later load more pages use the same order.
                    currentSort = "new_desc";
                    loadData(0, cat_id, "10", "" + page, currentSort);
                    tvStoreRecommend.setText("最新");
                    tvStoreRecommend.setSelected(true);
                    Drawable drawableCurrent = getResources().getDrawable(R.drawable.ic_select_btn);
                    drawableCurrent.setBounds(0, 0, drawableCurrent.getIntrinsicWidth(), drawableCurrent.getMinimumHeight());
                    tvSortNew.setCompoundDrawables(null, null, drawableCurrent, null);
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
                    loadData(0, cat_id, "10", "" + page, currentSort);
                    tvStoreRecommend.setText("预估");
                    tvStoreRecommend.setSelected(true);
                    Drawable drawableCurrent = getResources().getDrawable(R.drawable.ic_select_btn);
                    drawableCurrent.setBounds(0, 0, drawableCurrent.getIntrinsicWidth(), drawableCurrent.getMinimumHeight());

                    tvSortPrediction.setCompoundDrawables(null, null, drawableCurrent, null);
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
                    loadData(0, cat_id, "10", "" + page, currentSort);
                    tvStoreRecommend.setText("抵扣");
                    tvStoreRecommend.setSelected(true);
                    Drawable drawableCurrent = getResources().getDrawable(R.drawable.ic_select_btn);
                    drawableCurrent.setBounds(0, 0, drawableCurrent.getIntrinsicWidth(), drawableCurrent.getMinimumHeight());
                    tvSortDeduction.setCompoundDrawables(null, null, drawableCurrent, null);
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
     * False means the vertical list and true means the two-column grid; each layout switch flips
     * it.
     */
    private boolean isAcross = false;

    /**
     * Builds a new grid-layout adapter over the same simpleDatas, so switching layouts keeps the
     * loaded items and the current page.
     */
    private void initAcrossAdapter() {
        simpleAdapter = new SimpleAdapter<ShopGoodsBean.GoodsBean>(getActivity(), simpleDatas, R.layout.item_guess_across) {
            @Override
            protected void onBindViewHolder(ViewHolder holder, final ShopGoodsBean.GoodsBean data, int position) {
                Glide.with(getActivity()).load(data.getPic_url()).placeholder(R.drawable.img_place_def)
                        .into((ImageView) holder.getView(R.id.iv_order_picture));
                holder.setText(R.id.tv_order_name, data.getTitle());
                //积分标签，以及其余布局
                if ("1".equals(data.getIs_integral())) {
                    holder.setVisible(R.id.tv_integration, true);
                    // Shows the points count and the money it offsets, e.g. points 100 and money 5
                    // give "100积分可抵扣5元".
                    holder.setText(R.id.tv_integration, data.getIntegral() + "积分可抵扣" + data.getIntegral_money() + "元");
                } else {
                    // INVISIBLE rather than GONE keeps the label's space, so items with and
                    // without points keep the same layout.
                    holder.getView(R.id.tv_integration).setVisibility(View.INVISIBLE);
                }
                holder.setText(R.id.tv_original_price, "原价 ¥ " + data.getMarket_price());//市场价
                holder.setText(R.id.tv_sales, "月销" + data.getSales_volume());//销量
                holder.setText(R.id.tv_price, "¥ " + data.getPrice());//积分价格
                //预估
                holder.setVisible(R.id.lin_prediction_integral, true);
                holder.setText(R.id.tv_predictive_integral, "" + data.getShare_money());//预估分享返利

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

        // The grid spacing decoration is the only one this class adds; initAdapter removes it at
        // index 0 when switching back to the list.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 5, true));
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(simpleAdapter);


    }


    /**
     * Called from onCreateView and whenever the user switches back from the grid; it resets the
     * layout manager, drops the grid decoration and installs the list adapter.
     */
    private void initAdapter() {
        // Only the grid adds a decoration; the list drops it, so toggling does not pile them up.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));//创建布局管理器
        recyclerView.setNestedScrollingEnabled(false);//禁用嵌套滑动
        // Same bindings as the grid adapter, but with the list item layout item_guess.
        simpleAdapter = new SimpleAdapter<ShopGoodsBean.GoodsBean>(getActivity(), simpleDatas, R.layout.item_guess) {
            @Override
            protected void onBindViewHolder(ViewHolder holder, final ShopGoodsBean.GoodsBean data, int position) {
                Glide.with(getActivity()).load(data.getPic_url()).placeholder(R.drawable.img_place_def)
                        .into((ImageView) holder.getView(R.id.iv_order_picture));
                holder.setText(R.id.tv_order_name, data.getTitle());
                //积分标签，以及其余布局
                if ("1".equals(data.getIs_integral())) {
                    holder.setVisible(R.id.tv_integration, true);
                    holder.setText(R.id.tv_integration, data.getIntegral() + "积分可抵扣" + data.getIntegral_money() + "元");
                } else {
                    // As in the grid, INVISIBLE keeps the label's space when the item has no
                    // points offer.
                    holder.getView(R.id.tv_integration).setVisibility(View.INVISIBLE);
                }
                holder.setText(R.id.tv_original_price, "原价 ¥ " + data.getMarket_price());//市场价

                holder.setText(R.id.tv_sales, "月销" + data.getSales_volume());//销量

                //积分，市场价，积分金额，预估
                holder.setText(R.id.tv_price, "¥ " + data.getPrice());//积分价格
                //预估
                holder.setVisible(R.id.lin_prediction_integral, true);
                holder.setText(R.id.tv_predictive_integral, "" + data.getShare_money());//预估分享返利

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

        //设置显示底部加载内容
        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        recyclerView.setAdapter(simpleAdapter);

        // Both overrides only call super; the list reacts to scrolling only through this no-op
        // listener.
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
     * Requests one page and hands it to the handler with what as the mode code (0 replaces, 1
     * appends). It first deselects all three header labels, so callers that want one highlighted
     * select it after this call.
     */
    public void loadData(final int what, String cat_id, String page_size, String page, String sort) {
        tvStoreRecommend.setSelected(false);
        tvStoreVolume.setSelected(false);
        tvStoreAfter.setSelected(false);

        ShareManager.getManager().queryShopGoods(cat_id, page_size, uid, page, sort, new CirclesHttpCallBack<ShopGoodsBean>() {
            @Override
            public void onSuccess(ShopGoodsBean data, String msg) {
                // The result is passed to the handler instead of touching the list here, so
                // simpleDatas and the adapter change only on the handler's thread.
                Message message = handler.obtainMessage();
                message.what = what;
                message.obj = data;
                handler.sendMessage(message);
            }

            @Override
            public void onFail(String error_code, String message) {
                // Only a failed load-more steps page back. A failed refresh or sort leaves page at
                // 1 and the list as it was.
                if (what == 1) {
                    // The class name is needed here because the method parameter named page hides
                    // the field.
                    ShopOtherFragment.this.page--;
                }
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Both copies of each header control share one case body apart from initDesc, which only the
     * plain copies call first.
     */
    @OnClick({R.id.lin_other_desc_on_top, R.id.lin_store_volume_on_top, R.id.linstore_recommend_on_top, R.id.ll_store_after_on_top,
            R.id.lin_other_desc_on, R.id.lin_store_volume_on, R.id.linstore_recommend_on, R.id.ll_store_after_on})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_other_desc_on_top:
                // Toggles the layout: starting in list mode, a tap installs the grid adapter,
                // clears ivOtherDesc and sets isAcross to true; the next tap reverses all three.
                if (isAcross) {
                    initAdapter();
                    ivOtherDesc.setSelected(true);
                } else {
                    initAcrossAdapter();
                    ivOtherDesc.setSelected(false);
                }
                isAcross = !isAcross;
                break;
            case R.id.lin_store_volume_on_top:
                // Repeated taps alternate the order. After "volume_desc" comes "volume_asc", and
                // any other sort (including "volume_asc", "" or a price sort) becomes
                // "volume_desc", with the arrow icon following.
                if ("volume_desc".equals(currentSort)) {
                    currentSort = "volume_asc";
                    ivStoreVolume.setImageDrawable(getResources().getDrawable(R.drawable.ic_up_btn));
                } else {
                    currentSort = "volume_desc";
                    ivStoreVolume.setImageDrawable(getResources().getDrawable(R.drawable.ic_down_btn));
                }
                page = 1;
                loadData(0, cat_id, "10", "" + page, currentSort);
                tvStoreVolume.setSelected(true);
                break;
            case R.id.linstore_recommend_on_top:
                //使用showAsDropDown方法来显示窗口，默认弹窗的位置在控件的左下角。
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                    int[] location = new int[2];
                    linstoreRecommendOn.getLocationInWindow(location);
                    // The y offset is the clicked view's height plus linstoreRecommendOn's top
                    // edge in window coordinates, i.e. just below that row.
                    popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, view.getHeight() + location[1]);
                } else {
                    //非7.0
                    //pop基于具体某一个view，showIsDropDown就会参照该view的在左下方显示
                    popupWindow.showAsDropDown(view);
                }
                ivScreenListDown.setImageDrawable(getResources().getDrawable(R.drawable.ic_zh_btn));
                break;
            case R.id.ll_store_after_on_top:
                // Same alternation as volume, between "price_desc" and "price_asc", driving the
                // ivStoreAfter arrow.
                if ("price_desc".equals(currentSort)) {
                    currentSort = "price_asc";
                    ivStoreAfter.setImageDrawable(getResources().getDrawable(R.drawable.ic_up_btn));
                } else {
                    currentSort = "price_desc";
                    ivStoreAfter.setImageDrawable(getResources().getDrawable(R.drawable.ic_down_btn));
                }
                page = 1;
                loadData(0, cat_id, "10", "" + page, currentSort);
                tvStoreAfter.setSelected(true);
                break;

            case R.id.lin_other_desc_on:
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
                // Resets all indicators before the volume arrow is set, so only one sort shows as
                // active.
                initDesc();
                //综合,销量,价格
                if ("volume_desc".equals(currentSort)) {
                    currentSort = "volume_asc";
                    ivStoreVolume.setImageDrawable(getResources().getDrawable(R.drawable.ic_up_btn));
                } else {
                    currentSort = "volume_desc";
                    ivStoreVolume.setImageDrawable(getResources().getDrawable(R.drawable.ic_down_btn));
                }
                page = 1;
                loadData(0, cat_id, "10", "" + page, currentSort);
                tvStoreVolume.setSelected(true);
                break;
            case R.id.linstore_recommend_on:
                initDesc();
                //使用showAsDropDown方法来显示窗口，默认弹窗的位置在控件的左下角。
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                    int[] location = new int[2];
                    linstoreRecommendOn.getLocationInWindow(location);
                    popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, view.getHeight() + location[1]);
                } else {
                    //非7.0
                    //pop基于具体某一个view，showIsDropDown就会参照该view的在左下方显示
                    popupWindow.showAsDropDown(view);
                }
                ivScreenListDown.setImageDrawable(getResources().getDrawable(R.drawable.ic_zh_btn));
                break;
            case R.id.ll_store_after_on:
                initDesc();

                //综合,销量,价格
                if ("price_desc".equals(currentSort)) {
                    currentSort = "price_asc";
                    ivStoreAfter.setImageDrawable(getResources().getDrawable(R.drawable.ic_up_btn));
                } else {
                    currentSort = "price_desc";
                    ivStoreAfter.setImageDrawable(getResources().getDrawable(R.drawable.ic_down_btn));
                }
                page = 1;
                loadData(0, cat_id, "10", "" + page, currentSort);
                tvStoreAfter.setSelected(true);
                break;


        }
    }

    /**
     * Returns all three header sort indicators to the default icon and unselects their labels. It
     * does not touch the popup rows' ticks, which only the popup handlers change.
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
