/*
 * Connects GoodsRankActivity's tab strip, pager and back image to views in a given root and routes
 * back-image clicks to onViewClicked; unbind undoes both.
 */
package com.ixrador.laizhegou.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;

public class GoodsRankActivity_ViewBinding<T extends GoodsRankActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back view so that unbind can detach its click listener even after the target's field
   * is cleared.
   */
  private View view2131231999;

  @UiThread
  public GoodsRankActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewPager'", ViewPager.class);
    // Found untyped first so that the same view both fills tvBack and receives the listener; a
    // missing id or a view of the wrong type throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
    view2131231999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.tvBack = null;

    view2131231999.setOnClickListener(null);
    view2131231999 = null;

    this.target = null;
  }
}
