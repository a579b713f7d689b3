/*
 * Binds the fragment's lv_my_order and rebate fields to views looked up by id in the inflated
 * layout, and sets them back to null on unbind. findRequiredViewAsType fails if a view is missing
 * or has the wrong type.
 */
package com.ixrador.laizhegou.ui.tab.myorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.utils.widgets.AutoListView;

public class Fragment_tianmao_rebate_ViewBinding<T extends Fragment_tianmao_rebate> implements Unbinder {
  protected T target;

  @UiThread
  public Fragment_tianmao_rebate_ViewBinding(T target, View source) {
    this.target = target;

    target.lv_my_order = Utils.findRequiredViewAsType(source, R.id.lv_my_order, "field 'lv_my_order'", AutoListView.class);
    target.rebate = Utils.findRequiredViewAsType(source, R.id.rebate, "field 'rebate'", TextView.class);
  }

  @Override @CallSuper public void unbind() {
    T target = this.target;
    // Unbinding a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_my_order = null;
    target.rebate = null;

    this.target = null;
  }
}
