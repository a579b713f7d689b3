/*
 * A goods list screen that loads pages from the server with HttpUtil and a PddGetGoodsRequest, and
 * shows them in a RecyclerView that can switch between a one-column list and a two-column grid.
 * Loading waits until the view exists and the page is visible to the user. Later loads come from
 * pull-to-refresh, load-more, or the sort controls, and every path goes through getData. Sort
 * controls write the shared sort field and then call getData(true). getData keeps the page counter
 * p and a refresh counter so that replies to older requests do not overwrite newer results.
 */
package com.ixrador.laizhegou.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

import com.bumptech.glide.Glide;
import com.torbeza.model.widgets.androidkun.adapter.MultiTypeAdapter;
import com.torbeza.model.widgets.androidkun.adapter.SimpleAdapter;
import com.torbeza.model.widgets.androidkun.adapter.ViewHolder;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.base.GoodsInfo;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.DetailActivity;
import com.ixrador.laizhegou.ui.PddActivity;
import com.ixrador.laizhegou.user.bean.PddGoodsBean;
import com.ixrador.laizhegou.user.request.PddGetGoodsRequest;
import com.ixrador.laizhegou.utils.GridSpacingItemDecoration;
import com.ixrador.laizhegou.utils.JsonUtil;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.widgets.NestedScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class PddGoodsFragment extends Fragment implements View.OnClickListener {
    /**
     * Views bound by ButterKnife in onCreateView. They stay null until bind runs, so any code that
     * touches them must run after onCreateView.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_store_volume)
    TextView tv_store_volume;
    @BindView(R.id.tv_store_recommend)
    TextView tv_store_recommend;
    @BindView(R.id.ll_store_after)
    LinearLayout ll_store_after;
    @BindView(R.id.iv_store_list_up)
    ImageView iv_store_list_up;
    @BindView(R.id.iv_store_list_down)
    ImageView iv_store_list_down;
    @BindView(R.id.ll_other_desc)
    LinearLayout ll_other_desc;
    @BindView(R.id.iv_other_desc)
    ImageView iv_other_desc;
    @BindView(R.id.tv_store_after)
    TextView tv_store_after;
    @BindView(R.id.iv_screen_list_down)
    ImageView iv_screen_list_down;
    @BindView(R.id.iv_index_top)
    ImageView iv_index_top;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.judgenestedScrollView)
    NestedScrollView judgenestedScrollView;

    /**
     * Category id sent with each request. getData reads it again from the "id" argument on every
     * call, and it stays "" when there are no arguments.
     */
    private String id = "";

    /**
     * Backing list for every adapter this fragment builds. A refresh clears it and each successful
     * response adds to it.
     */
    private ArrayList<GoodsInfo> mDatas = new ArrayList<>();
    private SimpleAdapter<GoodsInfo> simpleAdapter;
    /**
     * Page number of the last request sent. It is reset to 1 on refresh, raised by load-more, and
     * lowered again when a load-more fails.
     */
    private int p = 1;
    /**
     * Counts refreshes. Each request remembers the value it started with, and a reply is applied
     * only if the counter has not moved on since then.
     */
    private int requestSeq = 0;

    /**
     * Server sort expression sent with each request, for example "volume desc". Every sort control
     * overwrites it before it reloads; "" is the comprehensive order.
     */
    private String sort = "";

    /**
     * Direction that the next tap on the coupon-price tab will use. It starts true, so the first
     * tap sorts descending.
     */
    private boolean isdesc = true;

    /**
     * Dropdown of the four sort choices under the recommend tab. It is built once in
     * onActivityCreated and reused afterwards.
     */
    PopupWindow popupWindow = null;

    /**
     * Ids of the four popup entries. selectSort reacts only to a view whose id is in this array.
     */
    private int[] sortlist = {R.id.tv_sort_zh, R.id.tv_sort_mr, R.id.tv_sort_zx, R.id.tv_sort_yg};
    private TextView tv_sort_zh;
    private TextView tv_sort_zx;
    private TextView tv_sort_mr;
    private TextView tv_sort_yg;
    /**
     * True while the one-column list layout is shown and false while the two-column grid is shown;
     * the ll_other_desc click toggles it.
     */
    private boolean displayState = true;

    /**
     * Puts the category id into the arguments Bundle so that getData can read it back later,
     * including after the fragment is recreated.
     */
    public static PddGoodsFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        PddGoodsFragment fragment = new PddGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without a parent, so the root's layout params from XML are not applied.
        // ButterKnife then fills the @BindView fields from this view.
        View view = inflater.inflate(R.layout.fragment_pdd_jd_goods, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 懒加载
     */
    private boolean isUIVisible;
    /**
     * Together with isUIVisible, this makes the first load wait for both the view and the
     * visibility signal, whichever arrives last.
     */
    private boolean isViewCreated;

    /**
     * Called by a pager when this page becomes visible or hidden to the user. Only the visible
     * case can start a load, and only if the view already exists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    /**
     * Loads once when both flags are set and then clears both. isViewCreated is set only in
     * onActivityCreated, so later visibility changes do not reload until the view is created
     * again.
     */
    private void lazyLoad() {
        if (isViewCreated && isUIVisible) {
            getData(true);
            isViewCreated = false;
            isUIVisible = false;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks the view as ready. If the page was already reported visible, this call starts the
        // first load.
        isViewCreated = true;
        lazyLoad();
        // The popup and its four TextViews are created only once per fragment instance.
        // typeDefault and selectSort rely on these TextViews being non-null.
        if (popupWindow == null) {
            // Full width, and only as tall as the sort list.
            popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View viewRoot = LayoutInflater.from(getActivity()).inflate(R.layout.popup_goods_sort, null,
                    false);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 设置PopupWindow是否能响应外部点击事件
            popupWindow.setOutsideTouchable(true);
            // 设置PopupWindow是否能响应点击事件
            popupWindow.setFocusable(true);
            // Each sort entry sends its clicks to onClick, which sets the sort and then calls
            // selectSort.
            popupWindow.setContentView(viewRoot);
            tv_sort_zh = viewRoot.findViewById(R.id.tv_sort_zh);
            tv_sort_zh.setOnClickListener(this);
            tv_sort_zx = viewRoot.findViewById(R.id.tv_sort_zx);
            tv_sort_zx.setOnClickListener(this);
            tv_sort_mr = viewRoot.findViewById(R.id.tv_sort_mr);
            tv_sort_mr.setOnClickListener(this);
            tv_sort_yg = viewRoot.findViewById(R.id.tv_sort_yg);
            tv_sort_yg.setOnClickListener(this);
        }
        // The tab clicks go to onClick. Registering them again below replaces this listener with
        // the same one.
        tv_store_volume.setOnClickListener(this);
        tv_store_recommend.setOnClickListener(this);
        ll_store_after.setOnClickListener(this);
        recyclerView.setNestedScrollingEnabled(false);
        // Decoration built with a span count of 2. It is added once and stays in place when the
        // layout manager is swapped between list and grid.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 5, true));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Starts in list mode, in line with displayState = true.
        iv_other_desc.setImageResource(R.drawable.ic_goods_list_desc_v);
        // Initial one-column adapter. A row tap opens DetailActivity through the
        // ll_item_goods_details listener set on each bind.
        simpleAdapter = new SimpleAdapter<GoodsInfo>(getActivity(), mDatas, R.layout.item_index_list) {
            @Override
            protected void onBindViewHolder(final ViewHolder holder, final GoodsInfo data, int position) {
                // The image URL is loaded into the row's ImageView with Glide, using the activity
                // as the lifecycle owner.
                Glide.with(PddGoodsFragment.this.getActivity()).load(data.getPic_url()).into((ImageView) holder.getView(R.id.iv_item_index_list));
                ((TextView) holder.getView(R.id.tv_share)).setText("分享赚:￥" + data.getShare_money());
                // The upgrade earnings text is filled only when share_smoney is neither "0.0" nor
                // "0.00", and cleared otherwise. Other spellings of zero still get it.
                if (!data.getShare_smoney().equals("0.0") && !data.getShare_smoney().equals("0.00")) {
                    ((TextView) holder.getView(R.id.tv_lv_up)).setText("升级赚:￥" + data.getShare_smoney());
                } else {
                    ((TextView) holder.getView(R.id.tv_lv_up)).setText("");
                }
                ((TextView) holder.getView(R.id.tv_store_volume)).setText("月销" + data.getVolume());
                // Only a has_coupon value of 1 shows the coupon label. Any other value hides it,
                // so the recycled view keeps no stale text.
                if (data.getHas_coupon() == 1) {
                    ((TextView) holder.getView(R.id.tv_item_coupon_price)).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_item_coupon_price, data.getQuan_price() + "元券");
                } else {
                    ((TextView) holder.getView(R.id.tv_item_coupon_price)).setVisibility(View.GONE);
                }
                ((TextView) holder.getView(R.id.tv_store_final_price)).setText(" " + data.getAfter_price());
                // shop_type picks the badge and the price label: "0", "1", "2" and "3" each show a
                // badge and a prefixed price. In those cases the title gets six leading spaces.
                // Any other value hides the badge and shows the plain title and price.
                if (data.getShop_type().equals("0")) {
                    ((TextView) holder.getView(R.id.tv_ems)).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.tv_ems)).setBackgroundResource(R.drawable.ic_taobao);
                    ((TextView) holder.getView(R.id.tv_item_store_title)).setText("      " + data.getTitle());
                    holder.setText(R.id.tv_store_taobao_price, "淘宝价 ￥" + data.getPrice());
                } else if (data.getShop_type().equals("1")) {
                    ((TextView) holder.getView(R.id.tv_ems)).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.tv_ems)).setBackgroundResource(R.drawable.ic_tianmao);
                    ((TextView) holder.getView(R.id.tv_item_store_title)).setText("      " + data.getTitle());
                    holder.setText(R.id.tv_store_taobao_price, "天猫价 ￥" + data.getPrice());
                } else if (data.getShop_type().equals("2")) {
                    ((TextView) holder.getView(R.id.tv_ems)).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.tv_ems)).setBackgroundResource(R.drawable.ic_pdd);
                    ((TextView) holder.getView(R.id.tv_item_store_title)).setText("      " + data.getTitle());
                    holder.setText(R.id.tv_store_taobao_price, "拼团价 ￥" + data.getPrice());
                } else if (data.getShop_type().equals("3")) {
                    ((TextView) holder.getView(R.id.tv_ems)).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.tv_ems)).setBackgroundResource(R.drawable.ic_jd);
                    ((TextView) holder.getView(R.id.tv_item_store_title)).setText("      " + data.getTitle());
                    holder.setText(R.id.tv_store_taobao_price, "京东价 ￥" + data.getPrice());
                } else {
                    ((TextView) holder.getView(R.id.tv_ems)).setVisibility(View.GONE);
                    ((TextView) holder.getView(R.id.tv_item_store_title)).setText(data.getTitle());
                    holder.setText(R.id.tv_store_taobao_price, "￥" + data.getPrice());
                }
                // Opens the detail page for this item. The item's num_iid goes into the page path,
                // and the GoodsInfo object itself is passed as the "shopItemInfo" extra.
                holder.setOnClickListener(R.id.ll_item_goods_details, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PddGoodsFragment.this.getActivity(), DetailActivity.class);
                        intent.putExtra("url", "detailPage.html?numiid=" + data.getNum_iid());
                        intent.putExtra("title", "商品明细");
                        intent.putExtra("shopItemInfo", data);
                        PddGoodsFragment.this.startActivity(intent);
                        // Replaces the default activity transition with a fade.
                        PddGoodsFragment.this.getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                });
            }

        };
        //Footer设置
        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        // Only this first adapter gets the item click listener below. The adapters built later by
        // the layout toggle open details only through the per-row ll_item_goods_details listener.
        recyclerView.setAdapter(simpleAdapter);
        // 点击事件
        tv_store_volume.setOnClickListener(this);
        tv_store_recommend.setOnClickListener(this);
        ll_store_after.setOnClickListener(this);
        simpleAdapter.setItemClickListener(new MultiTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                // Reads the item by adapter position from mDatas, so the position must still be
                // valid in the current list.
                intent.putExtra("url", "detailPage.html?numiid=" + mDatas.get(position).getNum_iid());
                intent.putExtra("title", "商品明细");
                intent.putExtra("shopItemInfo", mDatas.get(position));
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        //刷新， 加载更多
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData(true);
            }
        });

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
        // Shows the back-to-top button once the outer scroll view has moved more than 600 px down.
        // For example, at scrollY 601 it is visible and at 600 it is hidden.
        judgenestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > 600) {
                    iv_index_top.setVisibility(View.VISIBLE);
                } else {
                    iv_index_top.setVisibility(View.GONE);
                }
            }
        });
    }

    // 获取数据
    private void getData(final boolean clear) {
        // Reads the id on every call, so changing the arguments changes the category for the next
        // request.
        Bundle arguments = getArguments();
        if (arguments != null) {
            id = arguments.getString("id");

        }
        // Example: a refresh sets p to 1 and raises requestSeq from 4 to 5. A load-more only moves
        // p, say from 1 to 2, and leaves requestSeq at 5.
        if (clear) {
            p = 1;
            requestSeq++;
        } else {
            p++;
        }
        // Captures the refresh counter so the callbacks can tell whether a newer refresh has
        // started since this request was sent.
        final int seq = requestSeq;
        // The page is sent as a string. The uid comes from SharedPreferences through SpUtils, and
        // the sort expression is whatever the last sort control set.
        HttpUtil.call(new PddGetGoodsRequest("", sort, "" + p, "", id, SpUtils.getString(App.getApp(), "uid")), new CirclesHttpCallBack() {
            @Override
            public void onFail(String errCode, String msg) {
                // Rolls back a failed load-more so the next pull asks for the same page again. For
                // example, if page 3 fails, p goes back to 2 and the next load-more requests 3. A
                // refresh has p = 1 and is never rolled back. A failure from an older refresh
                // generation leaves p alone.
                if (seq == requestSeq && p > 1) {
                    p--;
                }
                // Both indicators are stopped because this callback does not know whether the
                // request came from a refresh or a load-more.
                smartRefreshLayout.finishLoadmore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Object obj, String result) {
                // A response to a request made before the latest refresh is dropped.
                if (seq != requestSeq) {
                    // Only the load-more indicator is stopped here. Any refresh indicator belongs
                    // to the newer request, which stops it when its own reply arrives.
                    smartRefreshLayout.finishLoadmore();
                    return;
                }
                final PddGoodsBean bean = JsonUtil.json2Entity(result, PddGoodsBean.class);
                // A call made with clear set replaces the list while the others append. Example:
                // refresh sets p to 1 and the list is cleared; two load-mores then request pages 2
                // and 3 and append each one.
                if (clear) {
                    // A refresh clears the list only when its reply arrives, so the old items stay
                    // on screen while the request is in flight.
                    smartRefreshLayout.finishRefresh();
                    mDatas.clear();
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    smartRefreshLayout.finishLoadmore();
                }
                // Every successful reply resets the stored auth_url to "" and auth_status to -1 in
                // SharedPreferences.
                SpUtils.putString(getActivity(), "auth_url", "");
                SpUtils.putInt(getActivity(), "auth_status", -1);
                mDatas.addAll(bean.getList());
                // Notifies whichever adapter simpleAdapter currently holds, which is the latest
                // one built by the layout toggle.
                simpleAdapter.notifyDataSetChanged();
            }

        }, true);
    }

    /**
     * Called from onClick after the sort field has been set. If the view's id is not in sortlist,
     * the method does nothing and does not reload.
     */
    private void selectSort(TextView textView) {
        Drawable drawable = getResources().getDrawable(R.drawable.ic_goods_list_sort_select);
        // setCompoundDrawables draws nothing unless the drawable's bounds are set. The width comes
        // from the intrinsic width and the height from the minimum height.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
        for (int i = 0; i < sortlist.length; i++) {
            if (sortlist[i] == textView.getId()) {
                // Clears every tab and popup entry first, so only the chosen entry keeps the check
                // mark.
                typeDefault();
                textView.setCompoundDrawables(null, null, drawable, null);
                iv_screen_list_down.setImageResource(R.drawable.ic_store_list_selete_down);
                iv_store_list_up.setImageResource(R.drawable.ic_store_list_up);
                iv_store_list_down.setImageResource(R.drawable.ic_store_list_down);
                // After the reset, the recommend tab is colored red because the choice was made
                // from its dropdown.
                tv_store_recommend.setTextColor(Color.parseColor("#fe3826"));
                if (popupWindow != null) popupWindow.dismiss();
                // Reloads from page 1 using the sort value that the caller has just set.
                getData(true);
            }
        }
    }


    /**
     * ButterKnife routes ll_other_desc and iv_index_top to this method. The tabs and the popup
     * entries reach it through setOnClickListener(this) in onActivityCreated.
     */
    @OnClick({R.id.ll_other_desc, R.id.iv_index_top})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_index_top:
                // Checks the host in order: a PddActivity first, then a PddFragment or JdFragment
                // parent. The first match expands its app bar, and the list is then scrolled to
                // the top in every case.
                if (getActivity() instanceof PddActivity) {
                    ((PddActivity) getActivity()).setAppBarExpand();
                } else if (getParentFragment() instanceof PddFragment) {
                    ((PddFragment) getParentFragment()).setAppBarExpand();
                } else if (getParentFragment() instanceof JdFragment) {
                    ((JdFragment) getParentFragment()).setAppBarExpand();
                }
                judgenestedScrollView.smoothScrollTo(0, 0);
                break;
            case R.id.ll_other_desc:
                // Flips between layouts by building a new adapter over mDatas each time. The grid
                // uses item_storetypelist_youhui with two columns, and the list uses
                // item_index_list with one column.
                if (displayState) {
                    displayState = false;
                    iv_other_desc.setImageResource(R.drawable.ic_goods_list_desc_h);
                    simpleAdapter = new SimpleAdapter<GoodsInfo>(getActivity(), mDatas, R.layout.item_storetypelist_youhui) {
                        @Override
                        protected void onBindViewHolder(final ViewHolder holder, final GoodsInfo data, int position) {
                            Glide.with(PddGoodsFragment.this.getActivity()).load(data.getPic_url()).into((ImageView) holder.getView(R.id.iv_item_index_list));
                            ((TextView) holder.getView(R.id.tv_share)).setText("分享赚:￥" + data.getShare_money());
                            if (!data.getShare_smoney().equals("0.0") && !data.getShare_smoney().equals("0.00")) {
                                ((TextView) holder.getView(R.id.tv_lv_up)).setText("升级赚:￥" + data.getShare_smoney());
                            } else {
                                ((TextView) holder.getView(R.id.tv_lv_up)).setText("");
                            }
                            ((TextView) holder.getView(R.id.tv_store_volume)).setText("月销" + data.getVolume());
                            if (data.getHas_coupon() == 1) {
                                ((TextView) holder.getView(R.id.tv_item_coupon_price)).setVisibility(View.VISIBLE);
                                holder.setText(R.id.tv_item_coupon_price, data.getQuan_price() + "元券");
                            } else {
                                ((TextView) holder.getView(R.id.tv_item_coupon_price)).setVisibility(View.GONE);
                            }
                            ((TextView) holder.getView(R.id.tv_store_final_price)).setText(" " + data.getAfter_price());
                            if (data.getShop_type().equals("0")) {
                                ((TextView) holder.getView(R.id.tv_ems)).setVisibility(View.VISIBLE);
                                ((TextView) holder.getView(R.id.tv_ems)).setBackgroundResource(R.drawable.ic_taobao);
                                ((TextView) holder.getView(R.id.tv_item_store_title)).setText("      " + data.getTitle());
                                holder.setText(R.id.tv_store_taobao_price, "淘宝价 ￥" + data.getPrice());
                            } else if (data.getShop_type().equals("1")) {
                                ((TextView) holder.getView(R.id.tv_ems)).setVisibility(View.VISIBLE);
                                ((TextView) holder.getView(R.id.tv_ems)).setBackgroundResource(R.drawable.ic_tianmao);
                                ((TextView) holder.getView(R.id.tv_item_store_title)).setText("      " + data.getTitle());
                                holder.setText(R.id.tv_store_taobao_price, "天猫价 ￥" + data.getPrice());
                            } else if (data.getShop_type().equals("2")) {
                                ((TextView) holder.getView(R.id.tv_ems)).setVisibility(View.VISIBLE);
                                ((TextView) holder.getView(R.id.tv_ems)).setBackgroundResource(R.drawable.ic_pdd);
                                ((TextView) holder.getView(R.id.tv_item_store_title)).setText("      " + data.getTitle());
                                holder.setText(R.id.tv_store_taobao_price, "拼团价 ￥" + data.getPrice());
                            } else if (data.getShop_type().equals("3")) {
                                ((TextView) holder.getView(R.id.tv_ems)).setVisibility(View.VISIBLE);
                                ((TextView) holder.getView(R.id.tv_ems)).setBackgroundResource(R.drawable.ic_jd);
                                ((TextView) holder.getView(R.id.tv_item_store_title)).setText("      " + data.getTitle());
                                holder.setText(R.id.tv_store_taobao_price, "京东价 ￥" + data.getPrice());
                            } else {
                                ((TextView) holder.getView(R.id.tv_ems)).setVisibility(View.GONE);
                                ((TextView) holder.getView(R.id.tv_item_store_title)).setText(data.getTitle());
                                holder.setText(R.id.tv_store_taobao_price, "￥" + data.getPrice());
                            }
                            holder.setOnClickListener(R.id.ll_item_goods_details, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(PddGoodsFragment.this.getActivity(), DetailActivity.class);
                                    intent.putExtra("url", "detailPage.html?numiid=" + data.getNum_iid());
                                    intent.putExtra("title", "商品明细");
                                    intent.putExtra("shopItemInfo", data);
                                    PddGoodsFragment.this.startActivity(intent);
                                    PddGoodsFragment.this.getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                }
                            });
                        }

                    };
                    // The new layout manager and adapter replace the old ones, so items are bound
                    // again in the new layout without any reload.
                    recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                    recyclerView.setAdapter(simpleAdapter);

                } else {
                    displayState = true;
                    iv_other_desc.setImageResource(R.drawable.ic_goods_list_desc_v);
                    simpleAdapter = new SimpleAdapter<GoodsInfo>(getActivity(), mDatas, R.layout.item_index_list) {
                        @Override
                        protected void onBindViewHolder(final ViewHolder holder, final GoodsInfo data, int position) {
                            Glide.with(PddGoodsFragment.this.getActivity()).load(data.getPic_url()).into((ImageView) holder.getView(R.id.iv_item_index_list));
                            ((TextView) holder.getView(R.id.tv_share)).setText("分享赚:￥" + data.getShare_money());
                            if (!data.getShare_smoney().equals("0.0") && !data.getShare_smoney().equals("0.00")) {
                                ((TextView) holder.getView(R.id.tv_lv_up)).setText("升级赚:￥" + data.getShare_smoney());
                            } else {
                                ((TextView) holder.getView(R.id.tv_lv_up)).setText("");
                            }
                            // Unlike the adapter from onActivityCreated, this list adapter also
                            // shows the tips label, and hides it when tips is null or empty.
                            if (TextUtils.isEmpty(data.getTips())) {
                                holder.setVisible(R.id.iv_item_index_tips, false);
                            } else {
                                holder.setVisible(R.id.iv_item_index_tips, true);
                                holder.setText(R.id.iv_item_index_tips, data.getTips());
                            }
                            ((TextView) holder.getView(R.id.tv_store_volume)).setText("月销" + data.getVolume());
                            if (data.getHas_coupon() == 1) {
                                ((TextView) holder.getView(R.id.tv_item_coupon_price)).setVisibility(View.VISIBLE);
                                holder.setText(R.id.tv_item_coupon_price, data.getQuan_price() + "元券");
                            } else {
                                ((TextView) holder.getView(R.id.tv_item_coupon_price)).setVisibility(View.GONE);
                            }
                            ((TextView) holder.getView(R.id.tv_store_final_price)).setText(" " + data.getAfter_price());
                            if (data.getShop_type().equals("0")) {
                                ((TextView) holder.getView(R.id.tv_ems)).setVisibility(View.VISIBLE);
                                ((TextView) holder.getView(R.id.tv_ems)).setBackgroundResource(R.drawable.ic_taobao);
                                ((TextView) holder.getView(R.id.tv_item_store_title)).setText("      " + data.getTitle());
                                holder.setText(R.id.tv_store_taobao_price, "淘宝价 ￥" + data.getPrice());
                            } else if (data.getShop_type().equals("1")) {
                                ((TextView) holder.getView(R.id.tv_ems)).setVisibility(View.VISIBLE);
                                ((TextView) holder.getView(R.id.tv_ems)).setBackgroundResource(R.drawable.ic_tianmao);
                                ((TextView) holder.getView(R.id.tv_item_store_title)).setText("      " + data.getTitle());
                                holder.setText(R.id.tv_store_taobao_price, "天猫价 ￥" + data.getPrice());
                            } else if (data.getShop_type().equals("2")) {
                                ((TextView) holder.getView(R.id.tv_ems)).setVisibility(View.VISIBLE);
                                ((TextView) holder.getView(R.id.tv_ems)).setBackgroundResource(R.drawable.ic_pdd);
                                ((TextView) holder.getView(R.id.tv_item_store_title)).setText("      " + data.getTitle());
                                holder.setText(R.id.tv_store_taobao_price, "拼团价 ￥" + data.getPrice());
                            } else if (data.getShop_type().equals("3")) {
                                ((TextView) holder.getView(R.id.tv_ems)).setVisibility(View.VISIBLE);
                                ((TextView) holder.getView(R.id.tv_ems)).setBackgroundResource(R.drawable.ic_jd);
                                ((TextView) holder.getView(R.id.tv_item_store_title)).setText("      " + data.getTitle());
                                holder.setText(R.id.tv_store_taobao_price, "京东价 ￥" + data.getPrice());
                            } else {
                                ((TextView) holder.getView(R.id.tv_ems)).setVisibility(View.GONE);
                                ((TextView) holder.getView(R.id.tv_item_store_title)).setText(data.getTitle());
                                holder.setText(R.id.tv_store_taobao_price, "￥" + data.getPrice());
                            }
                            holder.setOnClickListener(R.id.ll_item_goods_details, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(PddGoodsFragment.this.getActivity(), DetailActivity.class);
                                    intent.putExtra("url", "detailPage.html?numiid=" + data.getNum_iid());
                                    intent.putExtra("title", "商品明细");
                                    intent.putExtra("shopItemInfo", data);
                                    PddGoodsFragment.this.startActivity(intent);
                                    PddGoodsFragment.this.getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                }
                            });
                        }

                    };
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView.setAdapter(simpleAdapter);
                }
                break;
            case R.id.ll_store_after:
                typeDefault();
                // Alternates the coupon-price sort on each tap. The first tap uses "coupon_price
                // desc" and highlights the up arrow; the second uses "coupon_price asc" and
                // highlights the down arrow, and the cycle repeats.
                if (isdesc) {
                    sort = "coupon_price desc";
                    isdesc = false;
                    iv_store_list_up.setImageResource(R.drawable.ic_store_list_selete_up);
                    iv_store_list_down.setImageResource(R.drawable.ic_store_list_down);
                } else {
                    iv_store_list_up.setImageResource(R.drawable.ic_store_list_up);
                    iv_store_list_down.setImageResource(R.drawable.ic_store_list_selete_down);
                    isdesc = true;
                    sort = "coupon_price asc";
                }
                iv_screen_list_down.setImageResource(R.drawable.ic_store_list_down);
                tv_store_after.setTextColor(Color.parseColor("#fe3826"));
                getData(true);
                break;
            case R.id.tv_store_recommend:
                // On API level 24 only, the popup is placed at an absolute y instead of dropping
                // down from the tab. For example, if the tab's top is at y = 300 in the window and
                // it is 120 px tall, the popup is shown at y = 420.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                    int[] location = new int[2];
                    tv_store_recommend.getLocationInWindow(location);
                    popupWindow.showAtLocation(view,
                            Gravity.NO_GRAVITY,
                            0,
                            location[1] + view.getHeight() + 0);
                } else {
                    popupWindow.showAsDropDown(view);
                }
                // Opening the dropdown does not change the sort or reload. Those happen when one
                // of the popup entries is tapped.
                iv_screen_list_down.setImageResource(R.drawable.ic_store_list_down);
                break;
            // Sorts by sales volume from highest to lowest, resets the price arrows, and reloads
            // from page 1.
            case R.id.tv_store_volume:
                typeDefault();
                sort = "volume desc";
                iv_screen_list_down.setImageResource(R.drawable.ic_store_list_down);
                tv_store_volume.setTextColor(Color.parseColor("#fe3826"));
                iv_store_list_up.setImageResource(R.drawable.ic_store_list_up);
                iv_store_list_down.setImageResource(R.drawable.ic_store_list_down);
                getData(true);
                break;
            // Each popup entry sets sort and the recommend tab label before calling selectSort,
            // because selectSort triggers the reload that reads sort.
            case R.id.tv_sort_zh:
                tv_store_recommend.setText("综合");
                sort = "";
                selectSort(tv_sort_zh);
                break;
            case R.id.tv_sort_mr:
                sort = "tui desc";
                tv_store_recommend.setText("推荐");
                selectSort(tv_sort_mr);
                break;
            case R.id.tv_sort_zx:
                sort = "id desc";
                tv_store_recommend.setText("最新");
                selectSort(tv_sort_zx);
                break;
            case R.id.tv_sort_yg:
                sort = "share_money desc";
                tv_store_recommend.setText("预估");
                selectSort(tv_sort_yg);
                break;
        }
    }

    /**
     * Returns all sort tabs and popup entries to the default color and removes any check marks. It
     * needs the popup TextViews that onActivityCreated creates.
     */
    private void typeDefault() {
        tv_sort_zh.setCompoundDrawables(null, null, null, null);
        tv_sort_mr.setCompoundDrawables(null, null, null, null);
        tv_sort_zx.setCompoundDrawables(null, null, null, null);
        tv_sort_yg.setCompoundDrawables(null, null, null, null);
        tv_sort_zh.setTextColor(getResources().getColor(R.color.label_text));
        tv_sort_zx.setTextColor(getResources().getColor(R.color.label_text));
        tv_sort_mr.setTextColor(getResources().getColor(R.color.label_text));
        tv_sort_yg.setTextColor(getResources().getColor(R.color.label_text));
        tv_store_recommend.setTextColor(getResources().getColor(R.color.label_text));
        tv_store_volume.setTextColor(getResources().getColor(R.color.label_text));
        tv_store_after.setTextColor(getResources().getColor(R.color.label_text));
    }
}
