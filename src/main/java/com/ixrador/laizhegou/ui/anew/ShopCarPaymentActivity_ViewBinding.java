/*
 * Binds the views of ShopCarPaymentActivity's layout into the activity's fields and wires the back
 * icon, location row, no-location row and payment row to the activity's one onViewClicked handler.
 * The constructor runs on the UI thread once the layout exists, and each lookup throws if its id
 * is absent, naming the field in the message. The four clickable views are also held here so
 * unbind can detach their listeners after nulling every bound field; unbind may run only once.
 */
package com.ixrador.laizhegou.ui.anew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.utils.widgets.ChildListView;

public class ShopCarPaymentActivity_ViewBinding<T extends ShopCarPaymentActivity> implements Unbinder {
  /**
   * Held from construction until unbind; null means the bindings are already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listeners after the target's own fields are nulled.
   */
  private View view850,view852,view853,view857;

  @UiThread
  public ShopCarPaymentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView returns the raw view, which is needed both for the listener and for
    // view850. castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view850 = view;
    // The debouncing listener drops rapid repeat clicks. It passes the clicked view on, so one
    // handler serves all four clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Here p0 is the back icon itself.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.relTitle = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'relTitle'", RelativeLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // Same pattern as the back icon: look up the view, type-check it, keep it and attach the
    // shared handler.
    view = Utils.findRequiredView(source, R.id.rel_location, "field 'relLocation' and method 'onViewClicked'");
    target.relLocation = Utils.castView(view, R.id.rel_location, "field 'relLocation'", RelativeLayout.class);
    view852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddAddress = Utils.findRequiredViewAsType(source, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_no_location, "field 'relNoLocation' and method 'onViewClicked'");
    target.relNoLocation = Utils.castView(view, R.id.rel_no_location, "field 'relNoLocation'", RelativeLayout.class);
    view853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.childListView = Utils.findRequiredViewAsType(source, R.id.child_list_view, "field 'childListView'", ChildListView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_payment, "field 'relPayment' and method 'onViewClicked'");
    target.relPayment = Utils.castView(view, R.id.rel_payment, "field 'relPayment'", RelativeLayout.class);
    view857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'linBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here, because the end of the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivBack = null;
    target.tvTitle = null;
    target.relTitle = null;
    target.tvAddress = null;
    target.tvUserName = null;
    target.relLocation = null;
    target.tvAddAddress = null;
    target.relNoLocation = null;
    target.childListView = null;
    target.tvTotal = null;
    target.tvPrice = null;
    target.relPayment = null;
    target.linBottom = null;

    // The saved views are used here rather than the target's fields, which were nulled just above.
    view850.setOnClickListener(null);
    view850 = null;
    view852.setOnClickListener(null);
    view852 = null;
    view853.setOnClickListener(null);
    view853 = null;
    view857.setOnClickListener(null);
    view857 = null;

    // Clearing target makes any later unbind fail fast instead of touching views again.
    this.target = null;
  }
}
