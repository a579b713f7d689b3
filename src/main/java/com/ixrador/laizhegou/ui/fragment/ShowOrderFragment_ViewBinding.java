/*
 * Binds ShowOrderFragment's five view fields from an inflated layout and clears them again on
 * unbind. The constructor looks up each view by id and casts it to the field's type.
 * findRequiredViewAsType throws when an id is absent or has the wrong type, and the quoted field
 * name appears in that message.
 */
package com.ixrador.laizhegou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.tab.PagerSlidingTabStrip;

public class ShowOrderFragment_ViewBinding<T extends ShowOrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShowOrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabStrip'", PagerSlidingTabStrip.class);
    target.center_text = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'center_text'", TextView.class);
    target.right_img = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'right_img'", ImageView.class);
    target.left_img = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'left_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.tabStrip = null;
    target.center_text = null;
    target.right_img = null;
    target.left_img = null;

    // Dropping target releases the fragment and marks this binding as spent.
    this.target = null;
  }
}
