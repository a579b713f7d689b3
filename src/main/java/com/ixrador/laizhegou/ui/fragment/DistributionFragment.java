/*
 * Shows a paged, filterable list of goods for promotion and shares the goods the user checks,
 * either as one promotion link or as poster images. The filter fields (keyword, category, sort,
 * price range, shop type) are read by getdata. A refresh there restarts at page 1 and clears the
 * selection, and scrolling to the end appends the next page. Checked rows are kept in two places,
 * a flag on each bean and a position in mSelectedPositions, and both sharing paths read them. A
 * poster is inflated off-screen, given a ZXing QR code and a picture fetched on a worker thread,
 * then drawn to a bitmap on the main thread. In batch mode each poster is saved to the media
 * store, and the share starts once there are as many images as checked positions.
 */
package com.ixrador.laizhegou.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.hjq.toast.ToastUtils;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.GoodsShareActivity;
import com.ixrador.laizhegou.ui.adapter.GoodsShareAdapter;
import com.ixrador.laizhegou.ui.adapter.GoodsShareViewHolder;
import com.ixrador.laizhegou.ui.adapter.GoodsTypeAdapter;
import com.ixrador.laizhegou.ui.bean.GoodsSpreadBean;
import com.ixrador.laizhegou.ui.bean.GoodsSpreadUrlBean;
import com.ixrador.laizhegou.ui.bean.GoodsTypeBean;
import com.ixrador.laizhegou.ui.request.GoodsSpreadRequest;
import com.ixrador.laizhegou.ui.request.GoodsSpreadUrlRequest;
import com.ixrador.laizhegou.ui.response.ShareMoneyResponse;
import com.ixrador.laizhegou.user.UserManager;
import com.ixrador.laizhegou.utils.BaseDialog;
import com.ixrador.laizhegou.utils.CountSign;
import com.ixrador.laizhegou.utils.GridSpacingItemDecoration;
import com.ixrador.laizhegou.utils.SpUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment itself handles clicks for the four sort options, the screening header, the clear
 * button and the batch poster button; the remaining controls get anonymous listeners in initView.
 */
