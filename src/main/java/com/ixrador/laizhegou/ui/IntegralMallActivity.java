/*
 * Shows the points mall screen: a header with an ad image and the user's score, a list of mall
 * data, and a paged, pull-to-refresh list of the user's exchange records. Two tab controls switch
 * which list is visible. initView wires the views, sends one ScoreMallRequest to fill the mall
 * list, and sets up the record list. onResume then reloads the first record page every time the
 * screen comes back to the foreground. getData drives record paging: a refresh resets to page 1
 * and replaces the list, while a load-more asks for the next page and appends it. Both request
 * types also rewrite the header image and score from their responses, so whichever response
 * arrives last sets them.
 */
package com.ixrador.laizhegou.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torbeza.model.widgets.androidkun.PullToRefreshRecyclerView;
import com.torbeza.model.widgets.androidkun.callback.PullToRefreshListener;
import com.torbeza.model.widgets.ptlrecyclerview.SimpleAdapter.SimpleAdapter;
import com.torbeza.model.widgets.ptlrecyclerview.SimpleAdapter.ViewHolder;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.adapter.ScoreMallAdapter;
import com.ixrador.laizhegou.ui.bean.ScoreBean;
import com.ixrador.laizhegou.ui.bean.ScoreRecordBean;
import com.ixrador.laizhegou.ui.request.ScoreMallRequest;
import com.ixrador.laizhegou.ui.request.ScoreRecordRequest;
import com.ixrador.laizhegou.utils.SpUtils;

import java.util.ArrayList;

/**
 * 积分商城
 */
public class IntegralMallActivity extends Activity implements PullToRefreshListener, View.OnClickListener {
    @BindView(R.id.rv_integral_mall)
    RecyclerView rv_integral_mall;
    @BindView(R.id.rv_exchange_record)
    PullToRefreshRecyclerView rv_exchange_record;
    @BindView(R.id.iv_item_score_head_avd)
    ImageView iv_item_score_head_avd;
    @BindView(R.id.tv_item_score_avd_score)
    TextView tv_item_score_avd_score;

    @BindView(R.id.tv_score_record)
    TextView tv_score_record;
    @BindView(R.id.tv_score_jifen)
    TextView tv_score_jifen;

    @BindView(R.id.iv_score_jifen)
    ImageView iv_score_jifen;

    @BindView(R.id.ll_score_exchange)
    LinearLayout ll_score_exchange;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    private ScoreMallAdapter mAdapter;

