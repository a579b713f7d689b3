package com.torbeza.model.widgets.androidkun.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * RecyclerView adapter over a list of mixed rows: subclasses give the layout of each view type
 * and bind each row. Rows can report taps through setItemClickListener.
 */
public abstract class MultiTypeAdapter extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    /**
     * The caller's list itself, not a copy: changes the caller makes show after a notify call.
     */
    protected ArrayList mDatas;
    private OnItemClickListener itemClickListener;

    public MultiTypeAdapter(Context context, ArrayList datas) {
        mContext = context;
        mDatas = datas;
    }

    /**
     * Used by rows created after this call, so set it before the list is first laid out.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.get(mContext, parent, getLayoutIdByType(viewType), itemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        onBindViewHolder(holder, getItemViewType(position), mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    protected abstract int getLayoutIdByType(int viewType);

    protected abstract void onBindViewHolder(ViewHolder holder, int viewType, Object data, int position);

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
