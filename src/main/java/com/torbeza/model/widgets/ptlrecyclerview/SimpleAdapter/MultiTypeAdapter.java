/*
 * Abstract RecyclerView adapter for rows with different layouts: subclasses map positions to view
 * types, types to layout ids, and bind each item, while this class wires those hooks into the
 * standard create, bind and count callbacks.
 */
package com.torbeza.model.widgets.ptlrecyclerview.SimpleAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * @ClassName MultiTypeAdapter
 * @Description RecyclerView 多Item布局的处理
 */

public abstract class MultiTypeAdapter extends RecyclerView.Adapter<ViewHolder> {

    protected String TAG;
    protected Context mContext;
    /**
     * Kept by reference, not copied, so changes the caller makes to its list show up here.
     */
    protected ArrayList mDatas;

    public MultiTypeAdapter(Context context, ArrayList ds) {
        mContext = context;
        mDatas = ds;
        TAG = getClass().getSimpleName();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = getLayoutIdByType(viewType);
        return ViewHolder.get(mContext, parent, layoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        onBindViewHolder(holder, getItemViewType(position), mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Ids equal positions, so an item's id changes whenever rows are inserted or removed above it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public abstract int getItemViewType(int position);

    protected abstract int getLayoutIdByType(int viewType);

    protected abstract void onBindViewHolder(ViewHolder holder, int viewType, Object data, int position);

}
