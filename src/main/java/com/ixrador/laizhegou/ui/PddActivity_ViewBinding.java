/*
 * Assigns PddActivity's eight view fields from the inflated layout by id, and sets them back to
 * null on unbind. The constructor fills every field from the given root view, or throws if one is
 * missing or of the wrong class. unbind clears them all and drops the target, so each binding
 * object can be unbound only once.
 */
package com.ixrador.laizhegou.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.utils.widgets.ViewPagerTransform;

public class PddActivity_ViewBinding<T extends PddActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PddActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tabLayout'", TabLayout.class);
    target.vp_goods = Utils.findRequiredViewAsType(source, R.id.vp_goods, "field 'vp_goods'", ViewPager.class);
    // vp_ad is looked up as ViewPagerTransform, so the layout's vp_ad view must be that class or a
    // subclass of it.
    target.vp_ad = Utils.findRequiredViewAsType(source, R.id.vp_ad, "field 'vp_ad'", ViewPagerTransform.class);
    target.iv_search_list_back = Utils.findRequiredViewAsType(source, R.id.iv_search_list_back, "field 'iv_search_list_back'", ImageView.class);
    target.tv_index_search = Utils.findRequiredViewAsType(source, R.id.tv_index_search, "field 'tv_index_search'", TextView.class);
    target.ll_index_search = Utils.findRequiredViewAsType(source, R.id.ll_index_search, "field 'll_index_search'", LinearLayout.class);
    target.ll_ad = Utils.findRequiredViewAsType(source, R.id.ll_ad, "field 'll_ad'", LinearLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.vp_goods = null;
    target.vp_ad = null;
    target.iv_search_list_back = null;
    target.tv_index_search = null;
    target.ll_index_search = null;
    target.ll_ad = null;
    target.appbar = null;

    // Dropping the reference lets the activity be released while this object still exists, and
    // marks the bindings as cleared for the check above.
    this.target = null;
  }
}
