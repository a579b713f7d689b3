/*
 * Lists exchange records, each row showing an image loaded with Glide, a title, a score and the
 * exchange time behind a fixed text prefix. Rows are appended page by page through addAll and
 * emptied through clearAll, each followed by a full refresh. Tapping a row reports its position to
 * the registered OnItemClickListener.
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
import com.ixrador.laizhegou.ui.bean.ScoreRecordBean;

import java.util.ArrayList;
import java.util.List;

/**兑换记录adapter
 */
public class ScoreRecordAdapter extends RecyclerView.Adapter<ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<ScoreRecordBean.ListBean> mDatas = new ArrayList<>();
    public ScoreRecordAdapter (Context context) {
        mContext = context;
    }
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    private OnItemClickListener mItemClickListener;
    @Override
    public void onClick(View v) {
        if (mItemClickListener != null) {
            switch (v.getId()) {
                default:
                    mItemClickListener.onItemClick((int) v.getTag());
                    break;
            }
        }
    }
    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_exchange_record, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The adapter itself handles row clicks; onClick depends on the Integer position tag set
        // in onBindViewHolder.
        view.setOnClickListener(this);
        return holder;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Read back by onClick and passed on to the listener.
        holder.itemView.setTag(position);
        Glide.with(mContext).load(mDatas.get(position).getImg()).into((ImageView) holder.getView(R.id.iv_score_rechord_pic));
        holder.setText(R.id.tv_item_record_title,mDatas.get(position).getTitle());
        holder.setText(R.id.tv_item_record_score,mDatas.get(position).getScore());
        holder.setText(R.id.tv_item_record_time,"兑换时间："+mDatas.get(position).getAdd_time());
    }
    @Override
    public int getItemCount() {
            return mDatas.size();
    }
    public void addAll(List<ScoreRecordBean.ListBean> list) {
        // Appends rather than replaces, so a caller loading the first page again must call
        // clearAll first.
        mDatas.addAll(list);
        notifyDataSetChanged();
    }
    public void clearAll() {
        mDatas.clear();
        notifyDataSetChanged();
    }
}
