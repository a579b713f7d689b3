/*
 * Shows a paged list of goods for the category id given to newInstance, fetched with
 * TMaoGetGoodsRequest and sorted by a key the user picks. Loading is lazy: setUserVisibleHint and
 * onActivityCreated each set a flag, and the first page is requested only once both are set.
 * getData shares page, requestSeq and sort with the click handlers. Pull-to-refresh, every sort
 * choice and the lazy start reload from page one, while load-more appends the next page. Sort
 * choices come from header labels and from a popup whose four entries use this fragment as their
 * click listener, and a toggle rebuilds the adapter to switch between one and two columns.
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
import android.view.WindowManager;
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
import com.ixrador.laizhegou.ui.request.TMaoGetGoodsRequest;
import com.ixrador.laizhegou.user.bean.PddGoodsBean;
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
public class TMGoodsFragment extends Fragment implements View.OnClickListener{
    /**
     * ButterKnife.bind in onCreateView injects the views below, so they exist only after that
     * call; onActivityCreated depends on this order.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.judgenestedScrollView)
    NestedScrollView judgenestedScrollView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_store_volume)
    TextView tv_store_volume;
    @BindView(R.id.tv_store_recommend)
    TextView tv_store_recommend;
    @BindView(R.id.iv_store_list_up)
    ImageView iv_store_list_up;
    @BindView(R.id.iv_store_list_down)
    ImageView iv_store_list_down;
    @BindView(R.id.tv_store_after)
    TextView tv_store_after;
    @BindView(R.id.ll_store_after)
    LinearLayout ll_store_after;
    @BindView(R.id.iv_other_desc)
    ImageView iv_other_desc;
    @BindView(R.id.ll_other_desc)
    LinearLayout ll_other_desc;
    @BindView(R.id.iv_screen_list_down)
    ImageView iv_screen_list_down;
    @BindView(R.id.iv_index_top)
    ImageView iv_index_top;
    /**
     * lazyLoad fetches only when both flags are true, then clears them, so later visibility
     * changes do not fetch again until onActivityCreated runs again.
     */
    private boolean isViewCreated;
    private boolean isUIVisible;
    /**
     * This adapter is replaced each time ll_other_desc toggles the layout, and every replacement
     * wraps the same mDatas list. getData's callback always notifies whichever adapter is current.
     */
    private SimpleAdapter<GoodsInfo> simpleAdapter;
    /**
     * The category id is read from the arguments again on every getData call and stays empty when
     * there are no arguments.
     */
    private String id = "";
    private ArrayList<GoodsInfo> mDatas = new ArrayList<>();
    /**
     * Page numbers start at 1 and are sent with each request. A refresh resets the page to 1,
     * load-more adds one, and a failed load-more subtracts it again.
     */
    private int page = 1;
    /**
     * This counter goes up only on a refresh. Each request captures its value when sent, so its
     * callbacks can tell whether a newer refresh has started since.
     */
    private int requestSeq = 0;
    /**
     * The sort key is sent as the second request argument and stays empty until a sort is chosen;
     * the 综合 popup entry also sets it empty.
     */
    private String sort = "";
    /**
     * This flag sets the direction for the next ll_store_after tap: when true, the tap sends
     * coupon_price desc and flips the flag to false.
     */
    private boolean isdesc = true;
    /**
     * The popup is built once in onActivityCreated and reused if the view is recreated, because it
     * is created only while this field is null.
     */
    PopupWindow popupWindow = null;
    /**
     * These are the ids of the four popup entries. selectSort acts only when the tapped view's id
     * appears in this list.
     */
    private int[] sortlist = new int[]{R.id.tv_sort_zh, R.id.tv_sort_mr, R.id.tv_sort_zx, R.id.tv_sort_yg};
    private TextView tv_sort_zh, tv_sort_zx, tv_sort_mr, tv_sort_yg;

    /**
     * The category id is stored in the arguments, where getData reads it before every request
     * instead of keeping a copy from creation.
     */
    public static TMGoodsFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        TMGoodsFragment fragment = new TMGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with a null parent, so the root's layout_ attributes are not
        // resolved against the container.
        View view = inflater.inflate(R.layout.fragment_jd_goods, null);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before onActivityCreated. In that case lazyLoad does nothing yet, and
        // onActivityCreated triggers the load once the view is ready.
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    // Loads the first page once, when the view exists and the page is visible
    private void lazyLoad() {
        if (isViewCreated && isUIVisible) {
            getData(true);
            // Clearing both flags stops a repeat fetch when the page becomes visible again; the
            // loaded list stays as it is.
            isViewCreated = false;
            isUIVisible = false;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The flag is set before lazyLoad so that a page already marked visible loads right away.
        isViewCreated = true;
        lazyLoad();
        if (popupWindow == null) {
            // The popup is full width and wraps its content height. The transparent background,
            // outside touch and focus together let a tap outside it or Back dismiss it.
            popupWindow = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_goods_sort, null, false);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setContentView(view);
            // Each of the four sort entries routes its click to onClick through this fragment.
            tv_sort_zh = view.findViewById(R.id.tv_sort_zh);
            tv_sort_zh.setOnClickListener(this);
            tv_sort_zx = view.findViewById(R.id.tv_sort_zx);
            tv_sort_zx.setOnClickListener(this);
            tv_sort_mr = view.findViewById(R.id.tv_sort_mr);
            tv_sort_mr.setOnClickListener(this);
            tv_sort_yg = view.findViewById(R.id.tv_sort_yg);
            tv_sort_yg.setOnClickListener(this);
        }
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        tv_store_volume.setOnClickListener(this);
        tv_store_recommend.setOnClickListener(this);
        ll_store_after.setOnClickListener(this);
        // With nested scrolling off, the outer judgenestedScrollView does the scrolling, and its
        // position drives the back-to-top button set up at the end of this method.
        recyclerView.setNestedScrollingEnabled(false);
        // This decoration is added only here and stays attached across the layout manager switches
        // in onClick.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 5, true));
        // This replaces the grid manager set above, so the list starts as one column, matching
        // displayState true and the vertical icon set on the next line.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        iv_other_desc.setImageResource(R.drawable.ic_goods_list_desc_v);
        // This first one-column adapter always shows the share text, even for a zero value, unlike
        // the one-column adapter rebuilt in onClick.
        simpleAdapter = new SimpleAdapter<GoodsInfo>(getActivity(), mDatas, R.layout.item_index_list) {
            @Override
            protected void onBindViewHolder(ViewHolder holder, GoodsInfo data, int position) {
                Glide.with(getActivity()).load(data.getPic_url()).into((ImageView) holder.getView(R.id.iv_item_index_list));
                ((TextView) holder.getView(R.id.tv_share)).setText("分享赚:￥" + data.getShare_money());
                // Zero written as "0.0" or "0.00" clears the upgrade text. equals is called
                // on the value, so it must not be null.
                if (!data.getShare_smoney().equals("0.0") && !data.getShare_smoney().equals("0.00")) {
                    ((TextView) holder.getView(R.id.tv_lv_up)).setText("升级赚:￥" + data.getShare_smoney());
                } else {
                    ((TextView) holder.getView(R.id.tv_lv_up)).setText("");
                }
                ((TextView) holder.getView(R.id.tv_store_volume)).setText("月销" + data.getVolume());
                // A has_coupon value of 1 shows the coupon label with quan_price; any other value
                // hides the label.
                if (data.getHas_coupon() == 1) {
                    ((TextView) holder.getView(R.id.tv_item_coupon_price)).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_item_coupon_price, data.getQuan_price() + "元券");
                } else {
                    ((TextView) holder.getView(R.id.tv_item_coupon_price)).setVisibility(View.GONE);
                }
                ((TextView) holder.getView(R.id.tv_store_final_price)).setText(" " + data.getAfter_price());
                // shop_type values "0" to "3" each pick a badge background and a price prefix, and
                // pad the title with leading spaces. Any other value hides the badge and shows the
                // title and price without padding or prefix.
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
                // The listener is set again on every bind and captures this row's data, so a
                // recycled row opens the item it currently shows.
                holder.setOnClickListener(R.id.ll_item_goods_details, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), DetailActivity.class);
                        // The detail screen receives a relative page path built from num_iid, plus
                        // the whole GoodsInfo as an extra, which requires GoodsInfo to be
                        // Serializable or Parcelable.
                        intent.putExtra("url", "detailPage.html?numiid=" + data.getNum_iid());
                        intent.putExtra("title", "商品明细");
                        intent.putExtra("shopItemInfo", data);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                });
            }

        };
        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        recyclerView.setAdapter(simpleAdapter);
        // These repeat the three registrations made above; setting the same listener again just
        // replaces it with itself.
        tv_store_volume.setOnClickListener(this);
        tv_store_recommend.setOnClickListener(this);
        ll_store_after.setOnClickListener(this);
        // The position indexes mDatas directly, which is the same list this adapter displays.
        simpleAdapter.setItemClickListener(new MultiTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                intent.putExtra("url", "detailPage.html?numiid=" + mDatas.get(position).getNum_iid());
                intent.putExtra("title", "商品明细");
                intent.putExtra("shopItemInfo", mDatas.get(position));
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        // Pulling down reloads page one, and pulling up past the end asks for the next page.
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
        // The back-to-top button shows once the outer view has scrolled more than 600 pixels down
        // and hides again at 600 or less.
        judgenestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int i2, int i3) {
                if (scrollY > 600) {
                    iv_index_top.setVisibility(View.VISIBLE);
                } else {
                    iv_index_top.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * When isRefresh is true this loads page one, otherwise the next page. Each request carries
     * the current sort, page, category id and the uid saved in preferences.
     */
    private void getData(final boolean isRefresh) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getString("id");
        }
        if (isRefresh) {
            page =1;
            // Only a refresh advances requestSeq, so load-more requests share its current value
            // and are dropped only if a refresh starts after them. Example: with seq 2 and page 3
            // shown, load-more asks for page 4; a sort tap then refreshes to seq 3 and page 1, so
            // the page 4 reply carries 2 and is discarded.
            requestSeq++;
        } else {
            page = page + 1;
        }
        // The value is captured as final so both callbacks compare against what it was at send
        // time.
        final int seq = requestSeq;


        // The uid is read through SpUtils from the app context, and the first, third and fourth
        // request arguments are sent empty.
        HttpUtil.call(new TMaoGetGoodsRequest("", sort, page + "", "", id, SpUtils.getString(App.getApp(), "uid")), new CirclesHttpCallBack() {
            @Override
            public void onSuccess(Object data, String json) {
                // A response to a request made before the latest refresh is dropped.
                if (seq != requestSeq) {
                    // Only the load-more indicator is stopped here. The newer refresh that made
                    // this reply stale stops the refresh indicator from its own callback.
                    smartRefreshLayout.finishLoadmore();
                    return;
                }
                PddGoodsBean pddGoodsBean = JsonUtil.json2Entity(json, PddGoodsBean.class);
                // A refresh replaces the list; any later page is appended to it.
                if (isRefresh) {
                    smartRefreshLayout.finishRefresh();
                    // The list is cleared only after the reply arrives, so the old items stay on
                    // screen while a refresh is in flight.
                    mDatas.clear();
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    smartRefreshLayout.finishLoadmore();
                }
                // Every accepted reply resets auth_url to empty and auth_status to -1 in
                // preferences.
                SpUtils.putString(getActivity(), "auth_url", "");
                SpUtils.putInt(getActivity(), "auth_status", -1);
                // Items are added to mDatas in place; the adapter holds this same list, so a full
                // notify redraws the new contents.
                mDatas.addAll(pddGoodsBean.getList());
                simpleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String errCode, String errInfo) {
                // A failure stops both indicators, and a failed load-more steps the page back so
                // the same page is asked for again.
                if (seq == requestSeq && !isRefresh) {
                    // Example: page 4 fails with requestSeq unchanged, so page goes back to 3 and
                    // the next load-more asks for 4 again. A failure from before a refresh skips
                    // this step, because that refresh already set page to 1.
                    page = page - 1;
                }
                smartRefreshLayout.finishLoadmore();
                smartRefreshLayout.finishRefresh();
            }
        }, true);
    }


    /**
     * Marks the tapped popup entry with the check drawable and resets the other indicators. It
     * then colours the recommend label, closes the popup and reloads page one with the sort the
     * caller has just set.
     */
    private void selectSort(TextView tv_sort) {
        Drawable drawable = getResources().getDrawable(R.drawable.ic_goods_list_sort_select);
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int minimumHeight = drawable.getMinimumHeight();
        // setCompoundDrawables draws using the drawable's bounds, so they must be set first: the
        // width comes from the intrinsic width and the height from the minimum height.
        drawable.setBounds(0, 0, intrinsicWidth, minimumHeight);
        // Each of the four entry ids appears once in sortlist, so for those views the body runs
        // once; for any other view nothing happens.
        for (int i = 0; i < sortlist.length; i++) {
            if (sortlist[i] == tv_sort.getId()) {
                // typeDefault clears every entry's mark and colour before the chosen entry gets
                // its drawable.
                typeDefault();
                tv_sort.setCompoundDrawables(null, null, drawable, null);
                iv_screen_list_down.setImageResource(R.drawable.ic_store_list_selete_down);
                iv_store_list_up.setImageResource(R.drawable.ic_store_list_up);
                iv_store_list_down.setImageResource(R.drawable.ic_store_list_down);
                tv_store_recommend.setTextColor(Color.parseColor("#fe3826"));
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                getData(true);
            }
        }
    }

    /**
     * True while the list is one column with the vertical icon; each ll_other_desc tap flips it.
     */
    private boolean displayState = true;

    /**
     * ButterKnife wires the back-to-top button and the layout toggle. The other ids reach this
     * method through setOnClickListener(this) calls made in onActivityCreated.
     */
    @OnClick({R.id.iv_index_top, R.id.ll_other_desc})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Sorts by volume, descending only; unlike the price sort, this one has no direction
            // toggle.
            case R.id.tv_store_volume:
                typeDefault();
                sort = "volume desc";
                iv_screen_list_down.setImageResource(R.drawable.ic_store_list_down);
                tv_store_volume.setTextColor(Color.parseColor("#fe3826"));
                iv_store_list_up.setImageResource(R.drawable.ic_store_list_up);
                iv_store_list_down.setImageResource(R.drawable.ic_store_list_down);
                getData(true);
                break;
            case R.id.tv_store_recommend:
                // On API level 24 exactly, the popup is placed in the window at the label's y
                // position plus the view's height. On every other level it drops down below the
                // anchor.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                    int[] location = new int[2];
                    tv_store_recommend.getLocationInWindow(location);
                    popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, 0, (location[1] + v.getHeight()) + 0);
                } else {
                    popupWindow.showAsDropDown(v);
                }
                iv_screen_list_down.setImageResource(R.drawable.ic_store_list_down);
                break;
            case R.id.ll_store_after:
                // Example: the first tap sends coupon_price desc and lights the up arrow, the
                // second sends coupon_price asc and lights the down arrow, and the taps keep
                // alternating.
                typeDefault();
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
            // Rebuilds the adapter over the same mDatas with a different row layout and layout
            // manager. The loaded items and page number are kept, and no request is sent.
            case R.id.ll_other_desc:
                if (displayState) {
                    displayState = false;
                    iv_other_desc.setImageResource(R.drawable.ic_goods_list_desc_h);
                    // The two-column adapter uses item_storetypelist_youhui rows and binds the
                    // same fields, in the same way, as the adapter built in onActivityCreated.
                    simpleAdapter = new SimpleAdapter<GoodsInfo>(getActivity(), mDatas, R.layout.item_storetypelist_youhui) {
                        @Override
                        protected void onBindViewHolder(ViewHolder holder, GoodsInfo data, int position) {
                            Glide.with(getActivity()).load(data.getPic_url()).into((ImageView) holder.getView(R.id.iv_item_index_list));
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
                            }else if (data.getShop_type().equals("3")) {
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
                                    Intent intent = new Intent(getActivity(), DetailActivity.class);
                                    intent.putExtra("url", "detailPage.html?numiid=" + data.getNum_iid());
                                    intent.putExtra("title", "商品明细");
                                    intent.putExtra("shopItemInfo", data);
                                    startActivity(intent);
                                    getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                }
                            });
                        }
                    };
                    // The grid manager with two spans matches this row layout, and the new adapter
                    // is attached after it.
                    recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                    recyclerView.setAdapter(simpleAdapter);
                } else {
                    displayState = true;
                    iv_other_desc.setImageResource(R.drawable.ic_goods_list_desc_v);
                    // Unlike the adapter built in onActivityCreated, this one-column adapter
                    // leaves the share text empty for a zero share_money and shows the tips badge.
                    simpleAdapter = new SimpleAdapter<GoodsInfo>(getActivity(), mDatas, R.layout.item_index_list) {
                        @Override
                        protected void onBindViewHolder(ViewHolder holder, GoodsInfo data, int position) {
                            Glide.with(getActivity()).load(data.getPic_url()).into((ImageView) holder.getView(R.id.iv_item_index_list));
                            if (!data.getShare_money().equals("0.0") && !data.getShare_money().equals("0.00")) {
                                ((TextView) holder.getView(R.id.tv_share)).setText("分享赚:￥" + data.getShare_money());
                            } else {
                                ((TextView) holder.getView(R.id.tv_share)).setText("");
                            }
                            if (!data.getShare_smoney().equals("0.0") && !data.getShare_smoney().equals("0.00")) {
                                ((TextView) holder.getView(R.id.tv_lv_up)).setText("升级赚:￥" + data.getShare_smoney());
                            } else {
                                ((TextView) holder.getView(R.id.tv_lv_up)).setText("");
                            }

                            // TextUtils.isEmpty treats both null and empty tips as absent, which
                            // hides the badge; any other text is shown in it.
                            if(TextUtils.isEmpty(data.getTips())){
                                holder.setVisible(R.id.iv_item_index_tips,false);
                            }else {
                                holder.setVisible(R.id.iv_item_index_tips,true);
                                holder.setText(R.id.iv_item_index_tips,data.getTips());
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
                            }else if (data.getShop_type().equals("3")) {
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
                                    Intent intent = new Intent(getActivity(), DetailActivity.class);
                                    intent.putExtra("url", "detailPage.html?numiid=" + data.getNum_iid());
                                    intent.putExtra("title", "商品明细");
                                    intent.putExtra("shopItemInfo", data);
                                    startActivity(intent);
                                    getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                }
                            });
                        }

                    };
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView.setAdapter(simpleAdapter);
                }
                break;
            case R.id.iv_index_top:
                // Expands the app bar of whichever host matches, either the activity or one of two
                // parent fragment types, then scrolls the outer view to the top. When no host
                // matches, only the scroll happens.
                if (getActivity() instanceof PddActivity) {
                    ((PddActivity) getActivity()).setAppBarExpand();
                } else if (getParentFragment() instanceof PddFragment) {
                    ((PddFragment) getParentFragment()).setAppBarExpand();
                } else if (getParentFragment() instanceof JdFragment) {
                    ((JdFragment) getParentFragment()).setAppBarExpand();
                }
                judgenestedScrollView.smoothScrollTo(0, 0);
                break;
            // Each popup entry sets sort and the label text before calling selectSort, because
            // selectSort reloads right away using the current sort.
            case R.id.tv_sort_zh:
                tv_store_recommend.setText("综合");
                sort = "";
                selectSort(tv_sort_zh);
                break;
            case R.id.tv_sort_zx:
                sort = "id desc";
                tv_store_recommend.setText("最新");
                selectSort(tv_sort_zx);
                break;
            case R.id.tv_sort_mr:
                sort = "tui desc";
                tv_store_recommend.setText("推荐");
                selectSort(tv_sort_mr);
                break;
            case R.id.tv_sort_yg:
                sort = "share_money desc";
                tv_store_recommend.setText("预估");
                selectSort(tv_sort_yg);
                break;
        }
    }

    /**
     * Returns all four popup entries and the three header labels to the label_text colour and
     * clears the entry marks. The arrow images are not touched here; the callers set them.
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
