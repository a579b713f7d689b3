/*
 * Connects views in a MyOrderActivity layout to fields on the activity, using ButterKnife's
 * Unbinder contract. The constructor looks up eleven views by id in the given source view and
 * assigns each one to its field. unbind sets those same fields back to null and then drops the
 * target reference, so a second unbind fails with an IllegalStateException.
 */
package com.ixrador.laizhegou.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.utils.widgets.DragFloatActionButton;

/**
 * The target is kept until unbind so that its fields can be cleared; while it is non-null, the
 * bindings count as live.
 */
public class MyOrderActivity_ViewBinding<T extends MyOrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType requires each view to exist and to have the given type; the quoted
    // field description is what ButterKnife reports when a lookup fails.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    target.tianmao_pager = Utils.findRequiredViewAsType(source, R.id.tianmao_pager, "field 'tianmao_pager'", ViewPager.class);
    // The field name differs from the id it is read from: iv_left_back comes from title_bar_back.
    target.iv_left_back = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'iv_left_back'", ImageView.class);
    target.title_bar_root = Utils.findRequiredViewAsType(source, R.id.title_bar_root, "field 'title_bar_root'", TextView.class);
    target.dragfloat = Utils.findRequiredViewAsType(source, R.id.dragfloat, "field 'dragfloat'", DragFloatActionButton.class);
    target.tv_order_not_author = Utils.findRequiredViewAsType(source, R.id.tv_order_not_author, "field 'tv_order_not_author'", TextView.class);
    target.tv_order_synchro = Utils.findRequiredViewAsType(source, R.id.tv_order_synchro, "field 'tv_order_synchro'", TextView.class);
    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
    target.ll_order_auth = Utils.findRequiredViewAsType(source, R.id.ll_order_auth, "field 'll_order_auth'", LinearLayout.class);
    target.tabs_tianmao = Utils.findRequiredViewAsType(source, R.id.tab_layout_tianmao, "field 'tabs_tianmao'", TabLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeat call is rejected instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.tianmao_pager = null;
    target.iv_left_back = null;
    target.title_bar_root = null;
    target.dragfloat = null;
    target.tv_order_not_author = null;
    target.tv_order_synchro = null;
    target.web_view = null;
    target.ll_order_auth = null;
    target.tabs_tianmao = null;
    target.tabLayout = null;

    // Clearing the reference last releases the activity and marks this binding as spent for the
    // check above.
    this.target = null;
  }
}
