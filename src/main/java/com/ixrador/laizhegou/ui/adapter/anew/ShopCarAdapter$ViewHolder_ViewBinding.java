/*
 * Binding helper that looks up the nine row views of an item_shop_car layout and stores them in
 * the holder's fields, then clears them again. The constructor fills every field in one pass from
 * the given root view. unbind nulls the fields and drops the holder reference, so it can succeed
 * only once for each binding.
 */
package com.ixrador.laizhegou.ui.adapter.anew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;

public class ShopCarAdapter$ViewHolder_ViewBinding<T extends ShopCarAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, and a second unbind detects that null.
   */
  protected T target;

  @UiThread
  public ShopCarAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if source lacks the id or the view has
    // another type, so a layout change shows up here at bind time.
    target.relItem = Utils.findRequiredViewAsType(source, R.id.rel_item, "field 'relItem'", RelativeLayout.class);
    target.cbGood = Utils.findRequiredViewAsType(source, R.id.cb_good, "field 'cbGood'", CheckBox.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvReminder = Utils.findRequiredViewAsType(source, R.id.tv_reminder, "field 'tvReminder'", TextView.class);
    target.tvAmout = Utils.findRequiredViewAsType(source, R.id.tv_amout, "field 'tvAmout'", TextView.class);
    target.tvRemoveOrder = Utils.findRequiredViewAsType(source, R.id.tv_remove_order, "field 'tvRemoveOrder'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvAddOrder = Utils.findRequiredViewAsType(source, R.id.tv_add_order, "field 'tvAddOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the view references lets the holder outlive its views without keeping them alive.
    target.relItem = null;
    target.cbGood = null;
    target.ivGoods = null;
    target.tvTitle = null;
    target.tvReminder = null;
    target.tvAmout = null;
    target.tvRemoveOrder = null;
    target.tvOrderNum = null;
    target.tvAddOrder = null;

    this.target = null;
  }
}
