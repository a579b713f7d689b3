/*
 * Binds IndependentMallFragment's views for ButterKnife. The constructor looks up each id in the
 * inflated layout, assigns the fragment's fields, and routes clicks on the message, search and
 * scan views to onViewClicked. unbind reverses all of this.
 */
package com.ixrador.laizhegou.ui.anew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class IndependentMallFragment_ViewBinding<T extends IndependentMallFragment> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners after the
   * target's fields are cleared.
   */
  private View relMessageView;

  private View tvIndexSearchView;

  private View tvScanCodeView;

  @UiThread
  public IndependentMallFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.ivMessageDot = Utils.findRequiredViewAsType(source, R.id.iv_message_dot, "field 'ivMessageDot'", ImageView.class);
    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.rel_message, "field 'relMessage' and method 'onViewClicked'");
    target.relMessage = Utils.castView(view, R.id.rel_message, "field 'relMessage'", RelativeLayout.class);
    relMessageView = view;
    // DebouncingOnClickListener passes the clicked view through, so onViewClicked can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_index_search, "field 'tvIndexSearch' and method 'onViewClicked'");
    target.tvIndexSearch = Utils.castView(view, R.id.tv_index_search, "field 'tvIndexSearch'", TextView.class);
    tvIndexSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan_code, "field 'tvScanCode' and method 'onViewClicked'");
    target.tvScanCode = Utils.castView(view, R.id.tv_scan_code, "field 'tvScanCode'", TextView.class);
    tvScanCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is set to null at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivMessage = null;
    target.ivMessageDot = null;
    target.relMessage = null;
    target.tvIndexSearch = null;
    target.tvScanCode = null;
    target.magicIndicator = null;
    target.viewPager = null;

    // The listeners are removed so these views no longer hold a reference to the fragment.
    relMessageView.setOnClickListener(null);
    relMessageView = null;
    tvIndexSearchView.setOnClickListener(null);
    tvIndexSearchView = null;
    tvScanCodeView.setOnClickListener(null);
    tvScanCodeView = null;

    this.target = null;
  }
}
