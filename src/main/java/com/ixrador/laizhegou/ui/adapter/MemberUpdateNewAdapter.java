/*
 * A BaseQuickAdapter that binds MemberUpdateBean items to product rows. Each row shows a title, a
 * cropped picture, the predicted points, the original price, the current price and the monthly
 * sales. The whole-row container is registered as a child click, so taps reach the host through
 * the base adapter's child-click callback.
 */
package com.ixrador.laizhegou.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.bean.MemberUpdateBean;
import com.ixrador.laizhegou.ui.live.utils.MyBaseHolder;

import java.util.List;

/**
 * 预估积分
 */
public class MemberUpdateNewAdapter extends BaseQuickAdapter<MemberUpdateBean.ItemListBean, MyBaseHolder> {
    private Context context;

    public MemberUpdateNewAdapter(int layoutResId, @Nullable List<MemberUpdateBean.ItemListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull MyBaseHolder helper, MemberUpdateBean.ItemListBean item) {
        helper.setText(R.id.tv_order_name, item.getTitle());
        Glide.with(context).load(item.getSpic_url()).centerCrop().into(((ImageView) helper.getView(R.id.iv_order_picture)));
        //预估积分  +value
        helper.setText(R.id.tv_predictive_integral, item.getShare_money());
        //原价
        helper.setText(R.id.tv_original_price, "原价:¥" + item.getMarket_price());
        // The sales volume is appended to the monthly-sales label as returned by the bean.
        helper.setText(R.id.tv_sales, "月销" + item.getSales_volume());
        helper.setText(R.id.tv_price, "¥ " + item.getPrice());
        helper.addOnClickListener(R.id.rel_item_goods_details);
    }
}
