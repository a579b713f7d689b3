/*
 * Binds GuidePurchaseFragment's no-data container, recycler list and refresh layout to views in an
 * inflated layout, and clears those three fields on unbind. No listeners are attached, so unbind
 * only nulls the fields and the target.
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

public class GuidePurchaseFragment_ViewBinding<T extends GuidePurchaseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GuidePurchaseFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.linNoData = Utils.findRequiredViewAsType(source, R.id.lin_no_data, "field 'linNoData'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linNoData = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
