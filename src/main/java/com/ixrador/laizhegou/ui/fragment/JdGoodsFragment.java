/*
 * Shows a paged, sortable goods list fetched from the server for the category id passed in through
 * newInstance, inside a pull-to-refresh layout with a load-more footer. Loading starts lazily:
 * setUserVisibleHint and onActivityCreated each set a flag and call lazyLoad, and the first
 * refresh fires only once both flags are set. Every refresh or load-more goes through getData,
 * which uses the shared page number p, the sort string and requestSeq to build the request and to
 * decide whether a reply still applies, then fills the shared mDatas list that every adapter built
 * here reads. The header controls and the sort popup change sort and call getData(true), while the
 * layout toggle swaps adapter and layout manager over the same mDatas without a new request.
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
import com.ixrador.laizhegou.user.request.JdGetGoodsRequest;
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
 * 获取商品总列表
 */
@SuppressLint("ValidFragment")
public class JdGoodsFragment extends Fragment implements View.OnClickListener{
    /**
     * Hosts pull-to-refresh and load-more; the callbacks in getData end its refresh or load-more
     * indicator on success and on failure.
     */
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_store_list_down)
    ImageView iv_store_list_down;
    /**
     * Outer scroll container; the RecyclerView has nested scrolling turned off, so this view's
     * scrollY drives the back-to-top button and its smoothScrollTo(0, 0) brings the list back to
     * the top.
     */
    @BindView(R.id.judgenestedScrollView)
    NestedScrollView judgenestedScrollView;//监听滚动

    @BindView(R.id.iv_screen_list_down)
    ImageView iv_screen_list_down;//推荐下拉箭头
    @BindView(R.id.ll_store_after)
    LinearLayout ll_store_after; //券后价排序
    @BindView(R.id.iv_store_list_up)
    ImageView iv_store_list_up;
    /**
     * Rows of the sort popup; they are assigned only when the popup is first built in
     * onActivityCreated, so typeDefault and selectSort depend on that having run.
     */
    private TextView tv_sort_zh,tv_sort_zx,tv_sort_mr,tv_sort_yg;//推荐排序：综合 最新 推荐 预估
    /**
     * Category id re-read from the arguments on every getData call; it keeps this empty default
     * when the fragment has no arguments.
     */
    private String id = "";

    @BindView(R.id.iv_other_desc)
    ImageView iv_other_desc;//判断是否是单列显示
    @BindView(R.id.tv_store_volume)
    TextView tv_store_volume;//销量
    @BindView(R.id.iv_index_top)
    ImageView iv_index_top;//移至顶部
    @BindView(R.id.ll_other_desc)
    LinearLayout ll_other_desc;//判断显示样式
    @BindView(R.id.tv_store_after)
    TextView tv_store_after;//券后价

    //条目信息
    private ArrayList<GoodsInfo> mDatas = new ArrayList<GoodsInfo>();//新建数据源数组
    /**
     * Current adapter; the layout toggle in onClick replaces it, but every replacement is built
     * over the same mDatas list, so notifyDataSetChanged in getData reaches whichever adapter is
     * on screen.
     */
    private SimpleAdapter<GoodsInfo> simpleAdapter;
    /**
     * Page number sent with each request: a refresh resets it to 1 and a load-more increments it
     * before the call, so after one refresh and two load-mores it is 3.
     */
    private int p = 1;//判断刷新和加载
    /**
     * Counts refreshes; each request captures the value when it is sent, and a reply whose
     * captured value no longer matches belongs to an older list and is not shown.
     */
    private int requestSeq = 0;
    /**
     * Server sort expression sent with each request; empty gives the default order, other values
     * come from the header buttons and popup rows, such as "volume desc" or "coupon_price asc".
     */
    private String sort = "";//排列的顺序 默认

    /**
     * Direction used by the next tap on the after-coupon price button: true sends "coupon_price
     * desc" and flips to false, so taps alternate desc, asc, desc.
     */
    private boolean isdesc = true;//判断asc和desc
    @BindView(R.id.tv_store_recommend)
    TextView tv_store_recommend;//推荐排序
    /**
     * Built once per fragment instance in onActivityCreated; when the view is created again with
     * this still set, the earlier popup and its rows are kept.
     */
    PopupWindow popupWindow = null;//推荐的下拉

    /**
     * Ids of the four popup rows; selectSort acts only on a view whose id is in this array.
     */
    private int[] sortlist = {R.id.tv_sort_zh,R.id.tv_sort_mr,R.id.tv_sort_zx,R.id.tv_sort_yg};

    /**
     * True while the list uses item_index_list with a LinearLayoutManager (one column), false
     * while it uses the two-column grid.
     */
    private boolean displayState = true;//判断显示

    /**
     * Set by onActivityCreated and cleared by lazyLoad after the first load, so later visibility
     * changes do not reload until onActivityCreated runs again.
     */
    private boolean isViewCreated;
    private boolean isUIVisible;

    /**
     * Puts the category id into the arguments bundle, which the fragment keeps across re-creation
     * by the system; getData reads it back under the same "id" key.
     */
    public static JdGoodsFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        JdGoodsFragment fragment = new JdGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /*根据布局文件生成视图**/
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding has to happen here because onActivityCreated uses the bound fields right after
        // the view is returned.
        View view = inflater.inflate(R.layout.fragment_jd_goods,null);
        ButterKnife.bind(this,view);
        return view;
    }

    /**
     * 判断是否可以 加载数据
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visible hint may arrive before or after the view exists; whichever of the two events
        // comes second triggers the load through lazyLoad.
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    /**
     * Requests page 1 only when the view exists and the fragment is visible, then clears both
     * flags so a repeated visible hint does not refresh again.
     */
    private void lazyLoad() {
        if (isViewCreated && isUIVisible) {
            getData(true);
            //数据加载完毕,恢复标志位
            isViewCreated = false;
            isUIVisible = false;
        }
    }


    /**视图完成后，与Activity协商，并且进行初始化** */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The flag is set before lazyLoad so that a visible hint which already arrived starts the
        // first load here.
        isViewCreated = true;
        lazyLoad();

        //window为空时创建排序下拉框
        if (popupWindow == null) {
            // Full width, height wrapping the popup_goods_sort content; the transparent background
            // is set together with outside-touch so a tap outside the popup closes it.
            popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_goods_sort,null,false);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(true);//点击空白处消失
            popupWindow.setFocusable(true);//获取焦点
            popupWindow.setContentView(contentView);

            //绑定点击事件
            tv_sort_zh = (TextView) contentView.findViewById(R.id.tv_sort_zh);//综合
            // Every popup row reports to this fragment's onClick, where its id selects the sort
            // string.
            tv_sort_zh.setOnClickListener(this);

            tv_sort_zx = (TextView) contentView.findViewById(R.id.tv_sort_zx);//最新
            tv_sort_zx.setOnClickListener(this);

            tv_sort_mr = (TextView) contentView.findViewById(R.id.tv_sort_mr);//推荐
            tv_sort_mr.setOnClickListener(this);

            tv_sort_yg = (TextView) contentView.findViewById(R.id.tv_sort_yg);//预估
            tv_sort_yg.setOnClickListener(this);

        }

        //查询控件绑定点击事件
        tv_store_volume.setOnClickListener(this);
        // The three header controls also report to onClick; registering them again after the
        // adapter is set simply replaces the same listener.
        tv_store_recommend.setOnClickListener(this);
        ll_store_after.setOnClickListener(this);

        //初始化recyclerView
        recyclerView.setNestedScrollingEnabled(false);
        // Added once here; the layout toggle in onClick only swaps layout manager and adapter, so
        // this decoration stays on both layouts.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 5, true));
        // Starts as one column, matching displayState true and the vertical-list icon set next.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));//单列

        //默认样式
        iv_other_desc.setImageResource(R.drawable.ic_goods_list_desc_v);

        // Binds one goods row; the same binding is written again in both adapters of the layout
        // toggle, so a change to row content has to be made in all three places, and the toggle's
        // single-column adapter also fills a tips label that this one leaves alone.
        simpleAdapter = new SimpleAdapter<GoodsInfo>(getActivity(), mDatas, R.layout.item_index_list) {
            @Override
            protected void onBindViewHolder(ViewHolder holder, final GoodsInfo data, int position) {

                // Glide loads the picture into the row's ImageView, replacing what a recycled row
                // showed. In the upgrade line below, only the exact strings "0.0" and "0.00" count
                // as zero and blank the text; "1.50" gives 升级赚:￥1.50.
                Glide.with(getActivity()).load(data.getPic_url()).into((ImageView) holder.getView(R.id.iv_item_index_list));

                //分享赚
                ((TextView) holder.getView(R.id.tv_share)).setText("分享赚:￥"+data.getShare_money());

                //升级赚
                if (!data.getShare_smoney().equals("0.0") && !data.getShare_smoney().equals("0.00")){

                  ((TextView) holder.getView(R.id.tv_lv_up)).setText("升级赚:￥" + data.getShare_smoney());

                } else {
                    ((TextView) holder.getView(R.id.tv_lv_up)).setText("");
                }

                //月销量
                ((TextView) holder.getView(R.id.tv_store_volume)).setText("月销"+ data.getVolume());//销量

                //优惠券
                if (data.getHas_coupon() == 1) {
                    ((TextView) holder.getView(R.id.tv_item_coupon_price)).setVisibility(View.VISIBLE);//优惠券信息
                    // The coupon label shows only when has_coupon is exactly 1, e.g. quan_price 5
                    // gives "5元券"; any other value hides it with GONE so the row closes the gap.
                    holder.setText(R.id.tv_item_coupon_price, data.getQuan_price() + "元券");

                } else {
                    ((TextView) holder.getView(R.id.tv_item_coupon_price)).setVisibility(View.GONE);//优惠券信息

                }
                //到手价
                ((TextView) holder.getView(R.id.tv_store_final_price)).setText(" " + data.getAfter_price());//到手价

                //商品数据
                if (data.getShop_type().equals("0")) {
                    ((TextView) holder.getView(R.id.tv_ems)).setVisibility(View.VISIBLE);//包邮
                    ((TextView) holder.getView(R.id.tv_ems)).setBackgroundResource(R.drawable.ic_taobao);//商品类型
                    ((TextView) holder.getView(R.id.tv_item_store_title)).setText("      " + data.getTitle());//商品标题
                    // In this chain shop_type "0" to "3" each pick a platform badge and a price
                    // label and indent the title by six spaces, while the badge is visible.
                    holder.setText(R.id.tv_store_taobao_price, "淘宝价 ￥" + data.getPrice());
                } else if (data.getShop_type().equals("1")) {
                    ((TextView) holder.getView(R.id.tv_ems)).setVisibility(View.VISIBLE);//包邮
                    ((TextView) holder.getView(R.id.tv_ems)).setBackgroundResource(R.drawable.ic_tianmao);//商品类型
                    ((TextView) holder.getView(R.id.tv_item_store_title)).setText("      " + data.getTitle());//商品标题
                    holder.setText(R.id.tv_store_taobao_price, "天猫价 ￥" + data.getPrice());
                }else if (data.getShop_type().equals("2")){

                    ((TextView) holder.getView(R.id.tv_ems)).setVisibility(View.VISIBLE);//包邮
                    ((TextView) holder.getView(R.id.tv_ems)).setBackgroundResource(R.drawable.ic_pdd);//商品类型
                    ((TextView) holder.getView(R.id.tv_item_store_title)).setText("      " + data.getTitle());//商品标题
                    holder.setText(R.id.tv_store_taobao_price, "拼团价 ￥" + data.getPrice());

                }else if (data.getShop_type().equals("3")){

                    ((TextView) holder.getView(R.id.tv_ems)).setVisibility(View.VISIBLE);//包邮
                    ((TextView) holder.getView(R.id.tv_ems)).setBackgroundResource(R.drawable.ic_jd);//商品类型
                    ((TextView) holder.getView(R.id.tv_item_store_title)).setText("      " + data.getTitle());//商品标题
                    holder.setText(R.id.tv_store_taobao_price, "京东价 ￥" + data.getPrice());

                } else {
                    ((TextView) holder.getView(R.id.tv_ems)).setVisibility(View.GONE);//包邮
                    ((TextView) holder.getView(R.id.tv_item_store_title)).setText(data.getTitle());//商品标题
                    // Any other shop_type hides the badge, so the title is shown without the
                    // leading spaces and the price only with ￥.
                    holder.setText(R.id.tv_store_taobao_price, "￥" + data.getPrice());//原价

                }

    //item的点击事件
                holder.setOnClickListener(R.id.ll_item_goods_details, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the detail page for this row: the url is the relative page
                        // detailPage.html with the row's num_iid as numiid, and the GoodsInfo
                        // object itself goes in the shopItemInfo extra, which putExtra accepts
                        // only as Serializable or Parcelable.
                        Intent intent = new Intent(getActivity(), DetailActivity.class);

                        intent.putExtra("url", "detailPage.html?numiid=" + data.getNum_iid());//地址
                        intent.putExtra("title", "商品明细");

                        intent.putExtra("shopItemInfo", data);//保存shopItemInfo
                        startActivity(intent);
                        // Replaces the default activity transition with a fade; it must follow
                        // startActivity to apply to that launch.
                        getActivity().overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                    }
                });
            }
        };

        // Ball-pulse footer shown during load-more; stopped by finishLoadmore in the getData
        // callbacks.
        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        recyclerView.setAdapter(simpleAdapter);//为recyclerView设置适配器
        tv_store_volume.setOnClickListener(this);
        tv_store_recommend.setOnClickListener(this);
        ll_store_after.setOnClickListener(this);
        //设置item的的点击事件
        simpleAdapter.setItemClickListener(new MultiTypeAdapter.OnItemClickListener() {//设置点击事件
            @Override
            public void onItemClick(View view, int position) {
                // Adapter-level click of the initial adapter: takes the item at the clicked
                // position in mDatas and opens the same detail page as the row listener. The
                // adapters created by the layout toggle register no such listener and rely on the
                // row listener only.
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                intent.putExtra("url", "detailPage.html?numiid="+mDatas.get(position).getNum_iid());
                intent.putExtra("title", "商品明细");
                intent.putExtra("shopItemInfo", mDatas.get(position));

                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
            }
        });

        //开启刷新来使用
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Asks for the next page with the current sort and appends it.
                getData(false);//加载更多
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
        // Asks for page 1 again; this also makes any reply still pending stale.
        getData(true);//刷新
            }
        });

        /*监听recyclerView列表的滚动*/
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //上下滑动监听
                super.onScrolled(recyclerView, dx, dy);
            }
        });
