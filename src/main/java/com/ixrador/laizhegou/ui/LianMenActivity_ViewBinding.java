package com.ixrador.laizhegou.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;

/**
 * Binds LianMenActivity's views from the inflated `source`; unbind releases them.
 */
public class LianMenActivity_ViewBinding<T extends LianMenActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LianMenActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.layout_tg_spread = Utils.findRequiredViewAsType(source, R.id.layout_tg_spread, "field 'layout_tg_spread'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_tg_spread = null;

    this.target = null;
  }
}
