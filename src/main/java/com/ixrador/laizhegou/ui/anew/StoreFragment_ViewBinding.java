/*
 * Connects StoreFragment's annotated view fields and click handler to a view tree, and later
 * disconnects them. The constructor finds each required id in source, casts it and stores it on
 * the target. For the three clickable views it also installs a DebouncingOnClickListener that
 * forwards to target.onViewClicked. unbind nulls every field, removes those listeners and clears
 * target, so a second unbind throws IllegalStateException.
 */
package com.ixrador.laizhegou.ui.anew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.utils.widgets.ChildListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

public class StoreFragment_ViewBinding<T extends StoreFragment> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's own
   * fields have been nulled.
   */
  private View tvCityView;

  private View tvIndexSearchView;

  private View tvScanCodeView;

  @UiThread
  public StoreFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source. The description names both the
    // field and the method so that error says which binding needed the view.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    // All three clickable views call the same onViewClicked, which switches on the view id. The
    // debouncing listener drops repeat clicks that arrive too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_index_search, "field 'tvIndexSearch' and method 'onViewClicked'");
    target.tvIndexSearch = Utils.castView(view, R.id.tv_index_search, "field 'tvIndexSearch'", TextView.class);
    tvIndexSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan_code, "field 'tvScanCode' and method 'onViewClicked'");
    target.tvScanCode = Utils.castView(view, R.id.tv_scan_code, "field 'tvScanCode'", TextView.class);
    tvScanCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handler need only a single lookup-and-cast into the target field.
    target.xbUserCenterAd = Utils.findRequiredViewAsType(source, R.id.xb_user_center_ad, "field 'xbUserCenterAd'", XBanner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.authListView = Utils.findRequiredViewAsType(source, R.id.auth_list_view, "field 'authListView'", ChildListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.linNoData = Utils.findRequiredViewAsType(source, R.id.lin_no_data, "field 'linNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvCity = null;
    target.tvIndexSearch = null;
    target.tvScanCode = null;
    target.xbUserCenterAd = null;
    target.recyclerView = null;
    target.authListView = null;
    target.scrollView = null;
    target.smartRefreshLayout = null;
    target.linNoData = null;

    // The listeners are removed through the saved views, because the target fields were already
    // set to null above.
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvIndexSearchView.setOnClickListener(null);
    tvIndexSearchView = null;
    tvScanCodeView.setOnClickListener(null);
    tvScanCodeView = null;

    this.target = null;
  }
}
