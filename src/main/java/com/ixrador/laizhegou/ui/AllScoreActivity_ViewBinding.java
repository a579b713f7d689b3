/*
 * Binds three required views from the inflated source into the activity's fields, and unbind
 * clears them again. The recyclerView field must match the library's PullToRefreshRecyclerView
 * class.
 */
package com.ixrador.laizhegou.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;
import com.torbeza.model.widgets.androidkun.PullToRefreshRecyclerView;

/**
 * Binds AllScoreActivity's views from the inflated `source`; unbind releases them.
 */
public class AllScoreActivity_ViewBinding<T extends AllScoreActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in; set to null by the first unbind.
   */
  protected T target;

  @UiThread
  public AllScoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws during construction,
    // and the quoted text names the field in that error.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The layout element with id recyclerView must be a PullToRefreshRecyclerView or a subclass of
    // it, or the checked cast here fails.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the activity keeps no references into the released layout.
    target.iv_back = null;
    target.tv_title = null;
    target.recyclerView = null;

    this.target = null;
  }
}