/*监听滑动位置回到顶部*/
        judgenestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Shows the back-to-top button once the outer view is more than 600 pixels
                    // down: scrollY 601 shows it, 600 hides it.
                    if (scrollY > 600){
                        iv_index_top.setVisibility(View.VISIBLE);
                    }else {
                        iv_index_top.setVisibility(View.GONE);
                    }
            }
        });
    }

    //获取数据
    private void getData(final boolean isRefresh){
        //接受数据
        Bundle bundle = getArguments();
        // Arguments are read on each call, so a fragment created without newInstance sends the
        // empty default id.
        if (bundle!=null){
            id = bundle.getString("id");
        }
        // A refresh resets to page 1 and starts a new sequence; a load-more only moves the page
        // forward and keeps the sequence, so a load-more reply that arrives after a refresh is
        // discarded.
        if (isRefresh){
            p = 1;
            requestSeq++;
        }else {
            p++;
        }
        // Captured for the callbacks, which compare it with requestSeq when the reply arrives. The
        // request carries sort, the page as a string, the category id and the uid stored in shared
        // preferences; its other slots are sent empty.
        final int seq = requestSeq;
        //发起请求
        HttpUtil.call(new JdGetGoodsRequest("", sort, p + "", "", id, SpUtils.getString(App.getApp(), "uid")), new CirclesHttpCallBack() {
            @Override
            public void onSuccess(Object object, String json) {
                // A response to a request made before the latest refresh is dropped.
                if (seq != requestSeq) {
                    // For a stale reply only the load-more indicator is stopped and its goods are
                    // not added, so rows from an older sort or category never mix into the current
                    // list.
                    smartRefreshLayout.finishLoadmore();
                    return;
                }
                // For a refresh the list is cleared before the new page is added, so page 1
                // replaces everything; for load-more the page is appended after the existing rows.
                PddGoodsBean bean = JsonUtil.json2Entity(json, PddGoodsBean.class);
                // 如果是第一页执行刷新操作
                if (isRefresh) {
                    //处理刷新加载状态的隐藏
                    smartRefreshLayout.finishRefresh();
                    //清除原有数据
                    mDatas.clear();
                    // Made visible on every successful refresh.
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    smartRefreshLayout.finishLoadmore();
                }
                // Every successful reply also stores an empty auth_url and an auth_status of -1 in
                // shared preferences.
                SpUtils.putString(getActivity(), "auth_url", "");
                SpUtils.putInt(getActivity(), "auth_status", -1);

                // Appends the page and redraws through whichever adapter is current, since all of
                // them share mDatas.
                mDatas.addAll(bean.getList());
                simpleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String code, String message) {

                // A failure stops both indicators, and a failed load-more steps the page back so
                // the same page is asked for again.
                if (seq == requestSeq && !isRefresh) {
                    // Example: after page 2 fails, p goes back to 1 and the next load-more asks
                    // for 2 again. A failed refresh leaves p at 1, and a failure of a request from
                    // before the latest refresh leaves p alone.
                    p--;
                }
                // Both finish calls run for any failure, so neither indicator is left spinning.
                smartRefreshLayout.finishLoadmore();
                smartRefreshLayout.finishRefresh();
            }
        }, true);

    }

    //推荐下的popupwindow
    private void selectSort(TextView view){
        //为对号设置大小
        Drawable drawable = getResources().getDrawable(R.drawable.ic_goods_list_sort_select);
        //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getMinimumHeight();
        // Bounds use the intrinsic width and the minimum height of the check mark.
        drawable.setBounds(0, 0, width, height);
        // Only a popup row listed in sortlist passes; for it the header is reset, the check mark
        // moves to that row, the recommend label turns red, the price arrows go back to
        // unselected, the popup closes and page 1 is reloaded with the sort the caller already
        // set.
        for (int i = 0; i < sortlist.length; i++) {
            if (sortlist[i] == view.getId()){
                // typeDefault clears the check mark on every row first, so only the chosen row
                // keeps one.
                typeDefault();
                view.setCompoundDrawables(null, null, drawable, null);
                iv_screen_list_down.setImageResource(R.drawable.ic_store_list_selete_down);//推荐下拉倒三角
                iv_store_list_up.setImageResource(R.drawable.ic_store_list_up);
                iv_store_list_down.setImageResource(R.drawable.ic_store_list_down);
                tv_store_recommend.setTextColor(Color.parseColor("#fe3826"));
                //消失之前的popup
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                //发起请求
                getData(true);
            }
        }

    }

    //设置每一个textview的默认属性
    private void typeDefault(){
        // Resets all four popup rows and the three header labels to the label_text color with no
        // check mark; each caller then highlights the one it chose. Needs the popup rows assigned
        // in onActivityCreated.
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

    //查询按钮
    @OnClick({R.id.iv_index_top, R.id.ll_other_desc})
    @Override
    public void onClick(View v) {
        // One handler for the two ids bound through ButterKnife and for the views given this
        // fragment as listener in onActivityCreated; the view id picks the action.
        switch (v.getId()){
            case R.id.iv_index_top://滚到顶部
                // Expands the app bar of whichever host holds this list, the PddActivity or a
                // parent PddFragment or JdFragment, before scrolling the outer view to the top;
                // with no matching host only the scroll happens.
                if (getActivity() instanceof PddActivity) {
                    ((PddActivity) getActivity()).setAppBarExpand();
                } else if (getParentFragment() instanceof PddFragment) {

                    ((PddFragment) getParentFragment()).setAppBarExpand();
                } else if ((getParentFragment() instanceof JdFragment)){
                    ((JdFragment) getParentFragment()).setAppBarExpand();
                }
                judgenestedScrollView.smoothScrollTo(0, 0);
                break;
            case R.id.ll_other_desc://切换单列和两列显示

                // Switching to two columns builds a new adapter on item_storetypelist_youhui over
                // the same mDatas, so nothing is requested again and the current rows are just
                // bound anew.
                if (displayState){
                    displayState = false;
                    iv_other_desc.setImageResource(R.drawable.ic_goods_list_desc_h);//更改显示图标
                    simpleAdapter = new SimpleAdapter<GoodsInfo>(getActivity(),mDatas,R.layout.item_storetypelist_youhui) {
                        @Override
                        protected void onBindViewHolder(ViewHolder holder, final GoodsInfo data, int position) {

                            Glide.with(getActivity()).load(data.getPic_url()).into((ImageView) holder.getView(R.id.iv_item_index_list));

                            //分享赚
                            ((TextView) holder.getView(R.id.tv_share)).setText("分享赚:￥"+data.getShare_money());

                            //升级赚
                            if (!data.getShare_smoney().equals("0.0") && !data.getShare_smoney().equals("0.00")){

                                ((TextView) holder.getView(R.id.tv_lv_up)).setText("升级赚:￥" + data.getShare_smoney());

                            } else {
                                ((TextView) holder.getView(R.id.tv_lv_up)).setText("");
                            }

                            //月销量
                            ((TextView) holder.getView(R.id.tv_store_volume)).setText("月销"+ data.getVolume());//销量

                            //优惠券
                            if (data.getHas_coupon() == 1) {
                                ((TextView) holder.getView(R.id.tv_item_coupon_price)).setVisibility(View.VISIBLE);//优惠券信息
                                holder.setText(R.id.tv_item_coupon_price, data.getQuan_price() + "元券");

                            } else {
                                ((TextView) holder.getView(R.id.tv_item_coupon_price)).setVisibility(View.GONE);//优惠券信息

                            }
                            //到手价
                            ((TextView) holder.getView(R.id.tv_store_final_price)).setText(" " + data.getAfter_price());//到手价

                            //商品数据
                            if (data.getShop_type().equals("0")) {
                                ((TextView) holder.getView(R.id.tv_ems)).setVisibility(View.VISIBLE);//包邮
                                ((TextView) holder.getView(R.id.tv_ems)).setBackgroundResource(R.drawable.ic_taobao);//商品类型
                                ((TextView) holder.getView(R.id.tv_item_store_title)).setText("      " + data.getTitle());//商品标题
                                holder.setText(R.id.tv_store_taobao_price, "淘宝价 ￥" + data.getPrice());
                            } else if (data.getShop_type().equals("1")) {
                                ((TextView) holder.getView(R.id.tv_ems)).setVisibility(View.VISIBLE);//包邮
                                ((TextView) holder.getView(R.id.tv_ems)).setBackgroundResource(R.drawable.ic_tianmao);//商品类型
                                ((TextView) holder.getView(R.id.tv_item_store_title)).setText("      " + data.getTitle());//商品标题
                                holder.setText(R.id.tv_store_taobao_price, "天猫价 ￥" + data.getPrice());
                            }else if (data.getShop_type().equals("2")){

                                ((TextView) holder.getView(R.id.tv_ems)).setVisibility(View.VISIBLE);//包邮
                                ((TextView) holder.getView(R.id.tv_ems)).setBackgroundResource(R.drawable.ic_pdd);//商品类型
                                ((TextView) holder.getView(R.id.tv_item_store_title)).setText("      " + data.getTitle());//商品标题
                                holder.setText(R.id.tv_store_taobao_price, "拼团价 ￥" + data.getPrice());

                            }else if (data.getShop_type().equals("3")){

                                ((TextView) holder.getView(R.id.tv_ems)).setVisibility(View.VISIBLE);//包邮
                                ((TextView) holder.getView(R.id.tv_ems)).setBackgroundResource(R.drawable.ic_jd);//商品类型
                                ((TextView) holder.getView(R.id.tv_item_store_title)).setText("      " + data.getTitle());//商品标题
                                holder.setText(R.id.tv_store_taobao_price, "京东价 ￥" + data.getPrice());

                            } else {
                                ((TextView) holder.getView(R.id.tv_ems)).setVisibility(View.GONE);//包邮
                                ((TextView) holder.getView(R.id.tv_item_store_title)).setText(data.getTitle());//商品标题
                                holder.setText(R.id.tv_store_taobao_price, "￥" + data.getPrice());//原价

                            }

                            //item的点击事件
                            holder.setOnClickListener(R.id.ll_item_goods_details, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(getActivity(), DetailActivity.class);

                                    intent.putExtra("url", "detailPage.html?numiid=" + data.getNum_iid());//地址
                                    intent.putExtra("title", "商品明细");

                                    intent.putExtra("shopItemInfo", data);//保存shopItemInfo
                                    startActivity(intent);
                                    getActivity().overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                                }
                            });
                        }
                    };

                    // The decoration added in onActivityCreated stays attached, so the grid keeps
                    // the same spacing.
                    recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));//设置为两列
                    recyclerView.setAdapter(simpleAdapter);
                }else {
                    // Back to one column on item_index_list; unlike the adapter from
                    // onActivityCreated, this one also fills the tips label.
                    displayState = true;
                    iv_other_desc.setImageResource(R.drawable.ic_goods_list_desc_v);//更改显示图标
                    simpleAdapter = new SimpleAdapter<GoodsInfo>(getActivity(),mDatas,R.layout.item_index_list) {
                        @Override
                        protected void onBindViewHolder(ViewHolder holder, final GoodsInfo data, int position) {

                            Glide.with(getActivity()).load(data.getPic_url()).into((ImageView) holder.getView(R.id.iv_item_index_list));

                            //分享赚
                            ((TextView) holder.getView(R.id.tv_share)).setText("分享赚:￥"+data.getShare_money());

                            //升级赚
                            if (!data.getShare_smoney().equals("0.0") && !data.getShare_smoney().equals("0.00")){

                                ((TextView) holder.getView(R.id.tv_lv_up)).setText("升级赚:￥" + data.getShare_smoney());

                            } else {
                                ((TextView) holder.getView(R.id.tv_lv_up)).setText("");
                            }
                            //提示标签
                            if (TextUtils.isEmpty(data.getTips())){
                                // TextUtils.isEmpty treats null and "" alike, so goods without
                                // tips hide the label; otherwise the tips text is written into it.
                                holder.setVisible(R.id.iv_item_index_tips,false);
                            }else{
                                holder.setVisible(R.id.iv_item_index_tips,true);
                                holder.setText(R.id.iv_item_index_tips,data.getTips());
                            }

                            //月销量
                            ((TextView) holder.getView(R.id.tv_store_volume)).setText("月销"+ data.getVolume());//销量

                            //优惠券
                            if (data.getHas_coupon() == 1) {
                                ((TextView) holder.getView(R.id.tv_item_coupon_price)).setVisibility(View.VISIBLE);//优惠券信息
                                holder.setText(R.id.tv_item_coupon_price, data.getQuan_price() + "元券");

                            } else {
                                ((TextView) holder.getView(R.id.tv_item_coupon_price)).setVisibility(View.GONE);//优惠券信息

                            }
                            //到手价
                            ((TextView) holder.getView(R.id.tv_store_final_price)).setText(" " + data.getAfter_price());//到手价

                            //商品数据
                            if (data.getShop_type().equals("0")) {
                                ((TextView) holder.getView(R.id.tv_ems)).setVisibility(View.VISIBLE);//包邮
                                ((TextView) holder.getView(R.id.tv_ems)).setBackgroundResource(R.drawable.ic_taobao);//商品类型
                                ((TextView) holder.getView(R.id.tv_item_store_title)).setText("      " + data.getTitle());//商品标题
                                holder.setText(R.id.tv_store_taobao_price, "淘宝价 ￥" + data.getPrice());
                            } else if (data.getShop_type().equals("1")) {
                                ((TextView) holder.getView(R.id.tv_ems)).setVisibility(View.VISIBLE);//包邮
                                ((TextView) holder.getView(R.id.tv_ems)).setBackgroundResource(R.drawable.ic_tianmao);//商品类型
                                ((TextView) holder.getView(R.id.tv_item_store_title)).setText("      " + data.getTitle());//商品标题
                                holder.setText(R.id.tv_store_taobao_price, "天猫价 ￥" + data.getPrice());
                            }else if (data.getShop_type().equals("2")){

                                ((TextView) holder.getView(R.id.tv_ems)).setVisibility(View.VISIBLE);//包邮
                                ((TextView) holder.getView(R.id.tv_ems)).setBackgroundResource(R.drawable.ic_pdd);//商品类型
                                ((TextView) holder.getView(R.id.tv_item_store_title)).setText("      " + data.getTitle());//商品标题
                                holder.setText(R.id.tv_store_taobao_price, "拼团价 ￥" + data.getPrice());

                            }else if (data.getShop_type().equals("3")){

                                ((TextView) holder.getView(R.id.tv_ems)).setVisibility(View.VISIBLE);//包邮
                                ((TextView) holder.getView(R.id.tv_ems)).setBackgroundResource(R.drawable.ic_jd);//商品类型
                                ((TextView) holder.getView(R.id.tv_item_store_title)).setText("      " + data.getTitle());//商品标题
                                holder.setText(R.id.tv_store_taobao_price, "京东价 ￥" + data.getPrice());

                            } else {
                                ((TextView) holder.getView(R.id.tv_ems)).setVisibility(View.GONE);//包邮
                                ((TextView) holder.getView(R.id.tv_item_store_title)).setText(data.getTitle());//商品标题
                                holder.setText(R.id.tv_store_taobao_price, "￥" + data.getPrice());//原价

                            }

                            //item的点击事件
                            holder.setOnClickListener(R.id.ll_item_goods_details, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(getActivity(), DetailActivity.class);

                                    intent.putExtra("url", "detailPage.html?numiid=" + data.getNum_iid());//地址
                                    intent.putExtra("title", "商品明细");

                                    intent.putExtra("shopItemInfo", data);//保存shopItemInfo
                                    startActivity(intent);
                                    getActivity().overridePendingTransition(R.anim.fade_in,R.anim.fade_out);

                                }
                            });
                        }
                    };

                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));//设置为单列
                    recyclerView.setAdapter(simpleAdapter);
                }

                break;
            case R.id.tv_store_recommend://点击推荐

                // Only on API level 24 is the popup placed by window coordinates: its top is the
                // button's top in the window plus the button's height, so a button at y 300 and 40
                // tall puts the popup at y 340. Every other level uses showAsDropDown under the
                // button.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N){
                    int[] loca = new int[2];
                    tv_store_recommend.getLocationInWindow(loca);
                    //设置地址
                    popupWindow.showAtLocation(v,Gravity.NO_GRAVITY,0,loca[1]+v.getHeight()+0);
                }else {
                    //在tv_store_recommend 的下面，显示此popupwindow
                    popupWindow.showAsDropDown(v);
                }
                //设置下拉的图片向下
                iv_screen_list_down.setImageResource(R.drawable.ic_store_list_down);//推荐下拉  //变为向下箭头

                break;
            case R.id.tv_store_volume://销量

                // Sales order: clears all highlights, sends "volume desc", marks the sales label
                // red, puts the price arrows back to unselected and reloads page 1.
                typeDefault();
                sort = "volume desc";//传递信息

                iv_screen_list_down.setImageResource(R.drawable.ic_store_list_down);//推荐下拉
                tv_store_volume.setTextColor(Color.parseColor("#fe3826"));//设置销量
                iv_store_list_up.setImageResource(R.drawable.ic_store_list_up);//设置券后价箭头
                iv_store_list_down.setImageResource(R.drawable.ic_store_list_down);
                getData(true);//重新刷新
                break;
            case R.id.ll_store_after://券后价排序（降序和升序切换）

                typeDefault();
                // The arrow pair marks the direction just chosen: desc selects the up icon, asc
                // selects the down icon, and the other icon of the pair is reset.
                if (isdesc){
                    sort = "coupon_price desc";//传递信息
                    isdesc = false;

                    iv_store_list_up.setImageResource(R.drawable.ic_store_list_selete_up);
                    iv_store_list_down.setImageResource(R.drawable.ic_store_list_down);
                }else {
                    iv_store_list_up.setImageResource(R.drawable.ic_store_list_up);
                    iv_store_list_down.setImageResource(R.drawable.ic_store_list_selete_down);
                    isdesc = true;
                    //传递信息；
                    sort = "coupon_price asc";
                }


                iv_screen_list_down.setImageResource(R.drawable.ic_store_list_down);//推荐下拉
                tv_store_after.setTextColor(Color.parseColor("#fe3826"));//设置券后价
                // sort is set before getData(true) because the request reads it when it is built.
                getData(true);//重新刷新
                break;

            // Each popup row sets sort and the header label before calling selectSort, because
            // selectSort ends with getData(true), which reads sort: 综合 sends an empty sort, 最新 "id
            // desc", 推荐 "tui desc" and 预估 "share_money desc".
            case R.id.tv_sort_zh://综合
                //为文本添加对号
                tv_store_recommend.setText("综合");
                sort = "";//重新刷新传递信息
                selectSort(tv_sort_zh);
                break;
            case R.id.tv_sort_zx://最新
                sort = "id desc";//重新刷新传递信息
                tv_store_recommend.setText("最新");//修改文本
                selectSort(tv_sort_zx);
                break;
            case R.id.tv_sort_mr:
                sort = "tui desc";//重新刷新传递信息
                tv_store_recommend.setText("推荐");//修改文本
                selectSort(tv_sort_mr);
                break;

            case R.id.tv_sort_yg:
                sort = "share_money desc";//重新刷新传递信息
                tv_store_recommend.setText("预估");//修改文本
                selectSort(tv_sort_yg);
                break;
        }

    }
}
