/*
 * Lists the current user's gifts in a paged, pull-to-refresh RecyclerView and lets the user
 * exchange a gift whose status is "0" through a dialog. Pages are fetched with MyGiftRequest using
 * the uid stored in SpUtils. load() either replaces goodsBeans (first page) or appends to it, then
 * notifies the shared adapter and lets layoutVisibility() switch between the list and the empty
 * panel. The dialog's exchange button posts GiftExchRequest and, on success, reloads from page
 * one, so the page counter p is shared by the refresh, load-more and exchange paths.
 */
package com.ixrador.laizhegou.ui.live.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrador.commonlibrary.util.PxConvertUtil;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.AvaiableRebateActivity;
import com.ixrador.laizhegou.ui.live.AttestationActivity;
import com.ixrador.laizhegou.ui.live.Bean.GoodsBean;
import com.ixrador.laizhegou.ui.live.adapter.GiftAdapter;
import com.ixrador.laizhegou.ui.live.request.GiftExchRequest;
import com.ixrador.laizhegou.ui.live.request.MyGiftRequest;
import com.ixrador.laizhegou.ui.live.utils.BaseFragment;
import com.ixrador.laizhegou.ui.live.utils.RecycleViewDivider;
import com.ixrador.laizhegou.utils.ActivityGoto;
import com.ixrador.commonlibrary.gilde.GlideRoundTransform;
import com.ixrador.laizhegou.utils.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;

