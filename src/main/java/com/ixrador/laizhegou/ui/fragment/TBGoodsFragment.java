/*
 * A paged goods list backed by a RecyclerView inside a nested scroll view, filled with rows of
 * GoodsInfo parsed from a goods request. Loading starts lazily, only once both the view exists and
 * the page is visible. Later refreshes come from pull-to-refresh, the sort header and a sort
 * popup, and load-more pages come from the footer. getData, the sort state and the shared mDatas
 * list tie these paths together. A requestSeq counter is captured by each request so that
 * responses from before the latest refresh are dropped. A toggle swaps between a single-column
 * list adapter and a two-column grid adapter over the same data.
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
import com.ixrador.laizhegou.ui.request.TaobaoGetGoodsRequest;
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

/**
 * The lint suppression is needed because the class has a field-bearing design created through
 * newInstance; the id travels in the arguments Bundle rather than a constructor.
 */
@SuppressLint("ValidFragment")
public class TBGoodsFragment extends Fragment implements View.OnClickListener {


    @BindView(R.id.tv_store_recommend)
    TextView tv_store_recommend;
    @BindView(R.id.tv_store_volume)
    TextView tv_store_volume;
    @BindView(R.id.tv_store_after)
    TextView tv_store_after;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Outer scroller that holds the header and the list; its scroll position drives the
     * back-to-top button below.
     */
    @BindView(R.id.judgenestedScrollView)
    NestedScrollView judgenestedScrollView;
    @BindView(R.id.iv_screen_list_down)
    ImageView iv_screen_list_down;
    @BindView(R.id.iv_store_list_up)
    ImageView iv_store_list_up;
    @BindView(R.id.iv_store_list_down)
    ImageView iv_store_list_down;
    @BindView(R.id.iv_index_top)
    ImageView iv_index_top;
    @BindView(R.id.iv_other_desc)
    ImageView iv_other_desc;
    @BindView(R.id.ll_other_desc)
    LinearLayout ll_other_desc;
    @BindView(R.id.ll_store_after)
    LinearLayout ll_store_after;
    /**
     * Category id sent with every request; getData re-reads it from the arguments on each call and
     * keeps "" when no arguments were set.
     */
    private String id = "";
    /**
     * Single backing list shared by every adapter this class builds, so swapping adapters keeps
     * the loaded rows without refetching.
     */
    private ArrayList<GoodsInfo> mDatas = new ArrayList<>();
    private SimpleAdapter<GoodsInfo> simpleAdapter;
    /**
     * Page number sent to the server, starting at 1; a refresh resets it to 1 and each load-more
     * adds one before the request.
     */
    private int p = 1;
    /**
     * Bumped only by refreshes; each request captures its value so callbacks can tell whether a
     * newer refresh has started since.
     */
    private int requestSeq = 0;
    /**
     * Sort clause sent with each request; "" is the default order, and each header or popup choice
     * stores its clause here before calling getData.
     */
    private String sort = "";
    /**
     * Direction toggle for the ll_store_after header: true means the next click selects
     * "coupon_price desc", false means the next click selects "coupon_price asc".
     */
    private boolean isdesc = true;
    /**
     * Created once in onActivityCreated; the tv_store_recommend click shows it, so that click must
     * not arrive before onActivityCreated has run.
     */
    PopupWindow popupWindow = null;
    /**
     * The ids of the four popup options; selectSort only acts when the clicked view's id is one of
     * these.
     */
    private int[] sortlist = new int[]{R.id.tv_sort_zh, R.id.tv_sort_mr, R.id.tv_sort_zx, R.id.tv_sort_yg};
    /**
     * True while the single-column list adapter is shown, false while the two-column grid is
     * shown; it also picks the icon on iv_other_desc.
     */
    private boolean displayState = true;


    /**
     * Stores the id in the arguments Bundle under "id", which getData reads back on every request.
     */
    public static TBGoodsFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        TBGoodsFragment fragment = new TBGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //创建frahment
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // Inflated without a parent, so the root layout's own layout params from the XML are not
        // applied against the container.
        View v = inflater.inflate(R.layout.fragment_jd_goods, null);
        ButterKnife.bind(this, v);

