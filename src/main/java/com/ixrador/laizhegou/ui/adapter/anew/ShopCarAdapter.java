/*
 * Adapter for a RecyclerView of cart rows. Each row shows one goods item's picture, title, price
 * and quantity, plus a checkbox. Taps on the row, minus and plus controls go to the
 * ShopCarItemListener as goods ids. Check state lives in the ischeck map keyed by list position,
 * which one of the two setList methods builds or replaces. Each checkbox change updates the map
 * and hands the whole map to the listener's refresh callback. setList has to run before the first
 * bind, because binding reads ischeck for every position.
 */
package com.ixrador.laizhegou.ui.adapter.anew;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.bean.ShopCarBean;
import com.ixrador.laizhegou.ui.listener.ShopCarItemListener;

import java.util.HashMap;
import java.util.List;

public class ShopCarAdapter extends RecyclerView.Adapter<ShopCarAdapter.ViewHolder> {

    /**
     * Check state for each row position. onBindViewHolder unboxes the entry for every position it
     * shows, so it needs a key for each index of mList.
     */
    public HashMap<Integer, Boolean> ischeck;
    private Context mContext;
    private List<ShopCarBean.GoodsBean> mList;

    private ShopCarItemListener itemListener;

    public ShopCarAdapter(Context mContext, List<ShopCarBean.GoodsBean> mList, ShopCarItemListener itemListener) {
        this.mContext = mContext;
        this.mList = mList;
        this.itemListener = itemListener;
    }

    /**
     * Rebuilds the map with one entry per position, all set to isCheck. For example, three goods
     * and false give {0=false, 1=false, 2=false}. Neither setList calls notifyDataSetChanged, so
     * the caller has to redraw the list.
     */
    public void setList(List<ShopCarBean.GoodsBean> mList, boolean isCheck) {
        this.mList = mList;
        ischeck = new HashMap<>();
        for (int i = 0; i < mList.size(); i++) {
            ischeck.put(i, isCheck);
        }
    }

    /**
     * Keeps the caller's map object, so both sides share one map and later checkbox changes show
     * up in it.
     */
    public void setList(List<ShopCarBean.GoodsBean> mList, HashMap<Integer, Boolean> isCheck) {
        this.mList = mList;
        this.ischeck = isCheck;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_shop_car, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Captured as final so the click listeners below act on the item bound at this moment.
        final ShopCarBean.GoodsBean dataBean = mList.get(position);
        holder.relItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener!=null){
                    itemListener.jumpToDetail(dataBean.getGoods_id());
                }
            }
        });
        Glide.with(App.getApp())
                .load(dataBean.getGoods_pic())
                .placeholder(R.drawable.img_place_def)
                .fitCenter()
                .into(holder.ivGoods);
        holder.tvTitle.setText(dataBean.getGoods_title());
        // The price string is shown as it arrives, after a yen sign, with no number formatting.
        holder.tvAmout.setText("¥ " + dataBean.getGoods_price());
        holder.tvRemoveOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener!=null){
                    itemListener.decreaseGoods(dataBean.getGoods_id());
                }
            }
        });
        holder.tvOrderNum.setText(dataBean.getGoods_num());
        holder.tvAddOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener!=null){
                    itemListener.addGoods(dataBean.getGoods_id());
                }
            }
        });

        // Detach the listener before setChecked. Otherwise a recycled holder's previous listener
        // would fire and record this row's state under the old position.
        holder.cbGood.setOnCheckedChangeListener(null);
        holder.cbGood.setChecked(ischeck.get(position));
        holder.cbGood.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Uses the position captured at bind time, and sends the whole map so the listener
                // sees every row's state.
                ischeck.put(position, isChecked);
                if (itemListener != null) {
                    itemListener.refresh(ischeck);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rel_item)
        RelativeLayout relItem;
        @BindView(R.id.cb_good)
        CheckBox cbGood;
        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_reminder)
        TextView tvReminder;
        @BindView(R.id.tv_amout)
        TextView tvAmout;
        @BindView(R.id.tv_remove_order)
        TextView tvRemoveOrder;
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.tv_add_order)
        TextView tvAddOrder;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated binding for the ids above.
            ButterKnife.bind(this, itemView);
        }
    }
}
