/*
 * Shows a paged two-column grid of coupon goods for the category passed in the intent, with
 * pull-to-refresh, load-more and four sort tabs. Each refresh or tab tap goes through
 * getData(true), which resets the page to 1 and bumps loadGen. Load-more advances the page and
 * remembers the loadGen it started under, so a page that arrives after a refresh or sort change is
 * dropped. The sort string is shared by every request and changes only when a tab is tapped.
 * Tapping a grid item opens DetailActivity with that item.
 */
package com.ixrador.laizhegou.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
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
import com.ixrador.laizhegou.base.GoodsInfo;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.request.CouponGetRequest;
import com.ixrador.laizhegou.utils.GridSpacingItemDecoration;
import com.ixrador.laizhegou.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class StoreListActivity extends Activity implements PullToRefreshListener, View.OnClickListener{

	/**
	 * These fields are filled by ButterKnife.bind in onCreate and stay null until it runs.
	 */
	@BindView(R.id.iv_back)
	ImageView iv_back;
	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.tv_store_news)
	TextView tv_store_news;
	@BindView(R.id.tv_store_news_line)
	View tv_store_news_line;
	@BindView(R.id.tv_store_recommend)
	TextView tv_store_recommend;
	@BindView(R.id.tv_store_recommend_line)
	View tv_store_recommend_line;
	@BindView(R.id.tv_store_volume)
	TextView tv_store_volume;
	@BindView(R.id.tv_store_volume_line)
	View tv_store_volume_line;
	@BindView(R.id.tv_store_after)
	TextView tv_store_after;
	@BindView(R.id.tv_store_after_line)
	View tv_store_after_line;
	@BindView(R.id.iv_store_list_up)
	ImageView iv_store_list_up;
	@BindView(R.id.iv_store_list_down)
	ImageView iv_store_list_down;
	@BindView(R.id.ll_store_after)
	LinearLayout ll_store_after;

	@BindView(R.id.rcv)
	PullToRefreshRecyclerView recyclerView;
	private SimpleAdapter mAdapter;
	/**
	 * p is the page number last requested, counted from 1. It is sent to the server as a string.
	 */
	private int p = 1;
	/**
	 * loadGen is a generation counter raised on each refresh. Suppose a load-more starts with
	 * loadGen 3 and the user then taps a sort tab, which raises it to 4. When that page arrives
	 * its gen of 3 no longer matches, so it is not appended to the newly sorted list.
	 */
	private int loadGen;
	/**
	 * An empty sort string is the recommended order; the recommend tab sets it back to "".
	 */
	private String sort = "";
	private ArrayList<GoodsInfo> mDatas = new ArrayList<>();
	/**
	 * isdesc picks the direction of the next after-price sort: true means the next tap sorts
	 * descending.
	 */
	private boolean isdesc = true;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goodstypelist);
		// bind must run after setContentView, because the bound ids come from
		// activity_goodstypelist.
		ButterKnife.bind(this);
		initView();
	}
	private void initView() {
		tv_title.setText(getIntent().getStringExtra("title"));

		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					finish();
			}
		});

		// The two columns match the span count of 2 given to GridSpacingItemDecoration below.
		recyclerView.setLayoutManager(new GridLayoutManager(StoreListActivity.this, 2));
		mAdapter = new SimpleAdapter<GoodsInfo>(StoreListActivity.this, mDatas, R.layout
				.item_storetypelist) {

			@Override
			protected void onBindViewHolder(ViewHolder holder, final GoodsInfo data, int pos) {
				Glide.with(StoreListActivity.this).load(data.getPic_url()).into(
						((ImageView) holder.getView(R.id.iv_item_store_pic)));
				((TextView) holder.getView(R.id.tv_store_taobao_price)).setText("淘宝价 ¥ "+data.getZk_final_price());
				((TextView) holder.getView(R.id.tv_store_volume)).setText("月销"+data.getVolume());
				((TextView) holder.getView(R.id.tv_item_coupon_price)).setText(data.getQuan_price()
						+"元券");
				((TextView) holder.getView(R.id.tv_store_final_price)).setText(" "+data.getAfter_price());
				// When ems is "1", the badge view is shown and the title is prefixed with spaces.
				// Any other value hides the badge and shows the bare title.
				if(data.getEms().equals("1")){
					((TextView) holder.getView(R.id.tv_ems)).setVisibility(View.VISIBLE);
					((TextView) holder.getView(R.id.tv_item_store_title)).setText("            "+data.getTitle());
				}else{
					((TextView) holder.getView(R.id.tv_ems)).setVisibility(View.GONE);
					((TextView) holder.getView(R.id.tv_item_store_title)).setText(data.getTitle());
				}

				holder.setOnClickListener(R.id.ll_item_goods_details, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(StoreListActivity.this, DetailActivity.class);
						// The whole GoodsInfo is passed as the "shopItemInfo" extra. putExtra
						// accepts it only as a Serializable or Parcelable, so GoodsInfo must stay
						// one of these.
						intent.putExtra("url","detailPage.html?numiid="+data.getNum_iid());
						intent.putExtra("title","商品明细");
						intent.putExtra("shopItemInfo",data);
						startActivity(intent);
						overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
					}
				});
			}
		};
		recyclerView.setAdapter(mAdapter);
		recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 10, true));

		View emptyView = View.inflate(StoreListActivity.this, R.layout.layout_empty_view, null);
		emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		recyclerView.setEmptyView(emptyView);

		recyclerView.setLoadingMoreEnabled(true);
		recyclerView.setPullRefreshEnabled(true);
		recyclerView.displayLastRefreshTime(true);
		recyclerView.setPullToRefreshListener(this);
		recyclerView.onRefresh();

		//点击事件
		tv_store_volume.setOnClickListener(this);
		tv_store_news.setOnClickListener(this);
		tv_store_recommend.setOnClickListener(this);
		ll_store_after.setOnClickListener(this);

	}

	/**
	 * isRefresh == true fetches page 1 and replaces mDatas; false appends the next page. On failure
	 * the list stays as it is and only the refresh or load-more indicator ends.
	 */
	private void getData(final boolean isRefresh) {
		if(isRefresh){
			p = 1;
			// Raising the generation here is what lets a load-more callback that is still in
			// flight see that it is stale.
			loadGen++;
			HttpUtil.call(new CouponGetRequest(SpUtils.getString(this, "uid"),sort,getIntent().getStringExtra("Catid"),""+p),
			new CirclesHttpCallBack<List<GoodsInfo>>() {
				@Override
				public void onSuccess(List<GoodsInfo> data, String message) {
					// Each successful refresh clears "auth_url" and sets "auth_status" to -1 in
					// preferences.
					SpUtils.putString(StoreListActivity.this,"auth_url","");
					SpUtils.putInt(StoreListActivity.this,"auth_status",-1);
					// The list is cleared and refilled in one callback, so page 1 replaces
					// whatever pages were shown before.
					mDatas.clear();
					mDatas.addAll(data);
					recyclerView.setRefreshComplete();
					mAdapter.notifyDataSetChanged();
				}

				@Override
				public void onFail(String error, String message) {
					recyclerView.setRefreshComplete();
				}
			});
		}else{
			p++;
			// gen captures the generation at request time, so the callbacks can compare it with
			// loadGen when the response arrives.
			final int gen = loadGen;
			HttpUtil.call(new CouponGetRequest(SpUtils.getString(this, "uid"),sort,getIntent().getStringExtra("Catid"),""+p),
					new CirclesHttpCallBack<List<GoodsInfo>>() {
				@Override
				public void onSuccess(List<GoodsInfo> data, String message) {
					// A stale page still ends the load-more indicator so the view does not stay
					// stuck loading, but its items are discarded.
					if (gen != loadGen) {
						recyclerView.setLoadMoreComplete();
						return;
					}
					mDatas.addAll(data);
					recyclerView.setLoadMoreComplete();
					mAdapter.notifyDataSetChanged();
				}

				@Override
				public void onFail(String error, String message) {

						// p is rolled back only within the same generation, because a refresh has
						// already reset it to 1. Without this check, a page-3 failure arriving
						// after a refresh would drop p to 0, and the next load-more would request
						// page 1 again.
						if (gen == loadGen) {
							p--;
						}
						recyclerView.setLoadMoreComplete();
					}
				},false);
		}
	}

	/**
	 * Pull-to-refresh and load-more from the recycler view both go through getData.
	 */
	@Override
	public void onRefresh() {
		getData(true);
	}

	@Override
	public void onLoadMore() {
		getData(false);
	}

	@Override
	public void onClick(View view) {
		// Each tab sets sort, starts a refresh and recolours the tabs. The chosen tab gets #fe3826
		// text and underline, and the others get #666666 text and white underlines. getData reads
		// sort when it builds the request, so sort must be set before getData is called, as each
		// case does.
		switch (view.getId()) {
			case R.id.tv_store_news:        //按新品
				sort = "id desc";
				getData(true);
				tv_store_news.setTextColor(Color.parseColor("#fe3826"));
				tv_store_news_line.setBackgroundColor(Color.parseColor("#fe3826"));
				tv_store_recommend_line.setBackgroundColor(Color.parseColor("#ffffff"));
				tv_store_volume_line.setBackgroundColor(Color.parseColor("#ffffff"));
				tv_store_after_line.setBackgroundColor(Color.parseColor("#ffffff"));
				tv_store_recommend.setTextColor(Color.parseColor("#666666"));
				tv_store_volume.setTextColor(Color.parseColor("#666666"));
				tv_store_after.setTextColor(Color.parseColor("#666666"));
				break;
			case R.id.tv_store_recommend:           //按推荐
				tv_store_recommend.setTextColor(Color.parseColor("#fe3826"));
				tv_store_recommend_line.setBackgroundColor(Color.parseColor("#fe3826"));
				tv_store_news_line.setBackgroundColor(Color.parseColor("#ffffff"));
				tv_store_volume_line.setBackgroundColor(Color.parseColor("#ffffff"));
				tv_store_after_line.setBackgroundColor(Color.parseColor("#ffffff"));
				tv_store_news.setTextColor(Color.parseColor("#666666"));
				tv_store_volume.setTextColor(Color.parseColor("#666666"));
				tv_store_after.setTextColor(Color.parseColor("#666666"));
				sort = "";
				getData(true);
				break;
			case R.id.tv_store_volume:          //按销量
				sort = "volume desc";   //以销量排序
				getData(true);
				tv_store_volume.setTextColor(Color.parseColor("#fe3826"));
				tv_store_volume_line.setBackgroundColor(Color.parseColor("#fe3826"));
				tv_store_news_line.setBackgroundColor(Color.parseColor("#ffffff"));
				tv_store_recommend_line.setBackgroundColor(Color.parseColor("#ffffff"));
				tv_store_after_line.setBackgroundColor(Color.parseColor("#ffffff"));
				tv_store_recommend.setTextColor(Color.parseColor("#666666"));
				tv_store_news.setTextColor(Color.parseColor("#666666"));
				tv_store_after.setTextColor(Color.parseColor("#666666"));
				break;
			case R.id.ll_store_after:           //按券后价
				// The after-price tab alternates direction. The first tap sends "coupon_price
				// desc" and clears isdesc, and the next sends "coupon_price asc". Other tabs leave
				// isdesc as it is, so coming back to this tab continues the alternation.
				if(isdesc){
					sort = "coupon_price desc";
					isdesc = false;
					iv_store_list_up.setImageResource(R.drawable.ic_store_list_selete_up);
					iv_store_list_down.setImageResource(R.drawable.ic_store_list_down);
				}else{
					iv_store_list_up.setImageResource(R.drawable.ic_store_list_up);
					iv_store_list_down.setImageResource(R.drawable.ic_store_list_selete_down);
					isdesc = true;
					sort = "coupon_price asc";
				}
				getData(true);
				tv_store_after.setTextColor(Color.parseColor("#fe3826"));
				tv_store_after_line.setBackgroundColor(Color.parseColor("#fe3826"));
				tv_store_news_line.setBackgroundColor(Color.parseColor("#ffffff"));
				tv_store_volume_line.setBackgroundColor(Color.parseColor("#ffffff"));
				tv_store_recommend_line.setBackgroundColor(Color.parseColor("#ffffff"));
				tv_store_recommend.setTextColor(Color.parseColor("#666666"));
				tv_store_news.setTextColor(Color.parseColor("#666666"));
				tv_store_volume.setTextColor(Color.parseColor("#666666"));
				break;
		}
	}
}
