/*
 * An abstract RecyclerView adapter for share-material goods cards, each with a checkbox, backed by
 * a GoodsSpreadBean list. Each bind first runs the subclass hook and then fills the card from the
 * bean. It also stores the position as the row's tag for the click callback, copies the bean's
 * select flag into mSelectedPositions, and lets the checkbox toggle that record. getSelectedItem
 * walks the list and returns the beans whose positions are recorded as checked.
 */
package com.ixrador.laizhegou.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.bean.GoodsSpreadBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享素材
 */

public abstract class GoodsShareAdapter extends RecyclerView.Adapter<GoodsShareViewHolder> implements View.OnClickListener {
    /**
     * Checked state is keyed by adapter position, not by item. Replacing mDatas through the paging
     * setter or clearAll clears these keys; appending leaves them as they are.
     */
    SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    /**
     * Held by reference. addAll, clearAll and the load-more path of setData change this list in
     * place, so it must be mutable and not null.
     */
    private List<GoodsSpreadBean> mDatas;
    /**
     * May be null, and row clicks are then ignored.
     */
    private OnItemClickListener mItemClickListener;
    private Context mContext;
    private Activity activity;

    public GoodsShareAdapter(Context context, List<GoodsSpreadBean> datas) {
        this.mContext = context;
        this.activity = activity;
        this.mDatas = datas;
    }


    // Selection operations //

    /**
     * Sets the checked state of `position`.
     */
    private void setItemChecked(int position, boolean isChecked) {
        mSelectedPositions.put(position, isChecked);
    }

    /**
     * Returns `true` if `position` is checked, `false` otherwise.
     */
    private boolean isItemChecked(int position) {
        // SparseBooleanArray returns false for a key never put, so rows not yet bound count as
        // unchecked.
        return mSelectedPositions.get(position);
    }

    @Override
    public void onClick(View v) {
        if (mItemClickListener != null) {
            // The tag is the bound position as a boxed Integer, set in onBindViewHolder.
            mItemClickListener.onItemClick((int) v.getTag());

        }
    }

    /**
     * 设置分页的数据
     */
    public void setData(List<GoodsSpreadBean> data, boolean isLoadMore) {
        // A fresh page replaces the list reference and drops every recorded check. Load more
        // appends to the current list and keeps the checks, because the existing positions still
        // point at the same beans.
        if (!isLoadMore) {
            mSelectedPositions.clear();
            mDatas = data;
        } else {
            this.mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }


    /**
     * 设置RecyclerView条目点击事件
     *
     * @param listener
     */
    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Throws if setData was given a null page.
        return mDatas.size();
    }

    /**
     * 点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(int positon);
    }

    public void addAll(List<GoodsSpreadBean> types) {
        this.mDatas.addAll(types);
        notifyDataSetChanged();
    }

    public void clearAll() {
        // Checks are cleared together with the list, so no recorded position outlives its item.
        mSelectedPositions.clear();
        this.mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public GoodsShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.new_item_goodsshare, parent, false);
        GoodsShareViewHolder holder = new GoodsShareViewHolder(view);
        // A single listener, the adapter itself, serves every row, and rows are told apart by
        // their tag.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(GoodsShareViewHolder holder, final int position) {
        // The tag is set on every bind because a recycled row would otherwise keep an earlier
        // row's position.
        holder.itemView.setTag(position);
        // The subclass hook runs first, so the fields set below overwrite anything it writes to
        // the same views.
        onCreateBaseViewHolder(holder, position);

        Glide.with(mContext).load(mDatas.get(position).getPic_url()).into(holder.iv_item_goods_pic);
        holder.tv_item_goods_after_price.setText(mDatas.get(position).getAfter_price());
        holder.tv_item_goods_commission_rate.setText(mDatas.get(position).getShare_money());
        holder.tv_item_goods_title.setText(mDatas.get(position).getTitle());
        holder.tv_item_goods_coupon_price.setText(mDatas.get(position).getQuan_price() + "元券");
        holder.tv_item_goods_coupon_end_time.setText("结束时间：" + mDatas.get(position).getCoupon_end_time());
        // The tick comes from the bean's isSelect and is recorded into mSelectedPositions, which is
        // what getSelectedItem reads. Clicks below record into it as well.
        holder.cb_item_goods_share.setChecked(mDatas.get(position).isSelect());
        setItemChecked(position, mDatas.get(position).isSelect());
        // The listener captures this bind's position and flips only the recorded state. It does
        // not write back to the bean's isSelect, so the next bind of this position resets the
        // record from the bean.
        holder.cb_item_goods_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isItemChecked(position)) {
                    setItemChecked(position, false);
                } else {
                    setItemChecked(position, true);
                }
            }
        });
    }

    /**
     * Called at the start of each bind with the same holder and position.
     */
    public abstract void onCreateBaseViewHolder(GoodsShareViewHolder holder, int position);

    public ArrayList<GoodsSpreadBean> getSelectedItem() {
        ArrayList<GoodsSpreadBean> selectedItems = new ArrayList<>();
        // The result keeps list order, and only positions below the list size are read.
        for (int i = 0; i < mDatas.size(); i++) {
            if (isItemChecked(i)) {
                selectedItems.add(mDatas.get(i));
            }
        }
        return selectedItems;
    }
}
