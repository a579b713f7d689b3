/*
 * Holds the child views of one share-material goods card, each found by id once when the holder is
 * built so that every later bind can reuse it.
 */
package com.ixrador.laizhegou.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrador.laizhegou.R;

/**
 * GoodsShareAdapter专用部分
 *
 * @see GoodsShareAdapter
 */

public class GoodsShareViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * These package-private fields are filled by the adapter in this package, while the spread
     * text and the checkbox are public so code outside the package can reach them.
     */
    ImageView iv_item_goods_pic;
    TextView tv_item_goods_coupon_end_time;
    TextView tv_item_goods_after_price;
    TextView tv_item_goods_coupon_price;
    TextView tv_item_goods_commission_rate;
    TextView tv_item_goods_title;
    public TextView tv_item_goods_spread;
    public CheckBox cb_item_goods_share;

    public GoodsShareViewHolder(View itemView) {
        super(itemView);
        iv_item_goods_pic = itemView.findViewById(R.id.iv_item_goods_pic);
        tv_item_goods_coupon_end_time = itemView.findViewById(R.id.tv_item_goods_coupon_end_time);
        tv_item_goods_after_price = itemView.findViewById(R.id.tv_item_goods_after_price);
        tv_item_goods_coupon_price = itemView.findViewById(R.id.tv_item_goods_coupon_price);
        tv_item_goods_commission_rate = itemView.findViewById(R.id.tv_item_goods_commission_rate);
        tv_item_goods_title = itemView.findViewById(R.id.tv_item_goods_title);
        tv_item_goods_spread = itemView.findViewById(R.id.tv_item_goods_spread);
        cb_item_goods_share = itemView.findViewById(R.id.cb_item_goods_share);
    }

    /**
     * The handler is empty because this constructor does not register the holder as a listener;
     * row clicks go through the adapter instead.
     */
    @Override
    public void onClick(View v) {
    }
}
