/*
 * Base class for single-layout lists on MultiTypeAdapter. Every position reports view type 0, and
 * every type maps to the one layout id given at construction. Each bind is passed on to the typed
 * onBindViewHolder, which subclasses implement to fill in the row.
 */
package com.ixrador.laizhegou.ui.adapter.anew;

import android.content.Context;
import android.view.ViewGroup;

import com.torbeza.model.widgets.androidkun.adapter.MultiTypeAdapter;
import com.torbeza.model.widgets.androidkun.adapter.ViewHolder;

import java.util.ArrayList;

public abstract class SimpleAdapter<T> extends MultiTypeAdapter {

    protected int mLayoutId;

    /**
     * Holds the same list given to the superclass, kept here with its element type.
     */
    ArrayList<T> datas;

    public ArrayList<T> getDatas() {
        return datas;
    }

    public SimpleAdapter(Context context, ArrayList<T> datas, int mLayoutId) {
        super(context, datas);
        this.mLayoutId = mLayoutId;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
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
    protected void onBindViewHolder(ViewHolder holder, int position, Object item, int itemViewType) {
        // The cast to T is unchecked. It holds only while the list contains T items.
        onBindViewHolder(holder, (T) item, itemViewType);
    }


    protected abstract void onBindViewHolder(ViewHolder holder, T item, int viewType);

}
