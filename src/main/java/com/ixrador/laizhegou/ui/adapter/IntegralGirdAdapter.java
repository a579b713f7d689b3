/*
 * A RecyclerView adapter for a grid of products bought with points. It binds the price, picture,
 * title and point cost of ProBean entries through the generic holder's id-based setters. Each row
 * stores its position as its tag, so the adapter's single click handler can report it to the
 * listener. addAll and clearAll edit the passed list in place and refresh every row.
 */
package com.ixrador.laizhegou.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.bean.ScoreBean;

import java.util.List;

/**
 * 积分可用的product
 */

public class IntegralGirdAdapter extends RecyclerView.Adapter<ViewHolder> implements View.OnClickListener {
    private List<ScoreBean.ListBean.ProBean> mDatas;
    private OnItemClickListener mItemClickListener;
    private String isvirtual = "";
    private Context mContext;

    public IntegralGirdAdapter(Context context, List<ScoreBean.ListBean.ProBean> datas, String isvirtual) {
        this.mContext = context;
        this.mDatas = datas;
        this.isvirtual = isvirtual;
    }

    @Override
    public void onClick(View v) {
        if (mItemClickListener != null) {
            // The cast relies on the position tag set in onBindViewHolder.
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

    public interface OnItemClickListener {
        void onItemClick(int positon);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //为viewholder添加布局处理
        View view = LayoutInflater.from(mContext).inflate(R.layout.new_item_score_gird, parent, false);
        //穿件holder
        ViewHolder holder = new ViewHolder(view);
        //设置view的点击事件
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The tag is rewritten on each bind because recycled views carry their old position.
        holder.itemView.setTag(position);

        // The price string from the bean is shown as is, behind a currency sign.
        holder.setText(R.id.tv_item_score_price, "￥" + mDatas.get(position).getPrice());
        (Glide.with(mContext).load(mDatas.get(position).getImg())).into(((ImageView) holder.getView(R.id.iv_item_score_pic)));
        holder.setText(R.id.tv_item_score_title, mDatas.get(position).getTitle());
        holder.setText(R.id.tv_item_score_score, mDatas.get(position).getScore());
    }

    @Override
    public int getItemCount() {
        // Throws if the list passed to the constructor was null.
        return mDatas.size();
    }

    public void addAll(List<ScoreBean.ListBean.ProBean> list) {
        this.mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void clearAll() {
        this.mDatas.clear();
        notifyDataSetChanged();
    }


}
