/*
 * Lists selectable order items in a list view, each row showing the item's title and picture. Rows
 * are reused through a ViewHolder stored in the row's tag.
 */
package com.ixrador.laizhegou.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.response.OrderItemSelectResponse;

import java.util.List;

public class OrderItemAdapter extends BaseAdapter {
    private List<OrderItemSelectResponse> orderItemSelectResponses;
    /**
     * The list read by getCount, getItem and getView; it is set only in the constructor.
     */
    private List<OrderItemSelectResponse> itemSelectResponseList;
    private Context context;
    private LayoutInflater inflater;

    public OrderItemAdapter(Context context, List<OrderItemSelectResponse> itemSelectResponseList) {
        this.itemSelectResponseList = itemSelectResponseList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem is never called on it.
        return itemSelectResponseList == null ? 0 : itemSelectResponseList.size();
    }

    @Override
    public OrderItemSelectResponse getItem(int i) {
        return itemSelectResponseList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public static class ViewHolder {
        public TextView tv_goods_des;
        public ImageView iv_goods;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        OrderItemSelectResponse orderItemSelectResponse;
        orderItemSelectResponse = getItem(i);
        ViewHolder viewHolder;
        // A null view means no recycled row: inflate item_order_select and tag it with a new
        // holder; otherwise reuse the stored holder.
        if (view == null) {
            view = LayoutInflater.from(App.getApp()).inflate(R.layout.item_order_select, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_goods_des = (TextView) view.findViewById(R.id.tv_goods_des);
            viewHolder.iv_goods = (ImageView) view.findViewById(R.id.iv_goods);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tv_goods_des.setText(orderItemSelectResponse.getTitle());
        // Glide shows img_load_err until the item picture loads.
        Glide.with(App.getApp())
                .load(orderItemSelectResponse.getPic_url())
                .placeholder(R.drawable.img_load_err)
                .into(viewHolder.iv_goods);

        return view;
    }
}