public class MyGiftFragment extends BaseFragment {
    RecyclerView recyclerView;
    RelativeLayout rl_null;
    Button btn_go_live;
    SmartRefreshLayout smartRefreshLayout;
    ImageView img_null;
    GiftAdapter giftAdapter;
    /**
     * Backing list owned by this fragment and handed to GiftAdapter by reference, so it is changed
     * in place and followed by notifyDataSetChanged rather than replaced.
     */
    ArrayList<GoodsBean> goodsBeans = new ArrayList<>();
    /**
     * Current page number, starting at 1; load-more increments it before loading and a failed
     * load-more decrements it, so after a failure on page 3 p returns to 2 and the next pull asks
     * for page 3 again.
     */
    private int p = 1;
    /**
     * Expected page length: a load-more page holding fewer than 10 items marks the end of the
     * data.
     */
    private int page_size = 10;
    @Override
    protected int getLayout() {
        return R.layout.fragment_l_grid;
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.btn_go_live:
                //认证
                startActivity(new Intent(getActivity(),AttestationActivity.class));
                break;
        }
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) $(R.id.recyclerView);
        rl_null = (RelativeLayout) $(R.id.rl_null);
        btn_go_live = (Button) $(R.id.btn_go_live);
        smartRefreshLayout = (SmartRefreshLayout) $(R.id.smartRefreshLayout);
        img_null = (ImageView) $(R.id.img_null);

        // The adapter is created here, and setListener registers a listener on it, so initView
        // must run before setListener.
        giftAdapter = new GiftAdapter(R.layout.item_mine_gift, goodsBeans);
        giftAdapter.setContext(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Vertical divider 1dp thick, converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, PxConvertUtil.dip2px(getActivity(), 1), Color.parseColor("#E7E7E7")));


        recyclerView.setAdapter(giftAdapter);
    }

    @Override
    public void setListener() {
        btn_go_live.setOnClickListener(this);

        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                p++;
                load();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                p = 1;
                load();
            }
        });

        // Only taps on the tv_right child act, and only for items whose status is "0"; any other
        // status ignores the tap. getStatus() must not be null, since equals is called on it.
        giftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_right) {
                    //兑换
                    if (goodsBeans.get(position).getStatus().equals("0")){
                        exchange(goodsBeans.get(position));
                    }

                }
            }
        });

    }

    @Override
    protected void loadData() {
        load();
    }

    private void load() {
        // Page one goes through the refresh path: it clears the no-more-data flag and replaces the
        // list, so refreshing after the end was reached enables load-more again. This request
        // sends an empty string where later pages send the page number.
        if (p == 1) {
            HttpUtil.call(new MyGiftRequest(SpUtils.getString(getActivity(), "uid"),""), new CirclesHttpCallBack<ArrayList<GoodsBean>>() {
                @Override
                public void onSuccess(ArrayList<GoodsBean> data, String msg) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.resetNoMoreData();
                    goodsBeans.clear();
                    goodsBeans.addAll(data);
                    giftAdapter.notifyDataSetChanged();
                    layoutVisibility();
                }

                @Override
                public void onFail(String code, String msg) {
                    smartRefreshLayout.finishRefresh();
                }
            });
        } else {
            // Later pages append; if 4 items arrive with page_size 10, the footer is switched to
            // no-more-data before the load-more animation is finished.
            HttpUtil.call(new MyGiftRequest(SpUtils.getString(getActivity(), "uid"),p + ""), new CirclesHttpCallBack<ArrayList<GoodsBean>>() {
                @Override
                public void onSuccess(ArrayList<GoodsBean> data, String msg) {
                    if (data.size() < page_size) {
                        smartRefreshLayout.finishLoadmoreWithNoMoreData();
                    }
                    smartRefreshLayout.finishLoadmore();
                    goodsBeans.addAll(data);
                    giftAdapter.notifyDataSetChanged();

                    layoutVisibility();
                }

                @Override
                public void onFail(String code, String msg) {
                    smartRefreshLayout.finishLoadmore();
                    // Roll back the increment made in onLoadmore so the same page is requested on
                    // the next pull.
                    p--;
                }
            });
        }
    }


    /**
     * Builds and shows the exchange dialog for one gift: image, name, quantity prefixed by "x "
     * and amount prefixed by "¥ ". The balance button opens AvaiableRebateActivity, and the
     * exchange button calls the String overload with the gift id; both dismiss the dialog.
     */
    private void exchange(GoodsBean goodsBean){
        View view = View.inflate(getActivity(), R.layout.dialog_live_exchange, null);
        ImageView img_goods = view.findViewById(R.id.img_goods);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_num = view.findViewById(R.id.tv_num);
        TextView tv_price = view.findViewById(R.id.tv_price);
        Button btn_balance = view.findViewById(R.id.btn_balance);
        Button btn_exchange = view.findViewById(R.id.btn_exchange);

        Dialog dialog = new AlertDialog.Builder(getActivity(), R.style.dialog_custom).create(); //创建对话框
        dialog.show();
        dialog.setCancelable(true);
        // The custom view is set after show(), because an AlertDialog installs its own layout when
        // it is first shown and would otherwise replace this content.
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        // The image is loaded with the application context, so the request is not bound to this
        // fragment's lifecycle; it is center-cropped first and then passed through
        // GlideRoundTransform.
        Glide.with(App.getApp()).load(goodsBean.getGift_pic())
                .transform(new CenterCrop(App.getApp()), new GlideRoundTransform(App.getApp(), 10))
                .into(img_goods);
        tv_title.setText(goodsBean.getGift_name());
        tv_num.setText("x "+goodsBean.getNum());
        tv_price.setText("¥ "+goodsBean.getAmount());

        btn_balance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityGoto.getInstance().gotoActivity(getActivity(), AvaiableRebateActivity.class);
                dialog.dismiss();
            }
        });
        btn_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exchange(goodsBean.getGift_id());
                dialog.dismiss();
            }
        });
    }

    /**
     * Posts the exchange for the stored uid; on success it resets p to 1 and reloads, so the
     * replaced list picks up the gift's new state.
     */
    private void exchange(String gift_id){
        HttpUtil.call(new GiftExchRequest(SpUtils.getString(getActivity(), "uid"),gift_id), new CirclesHttpCallBack<Object>() {
            @Override
            public void onSuccess(Object o, String msg) {
                showToast("兑换成功");
                p =1;
                load();
            }

            @Override
            public void onFail(String code, String msg) {

            }
        });
    }
    /**
     * When goodsBeans is empty, shows the empty panel with the goods-empty image and hides both
     * the go-live button and the list; otherwise shows only the list.
     */
    private void layoutVisibility() {
        Log.i("tag", "layoutVisibility: " + goodsBeans.size());
        if (goodsBeans.size() == 0) {
            rl_null.setVisibility(View.VISIBLE);
            img_null.setImageDrawable(getResources().getDrawable(R.drawable.ic_goods_empty));
            btn_go_live.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            rl_null.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

}
