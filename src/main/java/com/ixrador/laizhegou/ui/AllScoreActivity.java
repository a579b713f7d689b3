/*
 * Lists score-exchange goods in a two-column grid, loading them page by page with pull-to-refresh
 * and load-more. The category is chosen from a popup under the title and kept in cate_id, which
 * every page request uses. A refresh or a category change reloads page 1 and replaces mDatas;
 * load-more bumps page and appends to it. For an item with isvirtual "1", tapping its order button
 * opens a confirm dialog with a text field, then sends a save-order request with the stored uid
 * and token. Any other item opens ScoreDetailsActivity with its id and isvirtual flag.
 */
package com.ixrador.laizhegou.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torbeza.model.widgets.androidkun.PullToRefreshRecyclerView;
import com.torbeza.model.widgets.androidkun.callback.PullToRefreshListener;
import com.torbeza.model.widgets.ptlrecyclerview.SimpleAdapter.SimpleAdapter;
import com.torbeza.model.widgets.ptlrecyclerview.SimpleAdapter.ViewHolder;
import com.ixrador.laizhegou.DialogBase;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.bean.ScoreAllBean;
import com.ixrador.laizhegou.ui.request.ScoreAllRequest;
import com.ixrador.laizhegou.ui.request.ScoreSaveOrderRequest;
import com.ixrador.laizhegou.utils.GridSpacingItemDecoration;
import com.ixrador.laizhegou.utils.SpUtils;

import java.util.ArrayList;

/**
 * The activity listens for clicks on the title and back icon, and for the list's pull-to-refresh
 * and load-more events, which feed getData(true) and getData(false).
 */
