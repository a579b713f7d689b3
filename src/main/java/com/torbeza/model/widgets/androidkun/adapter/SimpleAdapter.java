package com.torbeza.model.widgets.androidkun.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * Adapter whose rows all use one layout and hold items of type T.
 */
public abstract class SimpleAdapter<T> extends MultiTypeAdapter {
    protected int mLayoutId;

    public SimpleAdapter(Context context, ArrayList<T> datas, int layoutId) {
        super(context, datas);
        mLayoutId = layoutId;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    protected int getLayoutIdByType(int viewType) {
        return mLayoutId;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onBindViewHolder(ViewHolder holder, int viewType, Object data, int position) {
        onBindViewHolder(holder, (T) data, position);
    }

    protected abstract void onBindViewHolder(ViewHolder holder, T data, int position);
}
