/*
 * A RecyclerView adapter that shows GoodsTypeBean names as buttons and highlights each one whose
 * bean reports itself checked. Each row stores its position as its tag, so the one shared click
 * handler can pass that position to the listener. The adapter never changes the checked state
 * itself, so a caller must update the beans and refresh.
 */
package com.ixrador.laizhegou.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.bean.GoodsTypeBean;

import java.util.List;

/**
 * 分享素材  类型  GoodsType
 */

public class GoodsTypeAdapter extends RecyclerView.Adapter<GoodsTypeViewHolder> implements View.OnClickListener {
    /**
     * Changed in place by addAll and clearAll, so it must be mutable and not null.
     */
    private List<GoodsTypeBean> mDatas;
    private OnItemClickListener mItemClickListener;


    private Context mContext;

    public GoodsTypeAdapter(Context context, List<GoodsTypeBean> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public void onClick(View v) {
        if (mItemClickListener != null) {
            // The tag is the position set in onBindViewHolder.
            mItemClickListener.onItemClick((int) v.getTag());
        }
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
        return mDatas.size();
    }

    /**
     * 点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(int positon);
    }

    public void addAll(List<GoodsTypeBean> types) {
        this.mDatas.addAll(types);
        notifyDataSetChanged();
    }

    public void clearAll() {
        this.mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public GoodsTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //为viewholder添加布局处理
        View view = LayoutInflater.from(mContext).inflate(R.layout.new_item_goods_type, parent, false);
        //穿件holder
        GoodsTypeViewHolder holder = new GoodsTypeViewHolder(view);
        //设置view的点击事件
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(GoodsTypeViewHolder holder, int position) {

        // The tag is reset on every bind because recycled rows keep the tag of their earlier item.
        holder.itemView.setTag(position);
        holder.tv_item_goods_type.setText(mDatas.get(position).getName());

        // Each branch sets both the background and the text color, so a recycled row never keeps
        // the other state's look.
        if (mDatas.get(position).isChecked()) {
            holder.tv_item_goods_type.setBackgroundResource(R.drawable.bg_btn_type_score_org);
            holder.tv_item_goods_type.setTextColor(Color.parseColor("#ffffff"));
        } else {
            holder.tv_item_goods_type.setBackgroundResource(R.drawable.bg_btn_type_score_greay);
            holder.tv_item_goods_type.setTextColor(Color.parseColor("#999999"));
        }

    }

    /**
     * Has an empty body, so calling it changes nothing.
     */
    public void setChecked() {

    }
}