public class DistributionFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.center_text)
    TextView center_text;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rv_type)
    RecyclerView rv_type;
    @BindView(R.id.tv_godds_one_key_sharing)
    TextView tv_godds_one_key_sharing;
    @BindView(R.id.left_img)
    ImageView iv_back;
    @BindView(R.id.tv_goods_number)
    TextView tv_goods_number;

    @BindView(R.id.tv_goods_shop_type_all)
    TextView tv_goods_shop_type_all;
    @BindView(R.id.tv_goods_shop_type_tmall)
    TextView tv_goods_shop_type_tmall;
    @BindView(R.id.et_goods_minPrice)
    EditText et_goods_minPrice;
    @BindView(R.id.et_goods_maxPrice)
    EditText et_goods_maxPrice;
    @BindView(R.id.tv_goods_screening_reset)
    TextView tv_goods_screening_reset;
    @BindView(R.id.tv_goods_screening)
    TextView tv_goods_screening;
    @BindView(R.id.tv_goods_spread_url)
    TextView tv_goods_spread_url;

    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;

    @BindView(R.id.et_goods_serach)
    EditText et_goods_serach;

    @BindView(R.id.iv_goods_search)
    ImageView iv_goods_search;

    @BindView(R.id.ll_goods_type)
    LinearLayout ll_goods_type;

    @BindView(R.id.ll_goods_screening)
    LinearLayout ll_goods_screening;

    @BindView(R.id.ll_goods_cort)
    LinearLayout ll_goods_cort;


    @BindView(R.id.tv_item_goods_cort_f)
    TextView tv_item_goods_cort_f;
    @BindView(R.id.tv_item_goods_cort_s)
    TextView tv_item_goods_cort_s;
    @BindView(R.id.tv_item_goods_cort_t)
    TextView tv_item_goods_cort_t;
    @BindView(R.id.ll_goods_cort_type)
    LinearLayout ll_goods_cort_type;
    @BindView(R.id.tv_item_goods_cort_fb)
    TextView tv_item_goods_cort_fb;
    @BindView(R.id.tv_goods_clear)
    TextView tv_goods_clear;
    @BindView(R.id.ll_goods_screening_type)
    LinearLayout ll_goods_screening_type;

    @BindView(R.id.tv_goods_cort)
    TextView tv_goods_cort;

    /**
     * Set before a load-more request. Cleared when a non-empty next page arrives or a refresh
     * succeeds.
     */
    boolean isLoading;
    /**
     * Incremented by each refresh. A load-more request captures the value when it is sent and
     * drops its page if a refresh has started since, so a page from the old list is not appended
     * to the new one.
     */
    private int requestSeq;

    ShareMoneyResponse shareMoneyResponse;
    /**
     * Backs the goods list; it is cleared and appended in place and mAdapter is notified. Row
     * positions index into it, so positions in mSelectedPositions only match the rows until the
     * list is next reloaded.
     */
    private List<GoodsSpreadBean> mDatas = new ArrayList<>();
    /**
     * Categories for the four-column grid in rv_type, filled by the category request in initView;
     * each bean's checked flag marks the chosen category.
     */
    private List<GoodsTypeBean> mDatasType = new ArrayList<>();

    private GoodsShareAdapter mAdapter;
    private GoodsTypeAdapter mAdapterType;
    /**
     * Page number sent with each goods request: reset to 1 by a refresh and incremented before
     * each load-more, so the first load-more asks for page 2.
     */
    int page = 1;
    /**
     * User id read from preferences in initView and sent with every goods request.
     */
    String uid;


    //关键字
    String keyword="";
    //	分类id
    String catId="0";
    //	排序
    String sort="";
    //	最低价格
    String minPrice="";
    //	最高价格
    String maxPrice="";
    //	店铺类型
    String shop_type="";
    /**
     * Held so onDestroyView can release the ButterKnife bindings.
     */
    private Unbinder unbinder;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent; the view returned here is the one the fragment manager places
        // in the container.
        View view = inflater.inflate(R.layout.new_activity_goodsshare, null);
        // Binds the @BindView fields to this view; they are usable until onDestroyView unbinds
        // them.
        unbinder=ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        iv_back.setVisibility(View.GONE);
        // initView runs here because it needs the bound views and getActivity().
        initView();
    }

    /**
     * 视图操作
     */
    private void initView() {
        shareMoneyResponse = new ShareMoneyResponse();
        center_text.setText("商品推广" );
        // Read before any goods request is sent, since the first load is only posted further down.
        uid = SpUtils.getString(getActivity(),"uid");

        // Keyboard search action: reads the keyword, empties the list at once, then reloads from
        // page 1. Returning true consumes the action; other actions are passed on.
        et_goods_serach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword=et_goods_serach.getText().toString();
                    mDatas.clear();
                    mAdapter.clearAll();
                    getdata(true);
                    return true;
                }
                return false;
            }
        });

        // Final because the scroll listener below reads the last visible position from it.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        tv_item_goods_cort_fb.setOnClickListener(this);
        tv_item_goods_cort_f.setOnClickListener(this);
        tv_item_goods_cort_s.setOnClickListener(this);
        tv_item_goods_cort_t.setOnClickListener(this);
        tv_goods_clear.setOnClickListener(this);
        ll_goods_screening_type.setOnClickListener(this);

        // Sort header. isShow is one flag for all three drop-down panels (sort, category,
        // screening). If any panel is open, tapping any header closes all three; otherwise the tap
        // opens only its own panel. So with the category grid open, a tap on the sort header
        // closes the grid and opens nothing, and a second tap opens the sort panel.
        ll_goods_cort_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isShow){
                    ll_goods_cort.setVisibility(View.GONE);
                    rv_type.setVisibility(View.GONE);
                    ll_goods_screening.setVisibility(View.GONE);
                    isShow=false;
                }else{
                    isShow=true;
                    ll_goods_cort.setVisibility(View.VISIBLE);
                }
            }
        });

        // Resets the filter values the request uses (shop type "0", no price bounds), hides the
        // panel and reloads from page 1; the price boxes and shop-type buttons themselves are not
        // changed here.
        tv_goods_screening_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shop_type="0";
                minPrice="";
                maxPrice="";
                ll_goods_screening.setVisibility(View.GONE);
                isShow=false;
                getdata(true);
            }
        });

        // The shop-type buttons only record shop_type and restyle themselves; the list reloads
        // when the confirm button is pressed. Before any choice shop_type is the empty string;
        // after this button or a reset it is "0".
        tv_goods_shop_type_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shop_type="0";
                tv_goods_shop_type_all.setBackgroundResource(R.drawable.bg_btn_type_score_s_selete);
                tv_goods_shop_type_tmall.setBackgroundResource(R.drawable.bg_btn_type_score_s_gray);
                tv_goods_shop_type_all.setTextColor(Color.parseColor("#ffffff"));
                tv_goods_shop_type_tmall.setTextColor(Color.parseColor("#999999"));
            }
        });
        tv_goods_shop_type_tmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shop_type="1";
                tv_goods_shop_type_tmall.setBackgroundResource(R.drawable.bg_btn_type_score_s_selete);
                tv_goods_shop_type_all.setBackgroundResource(R.drawable.bg_btn_type_score_s_gray);
                tv_goods_shop_type_tmall.setTextColor(Color.parseColor("#ffffff"));
                tv_goods_shop_type_all.setTextColor(Color.parseColor("#999999"));
            }
        });

        // Confirm reads both price boxes as raw text (empty when left blank) and reloads from page
        // 1 with all the current filters.
        tv_goods_screening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                minPrice=et_goods_minPrice.getText().toString();
                maxPrice=et_goods_maxPrice.getText().toString();
                ll_goods_screening.setVisibility(View.GONE);
                isShow=false;
                getdata(true);
            }
        });

        // Promotion link for all checked goods: their num_iid values are joined with commas in
        // list order and sent in one request. For example, checked rows with ids 11 and 42 give
        // "11,42".
        tv_goods_spread_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectedPositions.size()>0) {
                    isMany=true;

                    StringBuffer sb = null;
                    for (int i=0;i<mDatas.size();i++){
                        if(mDatas.get(i).isSelect()){
                            // The buffer is created at the first checked bean, so commas only go
                            // between ids.
                            if (sb==null){
                                 sb = new StringBuffer();
                                 sb.append(mDatas.get(i).getNum_iid());
                            }else{
                                sb.append( ","+mDatas.get(i).getNum_iid());
                            }
                        }
                    }
                    // The uid is read again from preferences here instead of from the uid field.
                    HttpUtil.call( new GoodsSpreadUrlRequest( SpUtils.getString( getActivity(),"uid"),sb.toString() ), new CirclesHttpCallBack<GoodsSpreadUrlBean>() {
                        @Override
                        public void onSuccess(final GoodsSpreadUrlBean urlBean, String json) {
                            final BaseDialog dialog_bottom = new BaseDialog(getActivity());
                            dialog_bottom.config(R.layout.new_dialog_url, Gravity.BOTTOM, BaseDialog.AnimInType.BOTTOM,true, new BaseDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, String type) {
                                    // The short link is shared unless the server returned it as an
                                    // empty string, in which case the long link is used.
                                    String shard_url="";
                                    if("".equals( urlBean.getShort_url() )){
                                        shard_url=urlBean.getLong_url();
                                    }else{
                                        shard_url=urlBean.getShort_url();
                                    }
                                    // type is the choice reported by the bottom dialog. The two
                                    // platform choices go through showUrl and "OTHER" copies the
                                    // link to the clipboard; the dialog is then dismissed
                                    // whichever choice was made.
                                    switch (type){
                                        case "WEIXIN":
                                            showUrl( shard_url,SHARE_MEDIA.WEIXIN );
                                            break;
                                        case "QQ":
                                            showUrl( shard_url,SHARE_MEDIA.QQ );
                                            break;
                                        case "OTHER":
                                            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                            cmb.setText(shard_url);
                                            ToastUtils.show("复制成功");
                                            break;

                                    }
                                    dialog_bottom.dismiss();
                                }
                            }).show();
                        }
                        @Override
                        public void onFail(String code, String message) {

                        }
                    } );
                }else{
                    // With nothing checked, no request is sent and the user is prompted to select
                    // goods.
                    com.ixrador.laizhegou.utils.ToastUtils.makeLongText("选择商品",getActivity());
                }


            }
        });

        // Category header, opened and closed by the same shared isShow rule as the sort header.
        ll_goods_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isShow){
                    ll_goods_screening.setVisibility(View.GONE);
                    rv_type.setVisibility(View.GONE);
                    ll_goods_cort.setVisibility(View.GONE);
                    isShow=false;
                }else{
                    isShow=true;
                    rv_type.setVisibility(View.VISIBLE);
                }
            }
        });


        // The search icon does the same as the keyboard search action.
        iv_goods_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyword=et_goods_serach.getText().toString();
                mDatas.clear();
                mAdapter.clearAll();
                getdata(true);
            }
        });

        tv_godds_one_key_sharing.setOnClickListener(this);
        // Row listeners are attached in onCreateBaseViewHolder using the position passed in; they
        // read and write mDatas and mSelectedPositions at that position.
        mAdapter = new GoodsShareAdapter(getActivity(),mDatas) {
            @Override
            public void onCreateBaseViewHolder(final GoodsShareViewHolder holder, final int position) {
                holder.tv_item_goods_spread.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A single poster is shared directly, so batch mode is turned off before
                        // the poster is built.
                        isMany=false;
                        shard(mDatas.get(position));

                    }
                } );

                holder.cb_item_goods_share.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The bean flag and the position map are updated together. The link and
                        // batch buttons pick goods by the flags, while the count label, the
                        // emptiness checks and the batch completion check use the map.
                        mDatas.get(position).setSelect(isChecked);
                        if (isChecked) {
                            // 添加
                            mSelectedPositions.put(position, isChecked);
                        } else {
                            // 删除
                            mSelectedPositions.delete(position);
                        }
                        tv_goods_number.setText(""+mSelectedPositions.size());
                    }
                } );

            }
        };
        recyclerView.setAdapter(mAdapter);


        mAdapterType = new GoodsTypeAdapter(getActivity(), mDatasType);
        // Exactly one category ends up checked: all flags are cleared and the tapped one is set.
        // Its id becomes catId, the grid closes and the goods reload from page 1;
        // notifyDataSetChanged redraws the marks.
        mAdapterType.setItemClickListener(new GoodsTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                for(int i=0;i<mDatasType.size();i++){
                   mDatasType.get(i).setChecked(false);
                }
                mDatasType.get(position).setChecked(true);
                catId=mDatasType.get(position).getId();
                mDatas.clear();
                mAdapter.clearAll();
                rv_type.setVisibility(View.GONE);
                isShow=false;
                getdata(true);
                mAdapterType.notifyDataSetChanged();
            }
        });
        rv_type.setAdapter(mAdapterType);


        // Categories are laid out four per row, and the spacing decoration is given the same span
        // count.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        rv_type.setLayoutManager(gridLayoutManager);
        rv_type.addItemDecoration(new GridSpacingItemDecoration(4, 22, true));

        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        //获取分类
        HttpUtil.call(new BaseRequest() {
            // The category request only supplies its URL, built by CountSign from GOODS_TYPE and
            // an empty parameter map.
            @Override
            public String getOther() {
                HashMap map = new HashMap<>();
                return CountSign.getTempUrl( GOODS_TYPE,map,App.getApp() );
            }
        }, new CirclesHttpCallBack<ArrayList<GoodsTypeBean>>() {
            @Override
            public void onSuccess(ArrayList<GoodsTypeBean> types, String json) {
                // Returned categories are appended to whatever the list already holds.
                mDatasType.addAll(types);
                mAdapterType.notifyDataSetChanged();
            }
            @Override
            public void onFail(String code, String message) {
            }
        },false);
        // The first goods load is posted to the refresh layout's queue, so it runs on a later
        // main-thread turn after initView has returned.
        swiperefresh.post( new Runnable() {

            @Override
            public void run() {
                getdata( true );
            }
        } );

        // Pull-to-refresh starts a page-1 reload and hides the spinner at once, not when the
        // response arrives.
        swiperefresh.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getdata( true );
                swiperefresh.setRefreshing(false);
            }
        });

        recyclerView.addOnScrollListener( new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged( recyclerView, newState );
                Log.d( "test", "StateChanged = " + newState );
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.d( "test", "onScrolled" );
                // When the last visible row is the adapter's last item, the next page is
                // requested; with 20 rows, last visible position 19 gives 19 + 1 == 20. isLoading
                // stops the repeated scroll events from sending more than one request.
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (lastVisibleItemPosition + 1 == mAdapter.getItemCount()) {
                    Log.d( "test", "loading executed" );

                    if(!isLoading) {
                        isLoading = true;
                        getdata( false );
                    }
                }
            }
        } );
    }


    //获取商品
    void getdata(final boolean refresh){
        // Refresh path. requestSeq is bumped before the request so a load-more still in flight is
        // ignored when it returns. The selection is cleared because its positions refer to the
        // list being replaced.
        if(refresh){
            page = 1;
            requestSeq++;
            clearSelection();
            // Every filter field is sent with the page number, so a change to any filter takes
            // effect on the next refresh.
            HttpUtil.call( new GoodsSpreadRequest( uid,page ,keyword,catId,sort,minPrice,maxPrice,shop_type), new CirclesHttpCallBack<ArrayList<GoodsSpreadBean>>() {
                @Override
                public void onFail(String code, String message) {
                    com.ixrador.laizhegou.utils.ToastUtils.makeLongText( message,getActivity() );
                }

                @Override
                public void onSuccess(ArrayList<GoodsSpreadBean> goods, String json) {
                    // The list is cleared here as well as by some callers, so refreshes that do
                    // not clear first (sort, filters, pull, first load) replace the rows rather
                    // than append to them. Clearing isLoading lets scrolling load more again.
                    mDatas.clear();
                    mAdapter.clearAll();
                    mDatas.addAll( goods );
                    mAdapter.notifyDataSetChanged();
                    isLoading=false;
                }
            } );
        }else{
            // The page is advanced before the request is sent, e.g. from 1 to 2 for the first
            // load-more.
            page++;
            // Captured so the callback can tell whether a refresh has started since this request
            // was sent.
            final int seq = requestSeq;
            HttpUtil.call( new GoodsSpreadRequest( uid,page ,keyword,catId,sort,minPrice,maxPrice,shop_type), new CirclesHttpCallBack<ArrayList<GoodsSpreadBean>>() {
                @Override
                public void onFail(String code, String message) {
                    com.ixrador.laizhegou.utils.ToastUtils.makeLongText( message,getActivity() );
                }

                @Override
                public void onSuccess(ArrayList<GoodsSpreadBean> goods, String json) {
                    // A page asked for before the latest refresh belongs to the old list.
                    if (seq != requestSeq) {
                        return;
                    }
                    // An empty page, like a failed request, leaves isLoading set. No further
                    // load-more request is made until a refresh succeeds.
                    if(goods.size()>0){
                        isLoading=false;
                    }
                    // The new page is appended after the rows already shown.
                    mDatas.addAll(goods);
                    mAdapter.notifyDataSetChanged();
                }
            } );
        }
    }
    //被勾中的item的角标
    SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    /**
     * Looks up a position in the selection map; a position that is not in the map reads as false.
     */
    private boolean isItemChecked(int position) {
        return mSelectedPositions.get(position);
    }

    /**
     * Clears the selection in both places it is kept (each bean's flag and the position map) and
     * resets the counter label to "0". The adapter is not notified here; the clear button does
     * that afterwards, and a refresh does it when its data arrives.
     */
    private void clearSelection() {
        for (int i=0;i<mDatas.size();i++){
            mDatas.get(i).setSelect(false);
        }
        mSelectedPositions.clear();
        tv_goods_number.setText("0");
    }

    /**
     * Shares a link as a web card. The title and description come from the launch response held by
     * UserManager. The thumbnail is the picture of the lowest checked position: SparseBooleanArray
     * keeps its keys in ascending order, so keyAt(0) is the smallest.
     */
    private void showUrl(String shareurl,SHARE_MEDIA media) {
        UMWeb web = new UMWeb(shareurl);

        String title= UserManager.getManager().getLaunchResponse().getInvite_jihe().getTitle();
        String desc= UserManager.getManager().getLaunchResponse().getInvite_jihe().getDesc();
        web.setTitle(title);
        web.setDescription(desc);
        UMImage thumb = new UMImage(getActivity(), mDatas.get(mSelectedPositions.keyAt(0)).getPic_url());
        web.setThumb(thumb);


        // The outcome of the share is reported only through toasts.
        new ShareAction(getActivity()).setPlatform(media)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        com.ixrador.laizhegou.utils.ToastUtils.showShort(getActivity(), "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        com.ixrador.laizhegou.utils.ToastUtils.showShort(getActivity(), "分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        com.ixrador.laizhegou.utils.ToastUtils.showShort(getActivity(), "分享取消");
                    }
                })
                .share();
    }

    /**
     * Builds and shares a poster for one bean when storage write permission is held. On API 23 and
     * later without it, the permission is requested with code 1 and this call builds no poster;
     * below 23 a toast asks the user to enable it. The QR code encodes the bean's long link, and
     * WEIXIN is passed as the target for a single share.
     */
    private void shard(final GoodsSpreadBean bean) {
        if (getActivity().checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                com.ixrador.laizhegou.utils.ToastUtils.showShort(getActivity(), "请开启应用读写SDCard文件权限");
            }
        } else {
            String url = bean.getLong_url();
            showBitmap(getActivity(),url,SHARE_MEDIA.WEIXIN,bean);
        }
    }

    /**
     * Called on the main thread when a poster picture cannot be loaded. In batch mode it closes
     * the loading dialog; in every mode it shows a failure toast.
     */
    private void posterFailed() {
        if (isMany && loadDialog != null) {
            loadDialog.dismiss();
        }
        com.ixrador.laizhegou.utils.ToastUtils.showShort(getActivity(), "图片生成失败");
    }

    //通过view 生成Bitmap
    private void showBitmap(final Context context, String url, final SHARE_MEDIA type, final GoodsSpreadBean goodsSpreadBean) {
        // Inflated without a parent and never attached; drawImg measures and lays it out by hand
        // before drawing it.
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_share_img, null);

        TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_title.setText("         "+goodsSpreadBean.getTitle());

        TextView tv_app_name = (TextView) view.findViewById(R.id.tv_app_name);
        tv_app_name.setText("来自"+getString(R.string.app_name)+"的分享");

        TextView txt_xianjia = (TextView) view.findViewById(R.id.txt_xianjia);
        txt_xianjia.setText(goodsSpreadBean.getCoupon_price());

        TextView txt_quan = (TextView) view.findViewById(R.id.txt_quan);
        txt_quan.setText(goodsSpreadBean.getQuan_price());

        TextView txt_quan_after = (TextView) view.findViewById(R.id.txt_quan_after);
        txt_quan_after.setText(goodsSpreadBean.getAfter_price());

        ImageView img_qr_code = (ImageView) view.findViewById(R.id.img_qr_code);
        /**
         * 生成二维码
         */
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        Map hints = new HashMap();
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            // The inflated view has not been laid out, so getWidth() returns 0 and the code is
            // encoded at the 256-pixel floor: 256 x 256, with a one-module quiet zone from the
            // MARGIN hint.
            int w = img_qr_code.getWidth();
            w = Math.max(w, 256);
            int h = w;
            BitMatrix bitMatrix = multiFormatWriter.encode(url, BarcodeFormat.QR_CODE, w, h, hints);
            Bitmap bitmap = createBitmap(bitMatrix);
            img_qr_code.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }


        /**
         * 加载网络图片
         * 显示图片
         */
        new Thread() {
            @Override
            public void run() {
                // The picture is downloaded off the main thread. Every view change that follows is
                // posted back to the main looper, because views may only be touched on the UI
                // thread.
                try {
                    final Bitmap picture = getBitmap(goodsSpreadBean.getPic_url());
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // A null picture ends this poster through posterFailed instead of
                            // drawing it.
                            if (picture == null) {
                                posterFailed();
                                return;
                            }
                            DisplayMetrics dm = new DisplayMetrics();
                            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                            // The picture is scaled to the screen width while keeping its aspect
                            // ratio; on a 1080-pixel-wide screen an 800 x 600 picture gives
                            // percent 1.35 and a height of 810.
                            float percent = (float) dm.widthPixels / (float) picture.getWidth();
                            int newHeight = (int) ((float) picture.getHeight() * percent);
                            ImageView img = (ImageView) view.findViewById(R.id.img);
                            // Only the height is changed; the params are set again so the new
                            // height is applied.
                            img.getLayoutParams().height = newHeight;
                            img.setLayoutParams(img.getLayoutParams());
                            img.setImageBitmap(picture);
                            // Drawing happens only after the picture is in place, so the poster
                            // includes it.
                            drawImg(view,type);
                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                    // A download error is reported on the main thread in the same way as a null
                    // picture.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            posterFailed();
                        }
                    });
                }
            }
        }.start();

    }

    /**
     * 连接地址获取图片
     * 网址获取图片
     */
    public static Bitmap getBitmap(String path) throws IOException {
        // Delegates the download to GoodsShareActivity; showBitmap handles both an IOException and
        // a null result from it.
        return GoodsShareActivity.getBitmap(path);
    }


    /**
     * 将View转成Bitmap
     * view 转图片
     */
    private void drawImg(View view,SHARE_MEDIA type) {
        // UNSPECIFIED specs let the unattached layout report its natural size, since no parent
        // constrains it. That size then sets the layout bounds and the bitmap size.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        int measuredHeight = view.getMeasuredHeight();//获取imageView测量后的高
        int measuredWidth = view.getMeasuredWidth();//获取imageView测量后的宽
        view.layout(0, 0, measuredWidth, measuredHeight);
        view.setWillNotCacheDrawing(false);
        view.setDrawingCacheEnabled(true);
        view.requestLayout();
        view.buildDrawingCache();

        // The bitmap matches the measured view exactly; a 1080 x 1500 layout gives a 1080 x 1500
        // ARGB_8888 bitmap of about 6.5 MB.
        Bitmap bitmapTmp = Bitmap.createBitmap(measuredWidth,
                measuredHeight, Bitmap.Config.ARGB_8888);//创建指定大小的图片


        Canvas canvas = new Canvas(bitmapTmp);
        view.setLayerType( View.LAYER_TYPE_SOFTWARE,null );
        view.draw(canvas);
        ImageView img = (ImageView) view.findViewById(R.id.img);

        // Batch mode saves each poster to the media store and collects its URI. The type passed in
        // is ignored here; ShareType from the bottom dialog picks the target instead.
        if(isMany){
            // insertImage returns the saved image's content URI as a string, which is parsed back
            // into a Uri.
            Uri resourceUri = Uri.parse(MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bitmapTmp, null, null));
            uriList.add(resourceUri);
            // 所有选中的商品图片都生成后再分享
            if(uriList.size()==mSelectedPositions.size()){
                // Reached when the last poster is saved, e.g. the third URI of three checked
                // goods. Pictures download in parallel, so uriList holds the URIs in completion
                // order, not list order.
                loadDialog.dismiss();
                // "WEIXIN" and "QQ" go through the static helpers below. "OTHER" copies the URIs
                // and opens the system chooser for ACTION_SEND_MULTIPLE with type image/jpeg.
                switch (ShareType){
                    case "WEIXIN":
                        shareImages(getActivity(),uriList);
                        break;
                    case "QQ":
                        shareToQQZoneImg( getActivity(),uriList);
                        break;
                    case "OTHER":
                        ArrayList<Uri> imageUris = new ArrayList<Uri>();
                        for(int i=0;i<uriList.size();i++){
                            imageUris.add(uriList.get(i));
                        }
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                        shareIntent.setType("image/jpeg");
                        startActivity(Intent.createChooser(shareIntent, "多文件分享"));
                        break;

                }

            }
        }else {
                  // Single mode shares the bitmap itself through the share library, to the
                  // platform passed in.
                  show( bitmapTmp,type );
        }

    }

    /**
     * Shares a ready bitmap as an image; the outcome is reported only through toasts.
     */
    private void show(Bitmap bitmapTmp, SHARE_MEDIA media) {
        UMImage thumb = new UMImage(getActivity(), bitmapTmp);

        new ShareAction(getActivity()).setPlatform(media)
                .withMedia(thumb)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        com.ixrador.laizhegou.utils.ToastUtils.showShort(getActivity(), "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        com.ixrador.laizhegou.utils.ToastUtils.showShort(getActivity(), "分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        com.ixrador.laizhegou.utils.ToastUtils.showShort(getActivity(), "分享取消");
                    }
                })
                .share();
    }


    //生成二维码
    public Bitmap createBitmap(BitMatrix matrix) {//绘制并生成二维码
        // Converts the matrix to pixels: set modules become black and the rest transparent.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        // Pixels are stored row by row at index x + y * w, because setPixels below reads rows with
        // stride w; with w = 256, the module at x = 3, y = 2 lands at 3 + 512 = 515.
        int[] rawData = new int[w * h];
        for (int i = 0; i < w; i++) {
            for (int j = 0; j < h; j++) {
                int color = Color.TRANSPARENT;
                if (matrix.get(i, j)) {
                    color = Color.BLACK;
                }
                rawData[i + (j * w)] = color;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(rawData, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * URIs of the posters saved in the current batch. The list is cleared when a batch share is
     * chosen, and drawImg compares its size with mSelectedPositions.
     */
    private List<Uri> uriList = new ArrayList<>();
    /**
     * Set true by the batch button and the link button, and false by a single-row share. drawImg
     * uses it to choose between collecting a poster and sharing it at once; posterFailed uses it
     * to decide whether to close the loading dialog.
     */
    private boolean isMany = false;
    /**
     * Target chosen in the batch bottom dialog, read by drawImg when the last poster is ready.
     */
    private String ShareType="";

    /**
     * 微信分享多张图片
     */
    public static void shareImages(Context context, List<Uri> imageList) {
        // Sends several images to one fixed activity of the package named below. NEW_TASK is added
        // because the method takes a plain Context, and starting an activity from a non-activity
        // context needs that flag.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The URIs are copied into an ArrayList because putParcelableArrayListExtra only accepts
        // that type.
        ArrayList<Uri> imageUris = new ArrayList<Uri>();
        for(int i=0;i<imageList.size();i++){
            imageUris.add(imageList.get(i));
        }
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        intent.setType("image/*");
        // The explicit component limits the receiver to that one activity; the chooser only adds a
        // title around the intent.
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
        context.startActivity(Intent.createChooser(intent, "分享图片"));
    }


    /**
     * Works like shareImages but targets a fixed activity in another package; setComponent names
     * both the package and the class, so it decides the receiver.
     */
    public static void shareToQQZoneImg(Context context, List<Uri> imageList) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ArrayList<Uri> imageUris = new ArrayList<Uri>();
        for(int i=0;i<imageList.size();i++){
            imageUris.add(imageList.get(i));
        }
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        intent.setType("image/*");
        intent.setPackage("com.tencent.mobileqq");
        intent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
        context.startActivity(Intent.createChooser(intent, "分享图片"));
    }

    /**
     * Shared open/closed flag for the sort, category and screening panels; see the sort header
     * listener in initView.
     */
    private boolean isShow=false;
    @Override
    public void onClick(View v) {
        // Each sort option sets the sort key ("" for the default, then volume_desc, price_desc,
        // price_asc) and copies its label into the header. It then highlights itself, greys the
        // other three, closes the panel and reloads from page 1.
        switch (v.getId()){
            case R.id.tv_item_goods_cort_fb:
                tv_goods_cort.setText( tv_item_goods_cort_fb.getText().toString());
                sort="";
                isShow=false;
                ll_goods_cort.setVisibility(View.GONE);
                tv_item_goods_cort_fb.setBackgroundResource(R.drawable.bg_btn_type_score_org);
                tv_item_goods_cort_fb.setTextColor(Color.parseColor("#ffffff"));
                tv_item_goods_cort_s.setBackgroundResource(R.drawable.bg_btn_type_score_greay);
                tv_item_goods_cort_s.setTextColor(Color.parseColor("#999999"));
                tv_item_goods_cort_t.setBackgroundResource(R.drawable.bg_btn_type_score_greay);
                tv_item_goods_cort_t.setTextColor(Color.parseColor("#999999"));
                tv_item_goods_cort_f.setBackgroundResource(R.drawable.bg_btn_type_score_greay);
                tv_item_goods_cort_f.setTextColor(Color.parseColor("#999999"));
                getdata( true );
                break;
            case R.id.tv_item_goods_cort_f:
                tv_goods_cort.setText( tv_item_goods_cort_f.getText().toString());
                sort="volume_desc";
                isShow=false;
                ll_goods_cort.setVisibility(View.GONE);
                tv_item_goods_cort_f.setBackgroundResource(R.drawable.bg_btn_type_score_org);
                tv_item_goods_cort_f.setTextColor(Color.parseColor("#ffffff"));
                tv_item_goods_cort_fb.setBackgroundResource(R.drawable.bg_btn_type_score_greay);
                tv_item_goods_cort_fb.setTextColor(Color.parseColor("#999999"));
                tv_item_goods_cort_s.setBackgroundResource(R.drawable.bg_btn_type_score_greay);
                tv_item_goods_cort_s.setTextColor(Color.parseColor("#999999"));
                tv_item_goods_cort_t.setBackgroundResource(R.drawable.bg_btn_type_score_greay);
                tv_item_goods_cort_t.setTextColor(Color.parseColor("#999999"));
                getdata( true );
                break;
            case R.id.tv_item_goods_cort_s:
                tv_goods_cort.setText( tv_item_goods_cort_s.getText().toString());
                sort="price_desc";
                isShow=false;
                ll_goods_cort.setVisibility(View.GONE);
                tv_item_goods_cort_s.setBackgroundResource(R.drawable.bg_btn_type_score_org);
                tv_item_goods_cort_s.setTextColor(Color.parseColor("#ffffff"));
                tv_item_goods_cort_fb.setBackgroundResource(R.drawable.bg_btn_type_score_greay);
                tv_item_goods_cort_fb.setTextColor(Color.parseColor("#999999"));
                tv_item_goods_cort_t.setBackgroundResource(R.drawable.bg_btn_type_score_greay);
                tv_item_goods_cort_t.setTextColor(Color.parseColor("#999999"));
                tv_item_goods_cort_f.setBackgroundResource(R.drawable.bg_btn_type_score_greay);
                tv_item_goods_cort_f.setTextColor(Color.parseColor("#999999"));
                getdata( true );
                break;
            case R.id.tv_item_goods_cort_t:
                tv_goods_cort.setText( tv_item_goods_cort_t.getText().toString());
                sort="price_asc";
                isShow=false;
                ll_goods_cort.setVisibility(View.GONE);
                tv_item_goods_cort_t.setBackgroundResource(R.drawable.bg_btn_type_score_org);
                tv_item_goods_cort_t.setTextColor(Color.parseColor("#ffffff"));
                tv_item_goods_cort_fb.setBackgroundResource(R.drawable.bg_btn_type_score_greay);
                tv_item_goods_cort_fb.setTextColor(Color.parseColor("#999999"));
                tv_item_goods_cort_s.setBackgroundResource(R.drawable.bg_btn_type_score_greay);
                tv_item_goods_cort_s.setTextColor(Color.parseColor("#999999"));
                tv_item_goods_cort_f.setBackgroundResource(R.drawable.bg_btn_type_score_greay);
                tv_item_goods_cort_f.setTextColor(Color.parseColor("#999999"));
                getdata( true );
                break;
            // Screening header, toggled by the same shared isShow rule as the other two headers.
            case R.id.ll_goods_screening_type:
                if(isShow){
                    rv_type.setVisibility(View.GONE);
                    ll_goods_screening.setVisibility(View.GONE);
                    ll_goods_cort.setVisibility(View.GONE);
                    isShow=false;
                }else{
                    isShow=true;
                    ll_goods_screening.setVisibility(View.VISIBLE);
                }
            break;
            // Clears the selection, then notifies the adapter so the rows are re-bound after their
            // flags are cleared.
            case R.id.tv_goods_clear:
                clearSelection();
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_godds_one_key_sharing:
                if (mSelectedPositions.size()>0) {

                    final BaseDialog dialog_bottom = new BaseDialog(getActivity());
                    dialog_bottom.config(R.layout.new_dialog_photo, Gravity.BOTTOM, BaseDialog.AnimInType.BOTTOM,true, new BaseDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, String type) {
                            // The dialog's choice is stored for drawImg, and URIs from an earlier
                            // batch are dropped before the new posters start.
                            ShareType=type;
                            uriList.clear();
                            if (mSelectedPositions.size()>0) {
                                isMany=true;
                                // Permission is checked once before the loop. Without it, each
                                // shard call requests permission instead of building a poster, so
                                // no loading dialog is shown.
                                boolean granted = getActivity().checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                                for (int i=0;i<mDatas.size();i++){
                                    if(mDatas.get(i).isSelect()){
                                        shard(mDatas.get(i));
                                    }
                                }
                                if (granted) {
                                    // The dialog is created after the posters start but before any
                                    // of them can finish. Their results are posted to the main
                                    // looper and cannot run until this handler returns; drawImg or
                                    // posterFailed dismisses the dialog.
                                    loadDialog = HttpUtil.createLoadingDialog(getActivity(), "正在生成图片...");
                                    loadDialog.show();
                                }

                            }else{
                                com.ixrador.laizhegou.utils.ToastUtils.makeLongText("选择商品",getActivity());
                            }

                            dialog_bottom.dismiss();
                        }
                    }).show();

                }else{
                    com.ixrador.laizhegou.utils.ToastUtils.makeLongText("请选择商品",getActivity());
                }
                break;
        }
    }



    /**
     * Loading dialog for a batch, assigned only when a batch starts with the permission held.
     */
    Dialog loadDialog = null;
}
