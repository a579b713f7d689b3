/*
 * Shows a paged, filterable list of goods, lets the user tick items, and shares them either as one
 * link or as generated poster images. initView wires the dropdown panels, sort buttons, search box
 * and item checkboxes. Each filter change writes the query fields (q, catId, sort, minPrice,
 * maxPrice, shop_type) and calls getdata, which fetches pages through HttpUtil into mDatas. A
 * single share runs shard, showBitmap, drawImg and then show. A batch share sets isMany and counts
 * the selected items into mPosterCount, and drawImg collects one image Uri per poster in uriList
 * until the count is reached. Selection is held twice: in each bean's select flag and in
 * mSelectedPositions.
 */
package com.ixrador.laizhegou.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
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
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsShareActivity extends Activity implements View.OnClickListener {
    @BindView(R.id.left_img)
    ImageView left_img;
    @BindView(R.id.center_text)
    TextView center_text;
    @BindView(R.id.ll_goods_screening_type)
    LinearLayout ll_goods_screening_type;
    @BindView(R.id.ll_goods_cort_type)
    LinearLayout ll_goods_cort_type;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;
    @BindView(R.id.rv_type)
    RecyclerView rv_type;
    @BindView(R.id.ll_goods_cort)
    LinearLayout ll_goods_cort;
    @BindView(R.id.ll_goods_screening)
    LinearLayout ll_goods_screening;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_item_goods_cort_f)
    TextView tv_item_goods_cort_f;
    @BindView(R.id.tv_item_goods_cort_s)
    TextView tv_item_goods_cort_s;
    @BindView(R.id.tv_item_goods_cort_t)
    TextView tv_item_goods_cort_t;
    @BindView(R.id.tv_item_goods_cort_fb)
    TextView tv_item_goods_cort_fb;
    @BindView(R.id.tv_goods_number)
    TextView tv_goods_number;
    @BindView(R.id.tv_goods_shop_type_tmall)
    TextView tv_goods_shop_type_tmall;

    @BindView(R.id.tv_goods_shop_type_all)
    TextView tv_goods_shop_type_all;
    @BindView(R.id.tv_goods_screening)
    TextView tv_goods_screening;
    @BindView(R.id.et_goods_minPrice)
    EditText et_goods_minPrice;
    @BindView(R.id.et_goods_maxPrice)
    EditText et_goods_maxPrice;

    @BindView(R.id.ll_goods_type)
    LinearLayout ll_goods_type;
    @BindView(R.id.et_goods_serach)
    EditText et_goods_serach;
    @BindView(R.id.iv_goods_search)
    ImageView iv_goods_search;
    @BindView(R.id.tv_godds_one_key_sharing)
    TextView tv_godds_one_key_sharing;
    @BindView(R.id.tv_goods_clear)
    TextView tv_goods_clear;
    @BindView(R.id.tv_goods_spread_url)
    TextView tv_goods_spread_url;
    @BindView(R.id.tv_goods_screening_reset)
    TextView tv_goods_screening_reset;
    @BindView(R.id.tv_goods_type)
    TextView tv_goods_type;
    @BindView(R.id.tv_goods_cort)
    TextView tv_goods_cort;
    /**
     * Built over mDatas in initView; the activity mutates mDatas directly and then calls
     * notifyDataSetChanged or clearAll on this adapter.
     */
    private GoodsShareAdapter mAdapter;
    private List<GoodsSpreadBean> mDatas = new ArrayList<>();
    private List<GoodsTypeBean> mDatasType = new ArrayList<>();
    private GoodsTypeAdapter mAdapterType;

    ShareMoneyResponse shareMoneyResponse;
    /**
     * Read once from SpUtils in initView and sent with every goods page request; the link share
     * re-reads it instead.
     */
    String uid;
    /**
     * Current page number: set to 1 by a refresh and advanced by one before each next-page
     * request.
     */
    int p = 1;
    /**
     * The search text; it is updated only from the search button or the keyboard search action,
     * not while typing.
     */
    String q = "";
    /**
     * Category id sent with each page request; starts as "0" and is replaced by the id of the
     * category tapped in rv_type.
     */
    String catId = "0";
    /**
     * Sort key set by the four sort options: "" for the default order, "volume_desc", "price_desc"
     * or "price_asc".
     */
    String sort = "";
    /**
     * Price bounds are kept as raw text from the edit boxes; they are not parsed or checked here,
     * so empty text is sent as an empty string.
     */
    String minPrice = "";
    String maxPrice = "";
    /**
     * Starts as "", becomes "0" after the all button or a reset and "1" after the other shop-type
     * button.
     */
    String shop_type = "";

    /**
     * Created fresh for each batch share. drawImg and posterFailed both test isShowing, so once it
     * is dismissed, later poster callbacks of that batch neither share nor toast.
     */
    Dialog loadDialog = null;

    /**
     * Keys are adapter positions of checked items; a key is only put with true and is deleted on
     * uncheck, so every stored value is true.
     */
    SparseBooleanArray mSelectedPositions = new SparseBooleanArray();

    /**
     * Media-store Uris of the posters built in the current batch; cleared when a batch starts.
     */
    private List<Uri> uriList = new ArrayList<Uri>();
    /**
     * Picks drawImg's branch (collect into uriList versus share at once) and whether posterFailed
     * acts. The single-item spread button sets it false; batch sharing and the link button set it
     * true.
     */
    private boolean isMany = false;
    /**
     * The confirm string from the photo dialog; drawImg matches "WEIXIN", "QQ" and "OTHER", and
     * any other value shares nothing.
     */
    private String ShareType = "";
    /**
     * Number of items sent to shard in the current batch; drawImg shares once uriList.size()
     * equals it.
     */
    private int mPosterCount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_goodsshare);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * One flag shared by the category grid, the sort panel and the screening panel. While it is
     * true, a tap on any of the three headers hides all three, so switching panels takes two taps:
     * one to close and one to open.
     */
    private boolean isShow = false;

    /**
     * Wires every listener, then starts two requests: the category list and, through
     * swiperefresh.post, the first goods page. linearLayoutManager is captured by the scroll
     * listener below.
     */
    private void initView() {
        shareMoneyResponse = new ShareMoneyResponse();
        center_text.setText("商品推广");
        // Fetched only here; a later change to the stored uid is not seen by page requests from
        // this activity.
        uid = SpUtils.getString(this, "uid");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        tv_item_goods_cort_fb.setOnClickListener(this);
        tv_item_goods_cort_f.setOnClickListener(this);
        tv_item_goods_cort_s.setOnClickListener(this);
        tv_item_goods_cort_t.setOnClickListener(this);
        tv_goods_clear.setOnClickListener(this);
        ll_goods_screening_type.setOnClickListener(this);
        // Toggles the sort panel using the shared isShow rule described on that field.
        ll_goods_cort_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShow) {
                    ll_goods_cort.setVisibility(View.GONE);
                    rv_type.setVisibility(View.GONE);
                    ll_goods_screening.setVisibility(View.GONE);
                    isShow = false;
                } else {
                    isShow = true;
                    ll_goods_cort.setVisibility(View.VISIBLE);
                }
            }
        });
        // Returns the shop type to "0" and clears both price bounds, closes the screening panel,
        // then reloads page 1.
        tv_goods_screening_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shop_type = "0";
                minPrice = "";
                maxPrice = "";
                ll_goods_screening.setVisibility(View.GONE);
                isShow = false;
                getdata(true);
            }
        });
        // Only records the choice and recolors both buttons; no request is sent until the
        // screening confirm or a later reload.
        tv_goods_shop_type_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shop_type = "0";
                tv_goods_shop_type_all.setBackgroundResource(R.drawable.bg_btn_type_score_s_selete);
                tv_goods_shop_type_tmall.setBackgroundResource(R.drawable.bg_btn_type_score_s_gray);
                tv_goods_shop_type_all.setTextColor(Color.parseColor("#ffffff"));
                tv_goods_shop_type_tmall.setTextColor(Color.parseColor("#999999"));
            }
        });
        tv_goods_shop_type_tmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shop_type = "1";
                tv_goods_shop_type_tmall.setBackgroundResource(R.drawable.bg_btn_type_score_s_selete);
                tv_goods_shop_type_all.setBackgroundResource(R.drawable.bg_btn_type_score_s_gray);
                tv_goods_shop_type_tmall.setTextColor(Color.parseColor("#ffffff"));
                tv_goods_shop_type_all.setTextColor(Color.parseColor("#999999"));
            }
        });
        // Confirms the screening panel: copies both price boxes as typed into the query fields and
        // reloads page 1 with them.
        tv_goods_screening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                minPrice = et_goods_minPrice.getText().toString();
                maxPrice = et_goods_maxPrice.getText().toString();
                ll_goods_screening.setVisibility(View.GONE);
                isShow = false;
                getdata(true);
            }
        });
        // Shares one link that covers every selected item. The ids are taken from each bean's
        // select flag in list order; for example, selected items with ids 11 and 42 at positions 0
        // and 3 give "11,42".
        tv_goods_spread_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectedPositions.size() > 0) {
                    isMany = true;
                    StringBuffer sbf = null;
                    for (int i = 0; i < mDatas.size(); i++) {
                        if (mDatas.get(i).isSelect()) {
                            if (sbf == null) {
                                sbf = new StringBuffer();
                                sbf.append(mDatas.get(i).getNum_iid());
                            } else {
                                sbf.append("," + mDatas.get(i).getNum_iid());
                            }
                        }
                    }
                    // Covers the case where mSelectedPositions is non-empty but no bean in mDatas
                    // carries the select flag.
                    if (sbf == null) {
                        com.ixrador.laizhegou.utils.ToastUtils.makeLongText("选择商品", GoodsShareActivity.this);
                        return;
                    }
                    HttpUtil.call(new GoodsSpreadUrlRequest(SpUtils.getString(GoodsShareActivity.this, "uid"), sbf.toString()), new CirclesHttpCallBack<GoodsSpreadUrlBean>() {
                        @Override
                        public void onSuccess(GoodsSpreadUrlBean goodsSpreadUrlBean, String msg) {
                            BaseDialog dialog_bottom = new BaseDialog(GoodsShareActivity.this);
                            dialog_bottom.config(R.layout.new_dialog_url, Gravity.BOTTOM, BaseDialog.AnimInType.BOTTOM, true, new BaseDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, String confirm) {
                                    String url = "";
                                    // Only a short URL equal to the empty string falls back to the
                                    // long URL; any other value, including null, is used as it is.
                                    if ("".equals(goodsSpreadUrlBean.getShort_url())) {
                                        url = goodsSpreadUrlBean.getLong_url();
                                    } else {
                                        url = goodsSpreadUrlBean.getShort_url();
                                    }
                                    // The dialog reports the tapped target as a string; an
                                    // unmatched string skips every case and only the dismiss below
                                    // runs.
                                    switch (confirm) {
                                        case "WEIXIN":
                                            showUrl(url, SHARE_MEDIA.WEIXIN);
                                            break;
                                        case "QQ":
                                            showUrl(url, SHARE_MEDIA.QQ);
                                            break;
                                        case "OTHER":
                                            // The framework clipboard service; setText replaces
                                            // the current clip with the plain link text.
                                            final ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                            mClipboardManager.setText(url);
                                            ToastUtils.show("复制成功");
                                            break;
                                    }
                                    dialog_bottom.dismiss();
                                }
                            }).show();
                        }

                        @Override
                        public void onFail(String code, String msg) {

                        }
                    });

                } else {
                    com.ixrador.laizhegou.utils.ToastUtils.makeLongText("选择商品", GoodsShareActivity.this);
                }
            }
        });
        // Toggles the category grid under the same isShow rule as the other two panels.
        ll_goods_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShow) {
                    ll_goods_screening.setVisibility(View.GONE);
                    rv_type.setVisibility(View.GONE);
                    ll_goods_cort.setVisibility(View.GONE);
                    isShow = false;
                } else {
                    isShow = true;
                    rv_type.setVisibility(View.VISIBLE);
                }
            }
        });
        // Clears the visible list at once so old results disappear while page 1 of the new query
        // loads; getdata clears again on success.
        iv_goods_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                q = et_goods_serach.getText().toString();
                mDatas.clear();
                mAdapter.clearAll();
                getdata(true);
            }
        });
        et_goods_serach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a query; other editor actions pass
                // through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    q = et_goods_serach.getText().toString();
                    mDatas.clear();
                    mAdapter.clearAll();
                    getdata(true);
                }
                // Returning false leaves the action unconsumed, so the system still runs its
                // default handling.
                return false;
            }
        });
        tv_godds_one_key_sharing.setOnClickListener(this);
        // The subclass hooks each view holder. The listeners look up mDatas by the position passed
        // in, so they read whatever bean is at that index when they fire.
        mAdapter = new GoodsShareAdapter(this, mDatas) {
            @Override
            public void onCreateBaseViewHolder(GoodsShareViewHolder viewHolder, final int position) {
                viewHolder.tv_item_goods_spread.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A single share: isMany false makes drawImg share the poster immediately
                        // through show.
                        isMany = false;
                        shard(mDatas.get(position));
                    }
                });
                viewHolder.cb_item_goods_share.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The item's select flag and mSelectedPositions are updated together. The
                        // array's size is the count shown. Its keys are adapter positions.
                        mDatas.get(position).setSelect(isChecked);
                        if (isChecked) {
                            mSelectedPositions.put(position, isChecked);
                        } else {
                            mSelectedPositions.delete(position);
                        }
                        tv_goods_number.setText("" + mSelectedPositions.size());
                    }
                });


            }
        };
        recyclerView.setAdapter(mAdapter);

        // Category grid: a tap marks one category as checked, stores its id in catId and reloads
        // the goods list.
        mAdapterType = new GoodsTypeAdapter(this, mDatasType);
        mAdapterType.setItemClickListener(new GoodsTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Single selection: every category is unchecked before the tapped one is checked,
                // and notifyDataSetChanged then redraws all cells.
                for (int i = 0; i < mDatasType.size(); i++) {
                    mDatasType.get(i).setChecked(false);
                }
                mDatasType.get(position).setChecked(true);
                tv_goods_type.setText(mDatasType.get(position).getName());
                GoodsShareActivity.this.catId = mDatasType.get(position).getId();
                // The old goods are cleared before the request so that items from the previous
                // category are not shown under the new label.
                mDatas.clear();
                mAdapter.clearAll();
                rv_type.setVisibility(View.GONE);
                isShow = false;
                getdata(true);
                mAdapterType.notifyDataSetChanged();
            }
        });

        left_img.setOnClickListener(this);

        rv_type.setAdapter(mAdapterType);
        // Four columns; the spacing decoration is given the same column count, 4.
        GridLayoutManager typeGridLayoutManager = new GridLayoutManager(this, 4);
        rv_type.setLayoutManager(typeGridLayoutManager);
        rv_type.addItemDecoration(new GridSpacingItemDecoration(4, 22, true));
        recyclerView.addItemDecoration(new DividerItemDecoration(GoodsShareActivity.this, DividerItemDecoration.VERTICAL));
        // The category request is an inline BaseRequest whose URL comes from CountSign.getTempUrl
        // with GOODS_TYPE and an empty parameter map.
        HttpUtil.call(new BaseRequest() {
            @Override
            public String getOther() {
                HashMap<String, String> map = new HashMap();
                return CountSign.getTempUrl(GOODS_TYPE, map, App.getApp());
            }
        }, new CirclesHttpCallBack<ArrayList<GoodsTypeBean>>() {

            @Override
            public void onSuccess(ArrayList<GoodsTypeBean> goodsTypes, String msg) {
                // Appended without a clear; this request is made once, in initView.
                mDatasType.addAll(goodsTypes);
                mAdapterType.notifyDataSetChanged();
            }

            @Override
            public void onFail(String code, String msg) {

            }
        }, false);
        // Posting defers the first page load until the view's message queue runs it, after
        // onCreate has returned.
        swiperefresh.post(new Runnable() {
            @Override
            public void run() {
                getdata(true);
            }
        });
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getdata(true);
                // The spinner is stopped right away, before the response arrives; the list changes
                // later, when onSuccess runs.
                swiperefresh.setRefreshing(false);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.d("test", "StateChanged = " + newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.d("test", "onScrolled");
                // Infinite scroll: when the last item is visible, ask for the next page. isLoading
                // blocks repeat requests while that page is pending. It is cleared when a page
                // returns items or page 1 is reloaded, so an empty page stops paging for that query.
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                // Fires when the last adapter item is on screen; for example, with 20 items, a
                // last visible index of 19 gives 19 + 1 == 20 and requests the next page.
                if (lastVisibleItemPosition + 1 == mAdapter.getItemCount()) {
                    Log.d("test", "loading executed");
                    if (!isLoading) {
                        isLoading = true;
                        getdata(false);
                    }
                }
            }
        });
    }

    /**
     * Set by the scroll listener before a next-page request, and cleared by a refresh or by a
     * non-empty next page.
     */
    boolean isLoading;

    /**
     * isRefresh true reloads page 1 and replaces the list. isRefresh false advances p first and
     * appends, so the second load asks for page 2.
     */
    void getdata(boolean isRefresh) {
        // A refresh resets the page and re-enables paging before the request, so a query that had
        // run out of pages can page again.
        if (isRefresh) {
            p = 1;
            isLoading = false;
            HttpUtil.call(new GoodsSpreadRequest(uid, p, q, catId, sort, minPrice, maxPrice, shop_type), new CirclesHttpCallBack<ArrayList<GoodsSpreadBean>>() {

                @Override
                public void onSuccess(ArrayList<GoodsSpreadBean> goodsSpreadBean, String msg) {
                    // The list is replaced only on success; on failure the old items stay on
                    // screen and the server message is shown as a toast.
                    mDatas.clear();
                    mAdapter.clearAll();
                    mDatas.addAll(goodsSpreadBean);
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFail(String code, String msg) {
                    com.ixrador.laizhegou.utils.ToastUtils.makeLongText(msg, GoodsShareActivity.this);
                }
            });
        } else {
            // Advanced before the request, so the request carries the new number; after a refresh
            // p is 1, and this sends 2.
            p++;
            HttpUtil.call(new GoodsSpreadRequest(uid, p, q, catId, sort, minPrice, maxPrice, shop_type), new CirclesHttpCallBack<ArrayList<GoodsSpreadBean>>() {
                @Override
                public void onSuccess(ArrayList<GoodsSpreadBean> goodsSpreadBean, String msg) {
                    if (goodsSpreadBean.size() > 0) {
                        isLoading = false;
                    }
                    // New items are appended after the existing ones; positions already stored in
                    // mSelectedPositions keep pointing at the same beans.
                    mDatas.addAll(goodsSpreadBean);
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFail(String code, String msg) {
                    com.ixrador.laizhegou.utils.ToastUtils.makeLongText(msg, GoodsShareActivity.this);
                }
            });
        }

    }

    /**
     * SparseBooleanArray.get returns false for any key that was never put or has been deleted.
     */
    private boolean isItemChecked(int position) {
        return mSelectedPositions.get(position);
    }

    // 分享
    private void showUrl(String url, SHARE_MEDIA media) {

        UMWeb web = new UMWeb(url);
        String title = UserManager.getManager().getLaunchResponse().getInvite_jihe().getTitle();
        String content = UserManager.getManager().getLaunchResponse().getInvite_jihe().getDesc();
        web.setTitle(title);
        web.setDescription(content);
        // keyAt(0) is the lowest selected position, because SparseBooleanArray keeps its keys in
        // ascending order.
        web.setThumb(new UMImage(this, mDatas.get(mSelectedPositions.keyAt(0)).getPic_url()));

        // Hands the card to the share library for the chosen platform; the callbacks only show
        // result toasts, and onStart does nothing.
        new ShareAction(this).setPlatform(media).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {

            }

            @Override
            public void onResult(SHARE_MEDIA media) {
                com.ixrador.laizhegou.utils.ToastUtils.showShort(GoodsShareActivity.this, "分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable t) {
                com.ixrador.laizhegou.utils.ToastUtils.showShort(GoodsShareActivity.this, "分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA media) {
                com.ixrador.laizhegou.utils.ToastUtils.showShort(GoodsShareActivity.this, "分享取消");
            }
        }).share();
    }

    private void shard(GoodsSpreadBean item) {
        // Without write permission this call asks for it (API 23+) or shows a toast (older), ends
        // a pending batch, and returns without building an image.
        if (checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            posterFailed();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
            } else {
                com.ixrador.laizhegou.utils.ToastUtils.showShort(this, "请开启应用读写SDCard文件权限");
            }
        } else {
            // The QR code encodes the item's long URL. The media is fixed to WEIXIN, and only the
            // single-share path uses it; batch shares use ShareType instead.
            showBitmap(this, item.getLong_url(), SHARE_MEDIA.WEIXIN, item);
        }
    }

    /**
     * Inflates the poster layout with no parent, fills in the text fields, and renders the QR code
     * synchronously. It then downloads the goods picture on a background thread and finishes the
     * poster on the main thread.
     */
    private void showBitmap(Context context, String content, SHARE_MEDIA media, GoodsSpreadBean item) {
        final View shard = LayoutInflater.from(context).inflate(R.layout.layout_share_img, null);
        ((TextView) shard.findViewById(R.id.txt_title)).setText("         " + item.getTitle());
        ((TextView) shard.findViewById(R.id.tv_app_name)).setText("来自" + getString(R.string.app_name) + "的分享");
        ((TextView) shard.findViewById(R.id.txt_xianjia)).setText(item.getCoupon_price());
        ((TextView) shard.findViewById(R.id.txt_quan)).setText(item.getQuan_price());
        ((TextView) shard.findViewById(R.id.txt_quan_after)).setText(item.getAfter_price());
        ImageView imageView = (ImageView) shard.findViewById(R.id.img_qr_code);
        MultiFormatWriter writer = new MultiFormatWriter();
        Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
        // A one-module quiet zone, narrower than ZXing's QR default of four.
        hints.put(EncodeHintType.MARGIN, 1);

        try {
            // The view was just inflated and has never been measured, so getWidth() returns 0 and
            // the code is always 256 by 256 pixels here.
            int w = Math.max(imageView.getWidth(), 256);
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, w, w, hints);
            imageView.setImageBitmap(createBitmap(matrix));
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        // 下载商品图片后在主线程里排版并生成分享图
        new Thread() {
            @Override
            public void run() {
                try {
                    // The download runs off the main thread because Android does not allow network
                    // access on it; views are touched only inside the posted Runnables.
                    final Bitmap picBitmap = getBitmap(item.getPic_url());
                    Handler mHandler = new Handler(Looper.getMainLooper());
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A null bitmap (non-200 response or undecodable data) ends this
                            // poster; in single-share mode posterFailed does nothing, so the tap
                            // shows no result.
                            if (picBitmap == null) {
                                posterFailed();
                                return;
                            }
                            DisplayMetrics metric = new DisplayMetrics();
                            getWindowManager().getDefaultDisplay().getMetrics(metric);
                            // Scales the picture to the screen width while keeping its aspect
                            // ratio; a 1080-pixel screen and an 800x600 picture give a scale of
                            // 1.35 and a height of 810.
                            float widthScale = (float) metric.widthPixels / picBitmap.getWidth();
                            float heightScale = widthScale;
                            int h = (int) (heightScale * picBitmap.getHeight());
                            ImageView img = (ImageView) shard.findViewById(R.id.img);
                            ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
                            layoutParams.height = h;
                            img.setLayoutParams(img.getLayoutParams());
                            img.setImageBitmap(picBitmap);
                            // Runs on the main thread with the picture in place, so the measured
                            // poster includes the image at its new height.
                            drawImg(shard, media);
                        }
                    });
                } catch (IOException e) {
                    // A failed download is logged and reported; no poster is built for that item.
                    e.printStackTrace();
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
     * Returns null for any response code other than 200, and whatever decodeStream yields
     * otherwise (null if the data is not an image). The stream and the connection are closed in
     * finally, and IOExceptions reach the caller.
     */
    public static Bitmap getBitmap(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(5000);
            conn.setRequestMethod("GET");
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream in = conn.getInputStream();
                try {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            }
            return null;
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Renders the off-screen poster into a bitmap, then either shares it at once or adds it to the
     * batch.
     */
    private void drawImg(View shard, SHARE_MEDIA media) {
        // UNSPECIFIED on both axes lets the layout take its own content size, so the poster height
        // follows the picture height set in showBitmap.
        shard.measure(View.MeasureSpec.makeMeasureSpec(0
                , View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0
                , View.MeasureSpec.UNSPECIFIED));
        int height = shard.getMeasuredHeight();
        int width = shard.getMeasuredWidth();
        shard.layout(0, 0, width, height);
        shard.setWillNotCacheDrawing(false);
        shard.setDrawingCacheEnabled(true);
        shard.requestLayout();
        shard.buildDrawingCache();
        // The bitmap costs width × height × 4 bytes; a 1080 by 1900 poster takes about 8.2 MB.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A software layer makes draw render into the plain Canvas-backed bitmap rather than
        // through hardware acceleration.
        shard.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        shard.draw(canvas);
        ImageView img = (ImageView) shard.findViewById(R.id.img);
        if (isMany) {
            // insertImage saves the poster to the shared image store and returns a content URI
            // string, which the share intents pass on.
            Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(this.getContentResolver(), bitmap, null, null));
            uriList.add(uri);
            // 所有选中商品的图片都生成后再一起分享
            if (uriList.size() == mPosterCount && loadDialog.isShowing()) {
                loadDialog.dismiss();
                switch (ShareType) {
                    case "WEIXIN":
                        shareImages(this, uriList);
                        break;
                    case "QQ":
                        shareToQQZoneImg(this, uriList);
                        break;
                    case "OTHER":
                        // putParcelableArrayListExtra takes an ArrayList, so the Uris are copied
                        // into one before they are attached.
                        ArrayList<Uri> imageUris = new ArrayList<>();
                        for (int i = 0; i < uriList.size(); i++) {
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
        } else {
            show(bitmap, media);
        }
    }


    /**
     * Acts only while a batch dialog is showing. Because it dismisses that dialog, the failure
     * toast appears at most once per batch, and any later completions are ignored by drawImg's
     * isShowing check.
     */
    private void posterFailed() {
        if (isMany && loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
            ToastUtils.show("图片生成失败");
        }
    }

    /**
     * Shares one rendered poster bitmap through the share library, with the same result toasts as
     * showUrl.
     */
    private void show(Bitmap bitmap, SHARE_MEDIA media) {
        UMImage image = new UMImage(this, bitmap);
        new ShareAction(this).setPlatform(media).withMedia(image).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {

            }

            @Override
            public void onResult(SHARE_MEDIA media) {
                com.ixrador.laizhegou.utils.ToastUtils.showShort(GoodsShareActivity.this, "分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable t) {
                com.ixrador.laizhegou.utils.ToastUtils.showShort(GoodsShareActivity.this, "分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA media) {
                com.ixrador.laizhegou.utils.ToastUtils.showShort(GoodsShareActivity.this, "分享取消");
            }
        }).share();
    }

    /**
     * Turns ZXing's module grid into pixels. Set modules are black and the others transparent, so
     * the layout background shows through. Pixels are row-major: index y × w + x, which is 65,536
     * ints for a 256 by 256 code.
     */
    public Bitmap createBitmap(BitMatrix matrix) {
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] rawData = new int[w * h];
        for (int y = 0; y < h; y++) {
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                int color = matrix.get(x, y) ? Color.BLACK : Color.TRANSPARENT;
                rawData[offset + x] = color;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // A stride of w matches the row-major layout of rawData.
        bitmap.setPixels(rawData, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Sends all the Uris to one explicitly named share activity. The intent is wrapped in a
     * chooser and carries FLAG_ACTIVITY_NEW_TASK, so any Context can start it.
     */
    public static void shareImages(Context context, List<Uri> imageList) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ArrayList<Uri> imageUris = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            imageUris.add(imageList.get(i));
        }
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        shareIntent.setType("image/*");
        shareIntent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
        context.startActivity(Intent.createChooser(shareIntent, "分享图片"));
    }

    /**
     * Like shareImages, but it names a different target package and activity, setting both the
     * package and the component.
     */
    public static void shareToQQZoneImg(Context context, List<Uri> imageList) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ArrayList<Uri> imageUris = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            imageUris.add(imageList.get(i));
        }
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        shareIntent.setType("image/*");
        shareIntent.setPackage("com.tencent.mobileqq");
        shareIntent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
        context.startActivity(Intent.createChooser(shareIntent, "分享图片"));
    }

    /**
     * The shared handler for views registered with this: back, the screening header, clear, the
     * four sort options and one-key sharing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.ll_goods_screening_type://筛选
                if (isShow) {
                    rv_type.setVisibility(View.GONE);
                    ll_goods_screening.setVisibility(View.GONE);
                    ll_goods_cort.setVisibility(View.GONE);
                    isShow = false;
                } else {
                    isShow = true;
                    ll_goods_screening.setVisibility(View.VISIBLE);
                }
                break;
            // Resets both selection stores and the counter together, then redraws so that every
            // checkbox is shown unchecked.
            case R.id.tv_goods_clear://清空
                tv_goods_number.setText("0");
                for (int i = 0; i < mDatas.size(); i++) {
                    mDatas.get(i).setSelect(false);
                }
                mSelectedPositions.clear();
                mAdapter.notifyDataSetChanged();
                break;
            // Each sort option copies its label to the header, sets sort, closes the panel,
            // highlights itself, greys out the other three and reloads page 1.
            case R.id.tv_item_goods_cort_fb://综合
                tv_goods_cort.setText(tv_item_goods_cort_fb.getText().toString());
                sort = "";
                isShow = false;
                ll_goods_cort.setVisibility(View.GONE);
                tv_item_goods_cort_fb.setBackgroundResource(R.drawable.bg_btn_type_score_org);
                tv_item_goods_cort_fb.setTextColor(Color.parseColor("#ffffff"));
                tv_item_goods_cort_s.setBackgroundResource(R.drawable.bg_btn_type_score_greay);
                tv_item_goods_cort_s.setTextColor(Color.parseColor("#999999"));
                tv_item_goods_cort_t.setBackgroundResource(R.drawable.bg_btn_type_score_greay);
                tv_item_goods_cort_t.setTextColor(Color.parseColor("#999999"));
                tv_item_goods_cort_f.setBackgroundResource(R.drawable.bg_btn_type_score_greay);
                tv_item_goods_cort_f.setTextColor(Color.parseColor("#999999"));
                getdata(true);
                break;
            case R.id.tv_item_goods_cort_f://销量
                tv_goods_cort.setText(tv_item_goods_cort_f.getText().toString());
                sort = "volume_desc";
                isShow = false;
                ll_goods_cort.setVisibility(View.GONE);
                tv_item_goods_cort_f.setBackgroundResource(R.drawable.bg_btn_type_score_org);
                tv_item_goods_cort_f.setTextColor(Color.parseColor("#ffffff"));
                tv_item_goods_cort_fb.setBackgroundResource(R.drawable.bg_btn_type_score_greay);
                tv_item_goods_cort_fb.setTextColor(Color.parseColor("#999999"));
                tv_item_goods_cort_s.setBackgroundResource(R.drawable.bg_btn_type_score_greay);
                tv_item_goods_cort_s.setTextColor(Color.parseColor("#999999"));
                tv_item_goods_cort_t.setBackgroundResource(R.drawable.bg_btn_type_score_greay);
                tv_item_goods_cort_t.setTextColor(Color.parseColor("#999999"));
                getdata(true);
                break;
            case R.id.tv_item_goods_cort_s://价格从上到下
                tv_goods_cort.setText(tv_item_goods_cort_s.getText().toString());
                sort = "price_desc";
                isShow = false;
                ll_goods_cort.setVisibility(View.GONE);
                tv_item_goods_cort_s.setBackgroundResource(R.drawable.bg_btn_type_score_org);
                tv_item_goods_cort_s.setTextColor(Color.parseColor("#ffffff"));
                tv_item_goods_cort_fb.setBackgroundResource(R.drawable.bg_btn_type_score_greay);
                tv_item_goods_cort_fb.setTextColor(Color.parseColor("#999999"));
                tv_item_goods_cort_t.setBackgroundResource(R.drawable.bg_btn_type_score_greay);
                tv_item_goods_cort_t.setTextColor(Color.parseColor("#999999"));
                tv_item_goods_cort_f.setBackgroundResource(R.drawable.bg_btn_type_score_greay);
                tv_item_goods_cort_f.setTextColor(Color.parseColor("#999999"));
                getdata(true);
                break;
            case R.id.tv_item_goods_cort_t://价格从下到上
                tv_goods_cort.setText(tv_item_goods_cort_t.getText().toString());
                sort = "price_asc";
                isShow = false;
                ll_goods_cort.setVisibility(View.GONE);
                tv_item_goods_cort_t.setBackgroundResource(R.drawable.bg_btn_type_score_org);
                tv_item_goods_cort_t.setTextColor(Color.parseColor("#ffffff"));
                tv_item_goods_cort_fb.setBackgroundResource(R.drawable.bg_btn_type_score_greay);
                tv_item_goods_cort_fb.setTextColor(Color.parseColor("#999999"));
                tv_item_goods_cort_s.setBackgroundResource(R.drawable.bg_btn_type_score_greay);
                tv_item_goods_cort_s.setTextColor(Color.parseColor("#999999"));
                tv_item_goods_cort_f.setBackgroundResource(R.drawable.bg_btn_type_score_greay);
                tv_item_goods_cort_f.setTextColor(Color.parseColor("#999999"));
                getdata(true);
                break;
            case R.id.tv_godds_one_key_sharing:
                // Outer guard against an empty selection; the confirm handler checks again when a
                // target is picked.
                if (mSelectedPositions.size() > 0) {
                    BaseDialog dialog_bottom = new BaseDialog(this);
                    dialog_bottom.config(R.layout.new_dialog_photo, Gravity.BOTTOM, BaseDialog.AnimInType.BOTTOM, true, new BaseDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, String confirm) {
                            // Starts a new batch: records the target and clears the Uris and the
                            // count left from any earlier batch.
                            ShareType = confirm;
                            uriList.clear();
                            mPosterCount = 0;
                            if (mSelectedPositions.size() > 0) {
                                isMany = true;
                                // Created before the shard loop so a failure while building can
                                // dismiss it. Any reordering must keep loadDialog set before the
                                // first drawImg call.
                                loadDialog = HttpUtil.createLoadingDialog(GoodsShareActivity.this, "正在生成图片...");
                                loadDialog.show();
                                // The count comes from the beans' select flags, not from
                                // mSelectedPositions, so mPosterCount matches the number of shard
                                // calls made.
                                for (int i = 0; i < mDatas.size(); i++) {
                                    if (mDatas.get(i).isSelect()) {
                                        // Poster completions are posted to this same main thread
                                        // and cannot run until this handler returns, so drawImg
                                        // always compares against the final count.
                                        mPosterCount++;
                                        shard(mDatas.get(i));
                                    }
                                }
                                // Zero means no bean carried the select flag, so the loading
                                // dialog is closed and the user is asked to pick goods.
                                if (mPosterCount == 0) {
                                    loadDialog.dismiss();
                                    com.ixrador.laizhegou.utils.ToastUtils.makeLongText("选择商品", GoodsShareActivity.this);
                                }
                            } else {
                                com.ixrador.laizhegou.utils.ToastUtils.makeLongText("选择商品", GoodsShareActivity.this);
                            }
                            dialog_bottom.dismiss();
                        }
                    }).show();
                } else {
                    com.ixrador.laizhegou.utils.ToastUtils.makeLongText("请选择商品", this);
                }
                break;
        }
    }

}
