/*
 * Fills UnusedFragment's three bound fields from a root view and nulls them again on unbind.
 * unbind may run only once.
 */
package com.ixrador.laizhegou.ui.anew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.utils.widgets.AutoListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UnusedFragment_ViewBinding<T extends UnusedFragment> implements Unbinder {
  protected T target;

  @UiThread
  public UnusedFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.lv_red_packet = Utils.findRequiredViewAsType(source, R.id.lv_red_packet, "field 'lv_red_packet'", AutoListView.class);
    target.linNodata = Utils.findRequiredViewAsType(source, R.id.lin_no_data, "field 'linNodata'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_red_packet = null;
    target.linNodata = null;
    target.smartRefreshLayout = null;

    this.target = null;
  }
}