        return v;
    }

    /**
     * Both flags must be true for the first load; lazyLoad clears both afterwards so the initial
     * fetch happens once.
     */
    private boolean isViewCreated, isUIVisible;

    /**
     * The pager may call this before or after the view exists; only the visible case tries a load,
     * and lazyLoad decides whether the view is ready yet.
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
     * Example: visibility arrives first (isUIVisible true, isViewCreated false), so nothing loads;
     * onActivityCreated then sets isViewCreated and the load fires. After both flags are cleared,
     * a later setUserVisibleHint(true) sets only isUIVisible, so no second automatic load happens.
     */
    private void lazyLoad() {
        if (isViewCreated && isUIVisible) {
            getData(true);

            //恢复标记,防止重复加载
            isViewCreated = false;
            isUIVisible = false;
        }
    }

    /**
     * Runs the lazy-load check first, then builds the popup, layout, adapter and listeners. The
     * response handler in getData uses simpleAdapter, which is assigned further down in this
     * method.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks the view as ready so lazyLoad can start the first load if the page is already
        // visible.
        isViewCreated = true;

        lazyLoad();

        // The null check keeps a single popup and a single set of option TextViews across repeated
        // calls, so typeDefault and selectSort always work on the same four views.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_goods_sort, null, false);
            // A non-null background together with outside-touchable and focusable lets a touch
            // outside the popup dismiss it.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setContentView(view);
            tv_sort_zh = (TextView) view.findViewById(R.id.tv_sort_zh);
            tv_sort_zh.setOnClickListener(this);
            tv_sort_zx = (TextView) view.findViewById(R.id.tv_sort_zx);
            tv_sort_zx.setOnClickListener(this);
            tv_sort_mr = (TextView) view.findViewById(R.id.tv_sort_mr);
            tv_sort_mr.setOnClickListener(this);
            tv_sort_yg = (TextView) view.findViewById(R.id.tv_sort_yg);
            tv_sort_yg.setOnClickListener(this);
        }

        // The last setLayoutManager call in this method wins, so the list starts as one column,
        // matching displayState being true.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        tv_store_volume.setOnClickListener(this);
        tv_store_recommend.setOnClickListener(this);
        ll_store_after.setOnClickListener(this);
        // With nested scrolling off, the list scrolls together with judgenestedScrollView instead
        // of on its own.
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 5, true));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The vertical-list icon matches the initial single-column layout and displayState true;
        // the ll_other_desc toggle switches it.
        iv_other_desc.setImageResource(R.drawable.ic_goods_list_desc_v);

        // Adapter for the single-column rows; it reads mDatas directly, so getData only has to
        // change the list and call notifyDataSetChanged.
        simpleAdapter = new SimpleAdapter<GoodsInfo>(getActivity(), mDatas, R.layout.item_index_list) {
            @Override
            protected void onBindViewHolder(ViewHolder holder, final GoodsInfo data, final int position) {

                // Each bind sets every field, including visibility in both branches, because
                // recycled row views keep whatever the previous row set.
                Glide.with(getActivity()).load(data.getPic_url()).into(((ImageView) holder.getView(R.id.iv_item_index_list)));
                ((TextView) holder.getView(R.id.tv_share)).setText("分享赚:￥" + data.getShare_money());
                // The upgrade label is cleared when share_smoney is exactly "0.0" or "0.00"; any
                // other text, such as "1.5", is shown as a label with that value.
                if (!data.getShare_smoney().equals("0.0") && !data.getShare_smoney().equals("0.00"))
                    ((TextView) holder.getView(R.id.tv_lv_up)).setText("升级赚:￥" + data.getShare_smoney());
                else
                    ((TextView) holder.getView(R.id.tv_lv_up)).setText("");
                ((TextView) holder.getView(R.id.tv_store_volume)).setText("月销" + data.getVolume());
                // Only has_coupon equal to 1 shows the coupon badge, with text like "5" + "元券"
                // when quan_price is 5; any other value hides it.
                if (data.getHas_coupon() == 1) {
                    ((TextView) holder.getView(R.id.tv_item_coupon_price)).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_item_coupon_price, data.getQuan_price() + "元券");
                } else {
                    ((TextView) holder.getView(R.id.tv_item_coupon_price)).setVisibility(View.GONE);
                }
                ((TextView) holder.getView(R.id.tv_store_final_price)).setText(" " + data.getAfter_price());
                // shop_type codes "0" to "3" each choose a badge drawable and a price prefix, and
                // the title is padded with leading spaces to leave room for the badge; any other
                // code hides the badge and shows the bare title and price.
                if (data.getShop_type().equals("0")) {
                    ((TextView) holder.getView(R.id.tv_ems)).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.tv_ems)).setBackgroundResource(R.drawable.ic_taobao);
                    ((TextView) holder.getView(R.id.tv_item_store_title)).setText("      " + data.getTitle());
                    (holder).setText(R.id.tv_store_taobao_price, "淘宝价 ￥" + data.getPrice());
                } else if (data.getShop_type().equals("1")) {
                    ((TextView) holder.getView(R.id.tv_ems)).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.tv_ems)).setBackgroundResource(R.drawable.ic_tianmao);
                    ((TextView) holder.getView(R.id.tv_item_store_title)).setText("      " + data.getTitle());
                    (holder).setText(R.id.tv_store_taobao_price, "天猫价 ￥" + data.getPrice());
                } else if (data.getShop_type().equals("2")) {
                    ((TextView) holder.getView(R.id.tv_ems)).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.tv_ems)).setBackgroundResource(R.drawable.ic_pdd);
                    ((TextView) holder.getView(R.id.tv_item_store_title)).setText("      " + data.getTitle());
                    (holder).setText(R.id.tv_store_taobao_price, "拼团价 ￥" + data.getPrice());
                } else if (data.getShop_type().equals("3")) {
                    ((TextView) holder.getView(R.id.tv_ems)).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.tv_ems)).setBackgroundResource(R.drawable.ic_jd);
                    ((TextView) holder.getView(R.id.tv_item_store_title)).setText("      " + data.getTitle());
                    (holder).setText(R.id.tv_store_taobao_price, "京东价 ￥" + data.getPrice());
                } else {
                    ((TextView) holder.getView(R.id.tv_ems)).setVisibility(View.GONE);
                    ((TextView) holder.getView(R.id.tv_item_store_title)).setText(data.getTitle());
                    (holder).setText(R.id.tv_store_taobao_price, "￥" + data.getPrice());
                }

                // Opens the detail page for this row. For num_iid 123 the url extra is
                // "detailPage.html?numiid=123", and the whole GoodsInfo is passed as
                // "shopItemInfo".
                holder.setOnClickListener(R.id.ll_item_goods_details, new View.OnClickListener() {
                    public void onClick(View view) {
                        Intent i = new Intent(getActivity(), DetailActivity.class);
                        i.putExtra("url", "detailPage.html?numiid=" + data.getNum_iid());
                        i.putExtra("title", "商品明细");
                        i.putExtra("shopItemInfo", data);
                        startActivity(i);
                        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                });
            }
        };

        // The footer shows during load-more, and getData ends it with finishLoadmore on every
        // path.
        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));

        recyclerView.setAdapter(simpleAdapter);

        tv_store_volume.setOnClickListener(this);
        tv_store_recommend.setOnClickListener(this);
        ll_store_after.setOnClickListener(this);

        // Item-level click on the first adapter, opening the same detail page as the row's
        // ll_item_goods_details listener; it reads mDatas by position.
        simpleAdapter.setItemClickListener(new MultiTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent i = new Intent(getActivity(), DetailActivity.class);
                i.putExtra("url", "detailPage.html?numiid=" + mDatas.get(position).getNum_iid());
                i.putExtra("title", "商品明细");
                i.putExtra("shopItemInfo", mDatas.get(position));
                startActivity(i);
                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

            }
        });

        // Pull-down starts a refresh from page 1, and reaching the bottom asks for the next page;
        // both go through getData.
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

        // The back-to-top button appears once the outer scroller is more than 600 pixels down and
        // hides again at 600 or less.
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

    /**
     * Sends one page request with the current sort, page and id. The second argument to
     * HttpUtil.call is the callback, whose two methods settle the indicators and the page counter.
     * isRefresh chooses between starting over at page 1 and appending the next page.
     */
    private void getData(final boolean isRefresh) {
        // The id is refreshed from the arguments each time, so it always matches what newInstance
        // stored.
        Bundle arguments = getArguments();
        if (arguments != null) {
            id = arguments.getString("id");
        }
        // Example: after pages 1 and 2, a refresh sets p back to 1 and raises requestSeq from 1 to
        // 2; a load-more instead moves p from 2 to 3 and leaves requestSeq unchanged.
        if (isRefresh) {
            p = 1;
            requestSeq++;
        } else {
            p++;
        }
        // Captured in the callbacks so each response is compared with the requestSeq value current
        // when it arrives.
        final int seq = requestSeq;
        // The uid comes from shared preferences at call time, so a change of user shows on the
        // next request.
        HttpUtil.call(new TaobaoGetGoodsRequest("", sort, "" + p, "", id, SpUtils.getString(App.getApp(), "uid")), new CirclesHttpCallBack() {
            @Override
            public void onFail(String code, String msg) {
                // A failure stops both indicators, and a failed load-more steps the page back so
                // the same page is asked for again.
                if (seq == requestSeq && !isRefresh) {
                    // Example: p was 2, a load-more moves it to 3 and fails, so p returns to 2 and
                    // the next load-more asks for page 3 again. A failure after a newer refresh
                    // leaves p alone, because that refresh has already reset it.
                    p--;
                }
                // Both indicators are stopped whichever kind of request failed, so neither spinner
                // stays running.
                smartRefreshLayout.finishLoadmore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Object data, String json) {
                // A response to a request made before the latest refresh is dropped.
                if (seq != requestSeq) {
                    // Only the load-more indicator is stopped here, so the newer refresh keeps its
                    // spinner until its own response arrives.
                    smartRefreshLayout.finishLoadmore();
                    return;
                }
                // The raw json is parsed again into PddGoodsBean, whose list is appended to mDatas
                // below.
                PddGoodsBean bean = JsonUtil.json2Entity(json, PddGoodsBean.class);
                // isRefresh means this response belongs to a refresh, so the old rows are cleared
                // before the new ones are added.
                if (isRefresh) {
                    smartRefreshLayout.finishRefresh();
                    mDatas.clear();
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    smartRefreshLayout.finishLoadmore();
                }
                // Every successful load writes "" to auth_url and -1 to auth_status in shared
                // preferences before adding the rows.
                SpUtils.putString(getActivity(), "auth_url", "");
                SpUtils.putInt(getActivity(), "auth_status", -1);
                // Rows are appended, so on a refresh they follow the clear above and on a
                // load-more they follow the existing pages.
                mDatas.addAll(bean.getList());
                // Notifies whichever adapter simpleAdapter holds now; after a layout toggle this
                // is the newest one, which reads the same mDatas.
                simpleAdapter.notifyDataSetChanged();
            }
        }, true);
    }

    /**
     * The four option views inside the popup, found in onActivityCreated; typeDefault and
     * selectSort dereference them.
     */
    private TextView tv_sort_zh, tv_sort_zx, tv_sort_mr, tv_sort_yg;

    /**
     * Marks one popup option as chosen and reloads. The caller must set sort before calling, since
     * getData reads it at the end.
     */
    private void selectSort(TextView tv_sort) {
        // Loaded again on every selection from the drawable resource.
        Drawable highlight = getResources().getDrawable(R.drawable.ic_goods_list_sort_select);
        int imgWidth = highlight.getIntrinsicWidth();
        int imgHeight = highlight.getMinimumHeight();
        // setCompoundDrawables draws nothing unless bounds are set, so the bounds are fixed to the
        // drawable's own size here.
        highlight.setBounds(0, 0, imgWidth, imgHeight);
        // The loop only matches when the view's id is in sortlist, and the four ids are distinct,
        // so at most one pass does the work and triggers a single reload.
        for (int i = 0; i < sortlist.length; i++) {
            if (sortlist[i] == tv_sort.getId()) {
                typeDefault();
                tv_sort.setCompoundDrawables(null, null, highlight, null);
                iv_screen_list_down.setImageResource(R.drawable.ic_store_list_selete_down);
                iv_store_list_up.setImageResource(R.drawable.ic_store_list_up);
                iv_store_list_down.setImageResource(R.drawable.ic_store_list_down);
                // The popup's anchor label turns the accent colour to show that one of its options
                // is active, while typeDefault has reset the other header labels.
                tv_store_recommend.setTextColor(Color.parseColor("#fe3826"));
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // Reloads from page 1 with the sort that the caller just set.
                getData(true);

            }
        }
    }

    /**
     * ButterKnife binds the clicks for these two ids; every other case here comes from
     * setOnClickListener(this) calls in onActivityCreated.
     */
    @OnClick({R.id.iv_index_top, R.id.ll_other_desc})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_index_top:
                // The host that owns the collapsing bar is checked in order: PddActivity, then a
                // PddFragment parent, then a JdFragment parent. If none matches, only the inner
                // scroll is reset.
                if (getActivity() instanceof PddActivity) {
                    ((PddActivity) getActivity()).setAppBarExpand();
                } else if (getParentFragment() instanceof PddFragment) {
                    ((PddFragment) getParentFragment()).setAppBarExpand();
                } else if (getParentFragment() instanceof JdFragment) {
                    ((JdFragment) getParentFragment()).setAppBarExpand();
                }
                // Scrolls the outer view to the top, which also hides the back-to-top button
                // through the scroll listener.
                judgenestedScrollView.smoothScrollTo(0, 0);
                break;
            // Each click flips the coupon_price direction. Example: isdesc starts true, so the
            // first click sends "coupon_price desc" and sets isdesc false, and the second sends
            // "coupon_price asc".
            case R.id.ll_store_after:
                typeDefault();
                // The up and down arrow icons are swapped to show which direction the sort clause
                // now holds.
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

            // Each popup option sets the sort clause and the header text first, then selectSort
            // highlights it and reloads; the "综合" option uses "" for the default order.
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
            // Only opens the popup here; the sort changes when an option inside it is clicked.
            case R.id.tv_store_recommend:
                // On API level 24 the popup is placed at an absolute position: the anchor's window
                // y plus its height. For example, an anchor at y 300 with height 40 puts the popup
                // at y 340; other levels use showAsDropDown.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                    int[] location = new int[2];
                    tv_store_recommend.getLocationInWindow(location);
                    popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, location[1] + view.getHeight() + 0 * 2);
                } else {
                    popupWindow.showAsDropDown(view);
                }
                iv_screen_list_down.setImageResource(R.drawable.ic_store_list_down);
                break;
            // Sorting by "volume desc" resets all highlights, marks the volume header and reloads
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
            // Switches between the one-column list and the two-column grid by building a new
            // adapter over mDatas and pairing it with the matching layout manager. No request is
            // made.
            case R.id.ll_other_desc:
                if (displayState) {
                    displayState = false;
                    iv_other_desc.setImageResource(R.drawable.ic_goods_list_desc_h);
                    // The grid adapter uses the item_storetypelist_youhui row layout; its bind
                    // logic matches the list rows, including the shop_type badges and the detail
                    // click.
                    simpleAdapter = new SimpleAdapter<GoodsInfo>(getActivity(), mDatas, R.layout.item_storetypelist_youhui) {
                        @Override
                        protected void onBindViewHolder(ViewHolder holder, final GoodsInfo data, final int position) {


                            Glide.with(getActivity()).load(data.getPic_url()).into(((ImageView) holder.getView(R.id.iv_item_index_list)));
                            ((TextView) holder.getView(R.id.tv_share)).setText("分享赚:￥" + data.getShare_money());
                            if (!data.getShare_smoney().equals("0.0") && !data.getShare_smoney().equals("0.00"))
                                ((TextView) holder.getView(R.id.tv_lv_up)).setText("升级赚:￥" + data.getShare_smoney());
                            else
                                ((TextView) holder.getView(R.id.tv_lv_up)).setText("");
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
                                (holder).setText(R.id.tv_store_taobao_price, "淘宝价 ￥" + data.getPrice());
                            } else if (data.getShop_type().equals("1")) {
                                ((TextView) holder.getView(R.id.tv_ems)).setVisibility(View.VISIBLE);
                                ((TextView) holder.getView(R.id.tv_ems)).setBackgroundResource(R.drawable.ic_tianmao);
                                ((TextView) holder.getView(R.id.tv_item_store_title)).setText("      " + data.getTitle());
                                (holder).setText(R.id.tv_store_taobao_price, "天猫价 ￥" + data.getPrice());
                            } else if (data.getShop_type().equals("2")) {
                                ((TextView) holder.getView(R.id.tv_ems)).setVisibility(View.VISIBLE);
                                ((TextView) holder.getView(R.id.tv_ems)).setBackgroundResource(R.drawable.ic_pdd);
                                ((TextView) holder.getView(R.id.tv_item_store_title)).setText("      " + data.getTitle());
                                (holder).setText(R.id.tv_store_taobao_price, "拼团价 ￥" + data.getPrice());
                            } else if (data.getShop_type().equals("3")) {
                                ((TextView) holder.getView(R.id.tv_ems)).setVisibility(View.VISIBLE);
                                ((TextView) holder.getView(R.id.tv_ems)).setBackgroundResource(R.drawable.ic_jd);
                                ((TextView) holder.getView(R.id.tv_item_store_title)).setText("      " + data.getTitle());
                                (holder).setText(R.id.tv_store_taobao_price, "京东价 ￥" + data.getPrice());
                            } else {
                                ((TextView) holder.getView(R.id.tv_ems)).setVisibility(View.GONE);
                                ((TextView) holder.getView(R.id.tv_item_store_title)).setText(data.getTitle());
                                (holder).setText(R.id.tv_store_taobao_price, "￥" + data.getPrice());
                            }


                            holder.setOnClickListener(R.id.ll_item_goods_details, new View.OnClickListener() {
                                public void onClick(View view) {
                                    Intent i = new Intent(getActivity(), DetailActivity.class);
                                    i.putExtra("url", "detailPage.html?numiid=" + data.getNum_iid());
                                    i.putExtra("title", "商品明细");
                                    i.putExtra("shopItemInfo", data);
                                    startActivity(i);
                                    getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                }
                            });
                        }
                    };
                    // The grid manager is set before the adapter so the new rows are laid out in
                    // two columns.
                    recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                    recyclerView.setAdapter(simpleAdapter);
                } else {
                    // Switching back rebuilds a list adapter on item_index_list, restoring the
                    // vertical-list icon.
                    displayState = true;
                    iv_other_desc.setImageResource(R.drawable.ic_goods_list_desc_v);
                    simpleAdapter = new SimpleAdapter<GoodsInfo>(getActivity(), mDatas, R.layout.item_index_list) {
                        @Override
                        protected void onBindViewHolder(ViewHolder holder, final GoodsInfo data, final int position) {


                            Glide.with(getActivity()).load(data.getPic_url()).into(((ImageView) holder.getView(R.id.iv_item_index_list)));
                            ((TextView) holder.getView(R.id.tv_share)).setText("分享赚:￥" + data.getShare_money());
                            if (!data.getShare_smoney().equals("0.0") && !data.getShare_smoney().equals("0.00"))
                                ((TextView) holder.getView(R.id.tv_lv_up)).setText("升级赚:￥" + data.getShare_smoney());
                            else
                                ((TextView) holder.getView(R.id.tv_lv_up)).setText("");

                            // Unlike the adapter built in onActivityCreated, this list adapter
                            // also fills iv_item_index_tips: it is hidden when tips is null or
                            // empty and shown with the text otherwise.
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
                                (holder).setText(R.id.tv_store_taobao_price, "淘宝价 ￥" + data.getPrice());
                            } else if (data.getShop_type().equals("1")) {
                                ((TextView) holder.getView(R.id.tv_ems)).setVisibility(View.VISIBLE);
                                ((TextView) holder.getView(R.id.tv_ems)).setBackgroundResource(R.drawable.ic_tianmao);
                                ((TextView) holder.getView(R.id.tv_item_store_title)).setText("      " + data.getTitle());
                                (holder).setText(R.id.tv_store_taobao_price, "天猫价 ￥" + data.getPrice());
                            } else if (data.getShop_type().equals("2")) {
                                ((TextView) holder.getView(R.id.tv_ems)).setVisibility(View.VISIBLE);
                                ((TextView) holder.getView(R.id.tv_ems)).setBackgroundResource(R.drawable.ic_pdd);
                                ((TextView) holder.getView(R.id.tv_item_store_title)).setText("      " + data.getTitle());
                                (holder).setText(R.id.tv_store_taobao_price, "拼团价 ￥" + data.getPrice());
                            } else if (data.getShop_type().equals("3")) {
                                ((TextView) holder.getView(R.id.tv_ems)).setVisibility(View.VISIBLE);
                                ((TextView) holder.getView(R.id.tv_ems)).setBackgroundResource(R.drawable.ic_jd);
                                ((TextView) holder.getView(R.id.tv_item_store_title)).setText("      " + data.getTitle());
                                (holder).setText(R.id.tv_store_taobao_price, "京东价 ￥" + data.getPrice());
                            } else {
                                ((TextView) holder.getView(R.id.tv_ems)).setVisibility(View.GONE);
                                ((TextView) holder.getView(R.id.tv_item_store_title)).setText(data.getTitle());
                                (holder).setText(R.id.tv_store_taobao_price, "￥" + data.getPrice());
                            }


                            holder.setOnClickListener(R.id.ll_item_goods_details, new View.OnClickListener() {
                                public void onClick(View view) {
                                    Intent i = new Intent(getActivity(), DetailActivity.class);
                                    i.putExtra("url", "detailPage.html?numiid=" + data.getNum_iid());
                                    i.putExtra("title", "商品明细");
                                    i.putExtra("shopItemInfo", data);
                                    startActivity(i);
                                    getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                }
                            });
                        }
                    };
                    // Returns to one column to match the item_index_list rows.
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView.setAdapter(simpleAdapter);
                }

                break;
        }
    }

    /**
     * Clears the highlight drawable and colour from all four popup options and the three header
     * labels. It uses the popup views, so it must run after onActivityCreated has created them.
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
