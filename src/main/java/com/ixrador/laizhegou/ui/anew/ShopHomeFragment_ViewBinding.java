/*
 * Binds six views of the shop home layout to the fragment's fields by id, checking each view's
 * type; it attaches no listeners. unbind nulls those fields and the target, and throws
 * IllegalStateException if it is called again. The fragment's onSuccess relies on xbUserCenterAd
 * being null after this to know its views are gone.
 */
package com.ixrador.laizhegou.ui.anew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.utils.widgets.ChildListView;
import com.stx.xhb.xbanner.XBanner;

public class ShopHomeFragment_ViewBinding<T extends ShopHomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShopHomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error that names the field if the id is missing or the view has
    // another type, so the layout must contain all six views.
    target.xbUserCenterAd = Utils.findRequiredViewAsType(source, R.id.xb_user_center_ad, "field 'xbUserCenterAd'", XBanner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.xbAdMallAd = Utils.findRequiredViewAsType(source, R.id.xb_ad_mall_ad, "field 'xbAdMallAd'", XBanner.class);
    target.rvHotRecommend = Utils.findRequiredViewAsType(source, R.id.rv_hot_recommend, "field 'rvHotRecommend'", RecyclerView.class);
    target.authListView = Utils.findRequiredViewAsType(source, R.id.auth_list_view, "field 'authListView'", ChildListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xbUserCenterAd = null;
    target.recyclerView = null;
    target.xbAdMallAd = null;
    target.rvHotRecommend = null;
    target.authListView = null;
    target.scrollView = null;

    // Clearing target is what makes a second unbind fail at the check above.
    this.target = null;
  }
}
