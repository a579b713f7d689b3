/*
 * Assigns the no-data layout, the order list and the refresh layout of an OrderRecordFragment from
 * its inflated view, throwing an IllegalStateException if any id is missing or of the wrong type;
 * unbind nulls them again.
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

public class OrderRecordFragment_ViewBinding<T extends OrderRecordFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrderRecordFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.linNoData = Utils.findRequiredViewAsType(source, R.id.lin_no_data, "field 'linNoData'", LinearLayout.class);
    target.lvRecord = Utils.findRequiredViewAsType(source, R.id.lv_record, "field 'lvRecord'", AutoListView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Clearing target marks the binding as spent, so a second call throws; OrderRecordFragment calls
   * this from onDestroyView.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linNoData = null;
    target.lvRecord = null;
    target.smartRefreshLayout = null;

    this.target = null;
  }
}
