package com.torbeza.model.widgets.androidkun.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * Adapter whose rows all use one layout and hold items of type T: the app's own single-layout
 * adapter (ui.adapter.anew.SimpleAdapter) under this package's name.
 */
public abstract class SimpleAdapter<T> extends com.ixrador.laizhegou.ui.adapter.anew.SimpleAdapter<T> {

    public SimpleAdapter(Context context, ArrayList<T> datas, int layoutId) {
        super(context, datas, layoutId);
    }
}
