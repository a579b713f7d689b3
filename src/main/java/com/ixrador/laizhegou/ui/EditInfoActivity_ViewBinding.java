/*
 * Assigns EditInfoActivity's four annotated view fields from a root view and clears them on
 * unbind. A lookup fails with the quoted field description when an id is absent or its view has
 * another class, and unbind throws if called again after clearing.
 */
package com.ixrador.laizhegou.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;

public class EditInfoActivity_ViewBinding<T extends EditInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EditInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // iv_back is bound to the left_img id, so the layout needs that id rather than one named after
    // the field.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'iv_back'", ImageView.class);
    target.layout_change_phone = Utils.findRequiredViewAsType(source, R.id.layout_change_phone, "field 'layout_change_phone'", LinearLayout.class);
    target.tv_phone_num = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tv_phone_num'", TextView.class);
    target.tv_change_password = Utils.findRequiredViewAsType(source, R.id.tv_change_password, "field 'tv_change_password'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.layout_change_phone = null;
    target.tv_phone_num = null;
    target.tv_change_password = null;

    this.target = null;
  }
}
