/*
 * Connects GoodsRankDetailsFragment to its layout: the constructor looks up the required list view
 * by id in source and stores it in the fragment's lv_my_order field, and unbind clears that field
 * and the binding's own target.
 */
package com.ixrador.laizhegou.ui.fragment.goodsrank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.utils.widgets.AutoListView;

public class GoodsRankDetailsFragment_ViewBinding<T extends GoodsRankDetailsFragment> implements Unbinder {
    protected T target;

    @UiThread
    public GoodsRankDetailsFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.lv_my_order = Utils.findRequiredViewAsType(source, R.id.lv_my_order, "field 'lv_my_order'", AutoListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws, so each binding can be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lv_my_order = null;

        this.target = null;
    }
}
