/*
 * Connects Fragment_all_order to its layout: the constructor looks up the required list view by id
 * in source and stores it in lv_all_order, and unbind clears that field and the binding's target.
 */
package com.ixrador.laizhegou.ui.fragment.shareorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.utils.widgets.AutoListView;

public class Fragment_all_order_ViewBinding<T extends Fragment_all_order> implements Unbinder {
    protected T target;

    @UiThread
    public Fragment_all_order_ViewBinding(T target, View source) {
        this.target = target;

        target.lv_all_order = Utils.findRequiredViewAsType(source, R.id.lv_all_order, "field 'lv_all_order'", AutoListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws, so each binding can be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lv_all_order = null;

        this.target = null;
    }
}
