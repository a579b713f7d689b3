/*
 * Narrows the multi-type adapter to one layout and one view type, passing each list element as T
 * to a typed bind method that subclasses implement.
 */
package com.torbeza.model.widgets.ptlrecyclerview.SimpleAdapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * @ClassName SimpleAdapter
 * @Description 仅仅是为了简化用户的使用
 */

public abstract class SimpleAdapter<T> extends MultiTypeAdapter {
    protected int mLayoutId;

    public SimpleAdapter(Context context, ArrayList<T> ds, int layoutId) {
        super(context, ds);
        mLayoutId = layoutId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected int getLayoutIdByType(int viewType) {
        return mLayoutId;
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int viewType, Object data, int position) {
        T d = null;
        if (data != null) {
            // Unchecked cast: a wrong element type is not caught here and surfaces as a
            // ClassCastException where the subclass uses it as T; null elements pass through as
            // null.
            d = (T) data;
        }
        onBindViewHolder(holder, d, position);
    }

    protected abstract void onBindViewHolder(ViewHolder holder, T data, int position);

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
