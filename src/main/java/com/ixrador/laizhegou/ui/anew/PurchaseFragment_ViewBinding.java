/*
 * Binds the no-data layout, the swipe-menu recycler view and the refresh layout of a
 * PurchaseFragment from its inflated root, and clears the same three fields on unbind. It sets no
 * listeners, so unbind only nulls fields and the target.
 */
package com.ixrador.laizhegou.ui.anew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class PurchaseFragment_ViewBinding<T extends PurchaseFragment> implements Unbinder {
    protected T target;


    @UiThread
    public PurchaseFragment_ViewBinding(T target, View source) {
        this.target = target;


        target.linNoData = Utils.findRequiredViewAsType(source, R.id.lin_no_data, "field 'linNoData'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeMenuRecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws instead of running silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.linNoData = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        this.target = null;
    }
}
