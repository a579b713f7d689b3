/*
 * Copies a MaterialFragment's RecyclerView out of the inflated source into its field, and unbind
 * sets it back to null. The constructor runs first, and unbind works once.
 */
package com.ixrador.laizhegou.ui.fragment.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;

/**
 * Binds MaterialFragment's views from the inflated `source`; unbind releases them.
 */
public class MaterialFragment_ViewBinding<T extends MaterialFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MaterialFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws when no view with this id exists or it is not a RecyclerView, naming the field in the
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the reference stops the fragment from keeping the list view after its layout is
    // gone.
    target.recyclerView = null;

    this.target = null;
  }
}
