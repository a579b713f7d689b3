/*
 * Wires SelectReceivingAddressActivity to its layout. It looks up each id in the source view,
 * casts the view to the field's type and stores it in the activity. The views for iv_back,
 * tv_add_address, tv_add_new_address and iv_refresh also get a click listener that calls
 * onViewClicked. unbind undoes all of this once, nulling the fields and removing the listeners.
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
import com.ixrador.laizhegou.utils.widgets.AutoListView;

public class SelectReceivingAddressActivity_ViewBinding<T extends SelectReceivingAddressActivity> implements Unbinder {
  /**
   * Activity being bound; null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Each stored view is kept only so unbind can remove its click listener.
   */
  private View view2131231226;

  private View view2131231968;

  private View view2131231969;

  private View view2131231313;

  @UiThread
  public SelectReceivingAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231226 = view;
    // DebouncingOnClickListener drops a click that arrives right after another debounced click,
    // until the next frame, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.relTitle = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'relTitle'", RelativeLayout.class);
    target.authListView = Utils.findRequiredViewAsType(source, R.id.auth_list_view, "field 'authListView'", AutoListView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_address, "field 'tvAddAddress' and method 'onViewClicked'");
    target.tvAddAddress = Utils.castView(view, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
    view2131231968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linNoData = Utils.findRequiredViewAsType(source, R.id.lin_no_data, "field 'linNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_new_address, "field 'tvAddNewAddress' and method 'onViewClicked'");
    target.tvAddNewAddress = Utils.castView(view, R.id.tv_add_new_address, "field 'tvAddNewAddress'", TextView.class);
    view2131231969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linAddNewAddress = Utils.findRequiredViewAsType(source, R.id.lin_add_new_address, "field 'linAddNewAddress'", LinearLayout.class);
    // iv_refresh is bound for clicks only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onViewClicked'");
    view2131231313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.relTitle = null;
    target.authListView = null;
    target.tvAddAddress = null;
    target.linNoData = null;
    target.tvAddNewAddress = null;
    target.linAddNewAddress = null;

    // Removing listeners drops the anonymous classes' references to target.
    view2131231226.setOnClickListener(null);
    view2131231226 = null;
    view2131231968.setOnClickListener(null);
    view2131231968 = null;
    view2131231969.setOnClickListener(null);
    view2131231969 = null;
    view2131231313.setOnClickListener(null);
    view2131231313 = null;

    this.target = null;
  }
}
