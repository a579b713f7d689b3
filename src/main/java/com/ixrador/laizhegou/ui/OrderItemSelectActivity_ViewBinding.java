/*
 * Connects OrderItemSelectActivity's two view fields to their layout views by id, and sets them
 * back to null on unbind.
 */
package com.ixrador.laizhegou.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;

public class OrderItemSelectActivity_ViewBinding<T extends OrderItemSelectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderItemSelectActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class, so a layout mismatch fails here at bind time.
    target.iv_set_back = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'iv_set_back'", ImageView.class);
    target.order_item_list = Utils.findRequiredViewAsType(source, R.id.order_item_list, "field 'order_item_list'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_set_back = null;
    target.order_item_list = null;

    this.target = null;
  }
}
