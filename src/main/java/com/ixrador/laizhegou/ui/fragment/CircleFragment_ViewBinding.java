/*
 * Ties two fields of a CircleFragment to views found by id in the given root: viewPager to
 * R.id.viewpage_circle and tabLayout to R.id.tab_circle. The binding must be built after the
 * layout is inflated. unbind must run once when the views go away, after which both fields are
 * null.
 */
package com.ixrador.laizhegou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;

/**
 * Binds CircleFragment's views from the inflated `source`; unbind releases them.
 */
public class CircleFragment_ViewBinding<T extends CircleFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CircleFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or has another view type,
    // and the quoted field name goes into that error message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpage_circle, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_circle, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields means it holds no views once they are gone.
    target.viewPager = null;
    target.tabLayout = null;

    this.target = null;
  }
}
