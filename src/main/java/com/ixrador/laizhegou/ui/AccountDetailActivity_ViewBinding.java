/*
 * A view binder: the constructor looks up two required views inside source and assigns them
 * straight into the target's fields, and unbind sets those fields back to null so the activity
 * stops holding its views.
 */
package com.ixrador.laizhegou.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;

/**
 * Binds AccountDetailActivity's views from the inflated `source`; unbind releases them.
 */
public class AccountDetailActivity_ViewBinding<T extends AccountDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread after the layout holding R.id.pager and R.id.left_img has been inflated
   * into source.
   */
  @UiThread
  public AccountDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    target.iv_left_back = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'iv_left_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the views be collected even while the activity object lives on.
    target.viewPager = null;
    target.iv_left_back = null;

    this.target = null;
  }
}