    /**
     * Backing list shared with scoreRecordAdapter. getData clears it or appends to it and then
     * notifies the adapter, so it must stay the same instance.
     */
    private ArrayList<ScoreRecordBean.ListBean> scoreRecordBeans = new ArrayList<>();
    private SimpleAdapter scoreRecordAdapter;
    /**
     * Starts empty and is handed to ScoreMallAdapter before the mall request returns. The response
     * is later added through addAll.
     */
    private ScoreBean mDatas = new ScoreBean();
    /**
     * Page number sent with ScoreRecordRequest. It is reset to 1 on refresh, raised before each
     * load-more request, and lowered again if that request fails.
     */
    private int p = 1;
    /**
     * Rows asked for per request, and also the threshold used to decide whether more pages may
     * exist.
     */
    private int page_size = 10;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_integral_mall);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, including the first one after onCreate, so the record list is
        // refetched from page 1 whenever the user returns.
        getData(true);
    }

    void initView() {
        iv_back.setOnClickListener(this);

        //头部头像、积分
        mAdapter = new ScoreMallAdapter(this,mDatas);
        rv_integral_mall.setAdapter(mAdapter);

        rv_integral_mall.setLayoutManager(new LinearLayoutManager(this));
        // Mall data is fetched once here, not on resume. A failure is ignored, which leaves the
        // header and mall list as they were.
        HttpUtil.call(new ScoreMallRequest(SpUtils.getString(this,"uid"),SpUtils.getString(this,"token")), new CirclesHttpCallBack<ScoreBean>() {
            @Override
            public void onSuccess(ScoreBean response, String msg) {
                Glide.with(IntegralMallActivity.this).load(response.getAd().getContent()).into(iv_item_score_head_avd);
                tv_item_score_avd_score.setText(response.getScore());
                mAdapter.addAll(response);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String code, String msg) {

            }
        });
        //兑换记录
        scoreRecordAdapter = new SimpleAdapter<ScoreRecordBean.ListBean>(this, scoreRecordBeans, R.layout.item_exchange_record) {
            @Override
            protected void onBindViewHolder(ViewHolder holder, ScoreRecordBean.ListBean scoreRecordBean, int position) {
                Glide.with(mContext).load(scoreRecordBean.getImg()).into((ImageView)holder.getView(R.id.iv_score_rechord_pic));
                holder.setText(R.id.tv_item_record_title,scoreRecordBean.getTitle());
                holder.setText(R.id.tv_item_record_score,scoreRecordBean.getScore());
                holder.setText(R.id.tv_item_record_time,"兑换时间："+scoreRecordBean.getAdd_time());
                // Status "0" picks the ic_score_exchange_sh icon, and any other value picks
                // ic_score_exchange_dh.
                if(scoreRecordBean.getStatus().equals("0")){
                    holder.setImageResource(R.id.iv_item_record_status,R.drawable.ic_score_exchange_sh);
                }else{
                    holder.setImageResource(R.id.iv_item_record_status,R.drawable.ic_score_exchange_dh);
                }
            }
        };

        rv_exchange_record.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this,R.drawable.custom_divider));
        rv_exchange_record.addItemDecoration(decoration);
        rv_exchange_record.setAdapter(scoreRecordAdapter);

        // Record tab: shows the record list, hides the mall list, and dims the points tab label
        // and icon.
        tv_score_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rv_exchange_record.setVisibility(View.VISIBLE);
                rv_integral_mall.setVisibility(View.GONE);
                tv_score_record.setTextColor(Color.parseColor("#222222"));
                tv_item_score_avd_score.setTextColor(Color.parseColor("#fbbeae"));
                tv_score_jifen.setTextColor(Color.parseColor("#999999"));
                iv_score_jifen.setImageResource(R.drawable.ic_score_jifen_gray);
            }
        });

        // Points tab: reverses the record tab's changes and scrolls the mall list back to its top
        // before showing it.
        ll_score_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rv_exchange_record.setVisibility(View.GONE);
                ((LinearLayoutManager) rv_integral_mall.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                rv_integral_mall.setVisibility(View.VISIBLE);
                tv_score_record.setTextColor(Color.parseColor("#999999"));
                tv_item_score_avd_score.setTextColor(Color.parseColor("#FE3F00"));
                tv_score_jifen.setTextColor(Color.parseColor("#333333"));
                iv_score_jifen.setImageResource(R.drawable.ic_score_jifen);

            }
        });

        ((LinearLayoutManager) rv_integral_mall.getLayoutManager()).scrollToPositionWithOffset(0, 0);

        // Shown by the record list when it has no rows. Full-size layout params make it fill the
        // list area.
        View emptyView = View.inflate(this, R.layout.layout_empty_view, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rv_exchange_record.setEmptyView(emptyView);
        // Load-more starts enabled. Each record response then turns it off when it returns fewer
        // than page_size rows.
        rv_exchange_record.setLoadingMoreEnabled(true);
        rv_exchange_record.setPullRefreshEnabled(true);
        rv_exchange_record.displayLastRefreshTime(false);
        // The activity itself receives onRefresh and onLoadMore, and both route into getData.
        rv_exchange_record.setPullToRefreshListener(this);
    }

    private void getData(boolean isRefresh) {
        //积分兑换
        if(isRefresh){
            p = 1;
            HttpUtil.call(new ScoreRecordRequest(SpUtils.getString(this,"uid"),p,page_size,SpUtils.getString(this,"token")), new CirclesHttpCallBack<ScoreRecordBean>() {
                @Override
                public void onSuccess(ScoreRecordBean response, String msg) {
                    // A short page, for example 7 rows when page_size is 10, means nothing
                    // follows, so load-more is disabled. Exactly 10 rows keeps it enabled, so the
                    // next load-more may come back empty.
                    if (response.getList().size()<page_size){
                        rv_exchange_record.setLoadingMoreEnabled(false);
                    }else{
                        rv_exchange_record.setLoadingMoreEnabled(true);
                    }
                    Glide.with(IntegralMallActivity.this).load(response.getAd().getContent()).into(iv_item_score_head_avd);
                    tv_item_score_avd_score.setText(response.getScore());
                    // A refresh replaces the list, so rows from earlier pages are dropped before
                    // page 1 is added.
                    scoreRecordBeans.clear();
                    scoreRecordBeans.addAll(response.getList());
                    scoreRecordAdapter.notifyDataSetChanged();
                    // Ends the pull-down indicator on both success and failure.
                    rv_exchange_record.setRefreshComplete();
                }

                @Override
                public void onFail(String code, String msg) {
                    rv_exchange_record.setRefreshComplete();
                }
            });
        }else{
            p++;
            HttpUtil.call(new ScoreRecordRequest(SpUtils.getString(this,"uid"),p,page_size,SpUtils.getString(this,"token")), new CirclesHttpCallBack<ScoreRecordBean>() {
                @Override
                public void onSuccess(ScoreRecordBean response, String msg) {
                    if (response.getList().size()<page_size){
                        rv_exchange_record.setLoadingMoreEnabled(false);
                    }else{
                        rv_exchange_record.setLoadingMoreEnabled(true);
                    }
                    Glide.with(IntegralMallActivity.this).load(response.getAd().getContent()).into(iv_item_score_head_avd);
                    tv_item_score_avd_score.setText(response.getScore());
                    // Appended without clearing, so rows from all loaded pages build up in page
                    // order.
                    scoreRecordBeans.addAll(response.getList());
                    scoreRecordAdapter.notifyDataSetChanged();
                    rv_exchange_record.setLoadMoreComplete();
                }

                @Override
                public void onFail(String code, String msg) {
                    // Undoes the increment so the next load-more asks for the same page again.
                    p--;
                    rv_exchange_record.setLoadMoreComplete();
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow is registered with this listener. The tab controls use their own
        // anonymous listeners.
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        getData(true);
    }

    @Override
    public void onLoadMore() {
        getData(false);
    }
}