public class AllScoreActivity extends Activity implements View.OnClickListener, PullToRefreshListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recyclerView)
    PullToRefreshRecyclerView recyclerView;
    /**
     * Backing list given to mAdapter. Only the getData callbacks change it, and each change is
     * followed by notifyDataSetChanged.
     */
    private ArrayList<ScoreAllBean.ProBean> mDatas = new ArrayList<>();
    private SimpleAdapter mAdapter;
    /**
     * The popup's option row, filled the first time the popup is built. Children 0, 1 and 2 stand
     * for all goods, cate_id "1" and cate_id "0".
     */
    private LinearLayout ll_score_all;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_allscore);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Built lazily on the first title tap and then reused, so its content view and option
     * highlighting carry over between openings.
     */
    PopupWindow popupWindow = null;

    private void initView() {
        tv_title.setText("全部商品");
        Drawable arrowDrawable = getResources().getDrawable(R.drawable.ic_score_all_down);
        // setCompoundDrawables draws the drawable within its own bounds, so the bounds are set to
        // its minimum size first; without them the arrow would not appear.
        arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
        tv_title.setCompoundDrawables(null, null, arrowDrawable, null);
        tv_title.setOnClickListener(this);
        iv_back.setOnClickListener(this);

        // The category from the intent picks the title: "1" gives virtual goods, "0" gives
        // physical goods, and anything else gives all goods. The popup options use the same
        // mapping.
        cate_id = getIntent().getStringExtra("cate_id");
        if (cate_id.equals("1")) {
            tv_title.setText("虚拟商品");
        } else if (cate_id.equals("0")) {
            tv_title.setText("实物商品");
        } else {
            tv_title.setText("全部商品");
        }

        mAdapter = new SimpleAdapter<ScoreAllBean.ProBean>(this, mDatas, R.layout.new_item_score_gird) {
            @Override
            protected void onBindViewHolder(ViewHolder holder, final ScoreAllBean.ProBean data, int position) {
                // The price gets a "￥" prefix. The score goes in as the string the bean returns.
                holder.setText(R.id.tv_item_score_price, "￥" + data.getPrice());
                Glide.with(mContext).load(data.getImg()).into((ImageView) holder.getView(R.id.iv_item_score_pic));
                holder.setText(R.id.tv_item_score_title, data.getTitle());
                holder.setText(R.id.tv_item_score_score, data.getScore());

                holder.setOnClickListener(R.id.tv_item_score_saveorder, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Virtual items are exchanged here in a dialog; every other item goes to
                        // ScoreDetailsActivity, which receives its id and isvirtual flag.
                        if (data.getIsvirtual().equals("1")) {
                            // The prompt has a font tag that colours the score, and it is shown in
                            // a DialogBase with the dialog style.
                            DialogBase d = new DialogBase(mContext, R.style.dialog, "亲，兑换将扣除 <font color='#FE3F00'>" + data.getScore() + " 积分", new DialogBase.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean Click_confirm, EditText editText) {
                                    if (Click_confirm) {
                                        // Sends the item id, the uid and token read from SpUtils,
                                        // the literal values "1" and "", and the text typed into
                                        // the dialog's EditText.
                                        HttpUtil.call(new ScoreSaveOrderRequest(data.getId(), SpUtils.getString(mContext, "uid"), "1", "", SpUtils.getString(mContext, "token"), editText.getText().toString()), new CirclesHttpCallBack() {
                                            @Override
                                            public void onFail(String code, String msg) {
                                                // Only error code "1023" is reported, in a dialog
                                                // with the server's message and no cancel button;
                                                // every other failure is silent.
                                                if ("1023".equals(code)) {
                                                    DialogBase d = new DialogBase(mContext, R.style.dialog, msg, new DialogBase.OnCloseListener() {
                                                        @Override
                                                        public void onClick(Dialog dialog, boolean Click_confirm, EditText editText) {

                                                        }
                                                    });
                                                    d.show();
                                                    d.showCancel(false);
                                                }
                                            }

                                            @Override
                                            public void onSuccess(Object data, String txt) {
                                                // On success, a short dialog confirms the exchange
                                                // and closes when the user touches outside it.
                                                DialogBase d = new DialogBase(mContext, R.style.dialog, "恭喜您，兑换成功！");
                                                d.setCanceledOnTouchOutside(true);
                                                d.show();
                                                d.showSuccess(false);
                                            }
                                        });
                                    }
                                }
                            });
                            d.show();
                            // The text field is switched on for this confirm dialog, and its text
                            // is what the request sends.
                            d.showEditText(true);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("scoreId", data.getId());
                            intent.putExtra("isvirtual", data.getIsvirtual());
                            intent.setClass(mContext, ScoreDetailsActivity.class);
                            mContext.startActivity(intent);
                        }
                    }
                });
            }
        };
        // Two columns; the spacing decoration is given the same span of 2, a spacing of 10, and
        // true.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(mGridLayoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 10, true));
        recyclerView.setAdapter(mAdapter);
        // The empty view fills the whole list area, so it shows full-size when a load leaves
        // mDatas empty.
        View emptyView = View.inflate(this, R.layout.layout_empty_view, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setEmptyView(emptyView);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.displayLastRefreshTime(false);
        recyclerView.setPullToRefreshListener(this);
        // The first page is requested right away with isClear true; both of its callbacks call
        // setRefreshComplete.
        recyclerView.onRefresh();
        getData(true);
    }

    /**
     * An empty string means all goods. It is replaced by the intent value in initView and by the
     * popup options later.
     */
    private String cate_id = "";

    /**
     * Pages are numbered from 1. page is the last page requested and is sent with page_size in
     * every ScoreAllRequest.
     */
    private int page = 1;
    private int page_size = 10;

    /**
     * isClear resets to page 1 and replaces the list; otherwise the page is bumped first and
     * results are appended. With page_size 10, the second load-more asks for page 3. The page
     * is rolled back if the request fails.
     */
    private void getData(final boolean isClear) {
        if (isClear) {
            page = 1;
            HttpUtil.call(new ScoreAllRequest(cate_id, page, page_size), new CirclesHttpCallBack<ScoreAllBean>() {
                @Override
                public void onSuccess(ScoreAllBean response, String txt) {
                    // On refresh success the list is replaced, not appended, so switching category
                    // never mixes old and new items.
                    mDatas.clear();
                    mDatas.addAll(response.getPro());
                    mAdapter.notifyDataSetChanged();
                    recyclerView.setRefreshComplete();
                }

                @Override
                public void onFail(String errCode, String msg) {
                    // A failed refresh still clears the list, so the empty view shows instead of
                    // stale items from another category.
                    mDatas.clear();
                    mAdapter.notifyDataSetChanged();
                    recyclerView.setRefreshComplete();
                }
            });
        } else {
            page++;
            HttpUtil.call(new ScoreAllRequest(cate_id, page, page_size), new CirclesHttpCallBack<ScoreAllBean>() {
                @Override
                public void onSuccess(ScoreAllBean response, String txt) {
                    // Load-more appends the new page after the items already shown.
                    mDatas.addAll(response.getPro());
                    mAdapter.notifyDataSetChanged();
                    recyclerView.setLoadMoreComplete();
                }

                @Override
                public void onFail(String errCode, String msg) {
                    page--;
                    recyclerView.setLoadMoreComplete();
                }
            });
        }
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.tv_title:
                // The arrow points up while the popup is open; the dismiss listener turns it back
                // down.
                Drawable arrowDrawable = getResources().getDrawable(R.drawable.ic_score_all_up);
                arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
                tv_title.setCompoundDrawables(null, null, arrowDrawable, null);
                // The starting highlight is worked out from cate_id only when the popup is first
                // built. After that, the option listeners below keep the highlight up to date.
                if (popupWindow == null) {
                    popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    View popupView = LayoutInflater.from(AllScoreActivity.this).inflate(R.layout.popup_score_type, null, false);
                    // A background drawable together with outside touch and focus lets a tap
                    // outside the popup, or the back key, dismiss it.
                    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    ll_score_all = (LinearLayout) popupView.findViewById(R.id.ll_score_all);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setFocusable(true);
                    popupWindow.setContentView(popupView);
                    if (cate_id.equals("1")) {
                        ((TextView) ll_score_all.getChildAt(1)).setTextColor(getResources().getColor(R.color.white));
                        ((TextView) ll_score_all.getChildAt(1)).setBackgroundResource(R.drawable.bg_btn_score_details);
                    } else if (cate_id.equals("0")) {
                        ((TextView) ll_score_all.getChildAt(2)).setTextColor(getResources().getColor(R.color.white));
                        ((TextView) ll_score_all.getChildAt(2)).setBackgroundResource(R.drawable.bg_btn_score_details);
                    } else {
                        ((TextView) ll_score_all.getChildAt(0)).setTextColor(getResources().getColor(R.color.white));
                        ((TextView) ll_score_all.getChildAt(0)).setBackgroundResource(R.drawable.bg_btn_score_details);
                    }
                }

                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Drawable arrowDrawable = getResources().getDrawable(R.drawable.ic_score_all_down);
                        arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
                        tv_title.setCompoundDrawables(null, null, arrowDrawable, null);
                    }
                });
                // On API 24 only, the popup is placed by hand below the title: with the title at y
                // = 200 in the window and a height of 120, it appears at y = 320. Every other
                // version uses showAsDropDown.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                    int[] location = new int[2];
                    tv_title.getLocationInWindow(location);
                    popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, location[1] + view.getHeight());
                } else popupWindow.showAsDropDown(view);

                ((TextView) ll_score_all.getChildAt(0)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((TextView) ll_score_all.getChildAt(0)).setTextColor(getResources().getColor(R.color.white));
                        ((TextView) ll_score_all.getChildAt(0)).setBackgroundResource(R.drawable.bg_btn_score_details);
                        ((TextView) ll_score_all.getChildAt(1)).setTextColor(getResources().getColor(R.color.text_score_type));
                        ((TextView) ll_score_all.getChildAt(1)).setBackgroundResource(R.drawable.bg_btn_gray_score_);
                        ((TextView) ll_score_all.getChildAt(2)).setTextColor(getResources().getColor(R.color.text_score_type));
                        ((TextView) ll_score_all.getChildAt(2)).setBackgroundResource(R.drawable.bg_btn_gray_score_);
                        popupWindow.dismiss();
                        tv_title.setText("全部商品");
                        // Resetting cate_id to "" requests all goods, which is the same value as
                        // the fallback branch in initView.
                        cate_id = "";
                        getData(true);
                    }
                });
                ((TextView) ll_score_all.getChildAt(1)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((TextView) ll_score_all.getChildAt(1)).setTextColor(getResources().getColor(R.color.white));
                        ((TextView) ll_score_all.getChildAt(1)).setBackgroundResource(R.drawable.bg_btn_score_details);
                        ((TextView) ll_score_all.getChildAt(0)).setTextColor(getResources().getColor(R.color.text_score_type));
                        ((TextView) ll_score_all.getChildAt(0)).setBackgroundResource(R.drawable.bg_btn_gray_score_);
                        ((TextView) ll_score_all.getChildAt(2)).setTextColor(getResources().getColor(R.color.text_score_type));
                        ((TextView) ll_score_all.getChildAt(2)).setBackgroundResource(R.drawable.bg_btn_gray_score_);
                        popupWindow.dismiss();
                        // Option 1 maps to cate_id "1", the same virtual-goods value the intent
                        // can pass.
                        cate_id = "1";
                        tv_title.setText("虚拟兑换");
                        getData(true);
                    }
                });
                ((TextView) ll_score_all.getChildAt(2)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((TextView) ll_score_all.getChildAt(2)).setTextColor(getResources().getColor(R.color.white));
                        ((TextView) ll_score_all.getChildAt(2)).setBackgroundResource(R.drawable.bg_btn_score_details);
                        ((TextView) ll_score_all.getChildAt(1)).setTextColor(getResources().getColor(R.color.text_score_type));
                        ((TextView) ll_score_all.getChildAt(1)).setBackgroundResource(R.drawable.bg_btn_gray_score_);
                        ((TextView) ll_score_all.getChildAt(0)).setTextColor(getResources().getColor(R.color.text_score_type));
                        ((TextView) ll_score_all.getChildAt(0)).setBackgroundResource(R.drawable.bg_btn_gray_score_);
                        popupWindow.dismiss();
                        // Option 2 maps to cate_id "0", the same physical-goods value the intent
                        // can pass.
                        cate_id = "0";
                        tv_title.setText("实物兑换");
                        getData(true);
                    }
                });
                break;
            case R.id.iv_back:
                // The back icon closes the activity directly.
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A pull-down starts again at page 1 for the current cate_id.
        getData(true);
    }

    @Override
    public void onLoadMore() {
        // Asks for the next page; if it fails, getData rolls page back so the next try asks for
        // the same page.
        getData(false);
    }
}
