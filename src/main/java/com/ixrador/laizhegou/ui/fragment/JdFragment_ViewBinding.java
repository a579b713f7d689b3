/*
 * Connects JdFragment's seven view fields to views in an inflated layout and releases them again.
 * The constructor looks up each id in source and casts it, failing at once if a view is missing or
 * has another type. unbind nulls every field and the held target, and it can succeed only once.
 */
package com.ixrador.laizhegou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.utils.widgets.ViewPagerTransform;

public class JdFragment_ViewBinding<T extends JdFragment> implements Unbinder {
  protected T target;

  @UiThread
  public JdFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view's type differs.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tabLayout'", TabLayout.class);
    target.vp_goods = Utils.findRequiredViewAsType(source, R.id.vp_goods, "field 'vp_goods'", ViewPager.class);
    target.vp_ad = Utils.findRequiredViewAsType(source, R.id.vp_ad, "field 'vp_ad'", ViewPagerTransform.class);
    target.tv_index_search = Utils.findRequiredViewAsType(source, R.id.tv_index_search, "field 'tv_index_search'", TextView.class);
    target.ll_index_search = Utils.findRequiredViewAsType(source, R.id.ll_index_search, "field 'll_index_search'", LinearLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.vp_goods = null;
    target.vp_ad = null;
    target.tv_index_search = null;
    target.ll_index_search = null;
    target.root = null;
    target.appbar = null;

    // Dropping target lets the fragment be collected even while this binder is still referenced.
    this.target = null;
  }
}
