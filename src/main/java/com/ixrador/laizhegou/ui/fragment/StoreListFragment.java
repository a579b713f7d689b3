/*
 * Shows one category's goods as a two-column grid that pages from the server, with pull to refresh
 * and load more. title and catid fix the category, and sort sets the order; the four header
 * controls change sort in onClick. Each control tap or pull restarts at page 1 through
 * getData(true), which replaces mDatas; load more raises p and appends. loadGen links each
 * load-more reply to the refresh it followed, so replies sent before a newer refresh are dropped.
 * Views are bound in onCreateView and unbound in onDestroyView, and the failure handlers test
 * recyclerView for null because unbinding clears it.
 */
package com.ixrador.laizhegou.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.torbeza.model.widgets.androidkun.PullToRefreshRecyclerView;
import com.torbeza.model.widgets.androidkun.callback.PullToRefreshListener;
import com.torbeza.model.widgets.ptlrecyclerview.SimpleAdapter.SimpleAdapter;
import com.torbeza.model.widgets.ptlrecyclerview.SimpleAdapter.ViewHolder;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.base.GoodsInfo;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.DetailActivity;
import com.ixrador.laizhegou.ui.request.CouponGetRequest;
import com.ixrador.laizhegou.utils.GridSpacingItemDecoration;
import com.ixrador.laizhegou.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class StoreListFragment extends Fragment implements View.OnClickListener, PullToRefreshListener {
    /**
     * Page number of the newest request. Refresh resets it to 1, load more adds one before asking,
     * and a failed load-more takes that step back.
     */
    private int p = 1;
    /**
     * Counts refreshes. A load-more copies it when sent and uses its reply only if no refresh has
     * started since. Example: p is 2 and load more sends page 3 with gen 5. A sort tap then
     * refreshes, setting p to 1 and loadGen to 6. The page-3 reply is dropped, and on failure p
     * stays 1 rather than falling to 0.
     */
    private int loadGen;
    /**
     * Sort order sent with every request. It is empty until a header control sets one, and the
     * recommend control sets it back to empty.
     */
    private String sort = "";
    private String catid = "";
    private String title;
    /**
     * Backing list the adapter draws from. Refresh replaces its contents and load more appends,
     * and initView hands this same list object to each adapter it builds.
     */
    private ArrayList<GoodsInfo> mDatas = new ArrayList<>();
    @BindView(R.id.rcv)
    PullToRefreshRecyclerView recyclerView;
    private SimpleAdapter mAdapter;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_store_volume)
    TextView tv_store_volume;
    @BindView(R.id.tv_store_news)
    TextView tv_store_news;
    @BindView(R.id.tv_store_volume_line)
    View tv_store_volume_line;
    @BindView(R.id.tv_store_news_line)
    View tv_store_news_line;
    @BindView(R.id.tv_store_recommend)
    TextView tv_store_recommend;
    @BindView(R.id.tv_store_recommend_line)
    View tv_store_recommend_line;
    @BindView(R.id.tv_store_after)
    TextView tv_store_after;
    @BindView(R.id.tv_store_after_line)
    View tv_store_after_line;
    @BindView(R.id.ll_store_after)
    LinearLayout ll_store_after;
    @BindView(R.id.iv_store_list_down)
    ImageView iv_store_list_down;
    @BindView(R.id.iv_store_list_up)
    ImageView iv_store_list_up;

    /**
     * Title and category come in through the constructor rather than fragment arguments, which is
     * what the ValidFragment suppression covers. A fragment the system recreates comes through the
     * empty constructor and takes them back from its saved state.
     */
    @SuppressLint("ValidFragment")
    public StoreListFragment( String title,String catid) {
        this.title=title;
        this.catid=catid;
    }

    public StoreListFragment() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the reads in onCreateView.
        outState.putString("title", title);
        outState.putString("catid", catid);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The bundle is null on first creation, so constructor values stand then; on recreation
        // the saved values replace the field defaults.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            catid = savedInstanceState.getString("catid");
        }
        // With a null parent, the layout's root gets no layout parameters from container and is
        // not attached here.
        View view = inflater.inflate(R.layout.activity_goodstypelist, null);
        ButterKnife.bind(this, view);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs each time the view is created, after binding. A restored fragment therefore builds
        // a new adapter over the same mDatas and starts a fresh refresh.
        initView();
    }

    private void initView() {
        tv_title.setText(title);
        iv_back.setVisibility(View.GONE);
        // Two columns; the spacing decoration added below uses the same span count of 2.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mAdapter = new SimpleAdapter<GoodsInfo>(getActivity(), mDatas, R.layout.item_storetypelist) {
            @Override
            protected void onBindViewHolder(ViewHolder holder, final GoodsInfo data, int position) {
                Glide.with(getActivity()).load(data.getPic_url()).into((ImageView) holder.getView(R.id.iv_item_store_pic));
                ((TextView) holder.getView(R.id.tv_store_taobao_price)).setText("淘宝价 ¥ " + data.getZk_final_price());
                ((TextView) holder.getView(R.id.tv_store_volume)).setText("月销" + data.getVolume());
                ((TextView) holder.getView(R.id.tv_item_coupon_price)).setText(data.getQuan_price() + "元券");
                ((TextView) holder.getView(R.id.tv_store_final_price)).setText(data.getAfter_price() + "");
                // When ems is "1", the tv_ems label is shown and the title gets leading spaces;
                // any other value hides the label and shows the title unchanged. Both branches set
                // visibility and text because holders are reused across rows.
                if (data.getEms().equals("1")) {
                    ((TextView) holder.getView(R.id.tv_ems)).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.tv_item_store_title)).setText("            " + data.getTitle());
                }else {
                    ((TextView) holder.getView(R.id.tv_ems)).setVisibility(View.GONE);
                    ((TextView) holder.getView(R.id.tv_item_store_title)).setText(data.getTitle());
                }
                // The listener captures this row's data, which must be final for the anonymous
                // class to read it. It opens DetailActivity with a detail-page path built from
                // num_iid, a fixed title and the GoodsInfo itself. Passing GoodsInfo as an extra
                // requires it to be Serializable or Parcelable.
                holder.setOnClickListener(R.id.ll_item_goods_details, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), DetailActivity.class);
                        intent.putExtra("url", "detailPage.html?numiid=" + data.getNum_iid());
                        intent.putExtra("title", "商品明细");
                        intent.putExtra("shopItemInfo", data);
                        startActivity(intent);
                        // Called after startActivity so that the fade animations apply to this
                        // transition.
                        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                });
            }
        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 5, true));
        View holderView = View.inflate(getActivity(), R.layout.layout_empty_view, null);
        // MATCH_PARENT in both directions lets the placeholder fill the list's area.
        holderView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setEmptyView(holderView);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.displayLastRefreshTime(true);
        // The listener is set before onRefresh so that the first load it starts reaches this
        // fragment.
        recyclerView.setPullToRefreshListener(this);
        recyclerView.onRefresh();

        // Header controls route to onClick, which switches on the view id.
        tv_store_volume.setOnClickListener(this);
        tv_store_news.setOnClickListener(this);
        tv_store_recommend.setOnClickListener(this);
        ll_store_after.setOnClickListener(this);
    }

    /**
     * isRefresh true asks for page 1 and replaces the list; false asks for the next page and
     * appends. Both requests send the uid from SpUtils, sort, catid and the page number as a
     * string.
     */
    private void getData(boolean isRefresh) {
        if (isRefresh) {
            p = 1;
            // Marks every load-more reply sent before this point as stale.
            loadGen++;
            HttpUtil.call(new CouponGetRequest(SpUtils.getString(getActivity(), "uid"), sort, catid, p + ""), new CirclesHttpCallBack<List<GoodsInfo>>() {
                @Override
                public void onSuccess(List<GoodsInfo> goodsInfos, String message) {
                    // A successful refresh also resets the stored auth_url to empty and
                    // auth_status to -1.
                    SpUtils.putString(getActivity(), "auth_url", "");
                    SpUtils.putInt(getActivity(), "auth_status", -1);
                    // Clearing before adding leaves only page 1 in the list. Notifying afterwards
                    // makes the adapter redraw from the new contents.
                    mDatas.clear();
                    mDatas.addAll(goodsInfos);
                    recyclerView.setRefreshComplete();
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFail(String code, String reason) {
                    // The view is gone if the user left before the failure came.
                    if (recyclerView != null) {
                        recyclerView.setRefreshComplete();
                    }
                }
            }, false);
        } else {
            // Raised before sending, so p names the page in flight; onFail lowers it again.
            p++;
            final int gen = loadGen;
            HttpUtil.call(new CouponGetRequest(SpUtils.getString(getActivity(), "uid"),sort,catid, p + ""), new CirclesHttpCallBack<List<GoodsInfo>>() {
                @Override
                public void onSuccess(List<GoodsInfo> goodsInfos, String message) {
                    // A stale page is not appended to the list a newer refresh built, but the
                    // load-more indicator is still closed.
                    if (gen != loadGen) {
                        recyclerView.setLoadMoreComplete();
                        return;
                    }
                    mDatas.addAll(goodsInfos);
                    recyclerView.setLoadMoreComplete();
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFail(String code, String reason) {
                    // The next load-more asks again for the page that failed.
                    if (gen == loadGen) {
                        p--;
                    }
                    if (recyclerView != null) {
                        recyclerView.setLoadMoreComplete();
                    }
                }
            }, false);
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

    /**
     * Direction the next tap on ll_store_after will use: true means descending, and each tap flips
     * it. Choosing another control does not reset it.
     */
    private boolean isdesc = true;

    @Override
    public void onClick(View v) {
        // Each case sets sort and refreshes from page 1. It then marks its own control with
        // #fe3826 text and underline, and sets the other controls to #666666 text and #ffffff
        // lines.
        switch (v.getId()) {
            case R.id.tv_store_volume:
                sort = "volume desc";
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
            case R.id.tv_store_news:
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
            // In this case the colors change before the refresh, and sort returns to the empty
            // string the field starts with.
            case R.id.tv_store_recommend:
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
            case R.id.ll_store_after:
                // Example: isdesc starts true, so the first tap sends coupon_price desc and sets
                // isdesc to false; the second tap sends coupon_price asc; the third sends desc
                // again.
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
