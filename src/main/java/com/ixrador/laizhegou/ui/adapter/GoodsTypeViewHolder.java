/*
 * Caches the single type label of a goods-type row. Its click handler is empty, so clicks reach
 * the adapter's listener on the row view instead.
 */
package com.ixrador.laizhegou.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixrador.laizhegou.R;

/**
 * 分享素材  类型  GoodsType   专用的部分
 */

public class GoodsTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    TextView tv_item_goods_type;

    public GoodsTypeViewHolder(View itemView) {
        super(itemView);
        tv_item_goods_type = (TextView) itemView.findViewById(R.id.tv_item_goods_type);
    }

    @Override
    public void onClick(View v) {
    }

}
