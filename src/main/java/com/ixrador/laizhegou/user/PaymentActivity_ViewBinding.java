/*
 * Binds PaymentActivity's six view fields and sends clicks on its four clickable views to llClick
 * through debouncing listeners. The four View fields keep those views so that unbind can remove
 * their listeners after nulling the activity's fields. unbind throws IllegalStateException if it
 * is called a second time.
 */
package com.ixrador.laizhegou.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;

public class PaymentActivity_ViewBinding<T extends PaymentActivity> implements Unbinder {
  protected T target;

  /**
   * These views are kept apart from target's fields because unbind nulls those fields first and
   * still needs the views to detach their listeners.
   */
  private View zfbView;
private View wxView;
private View backView;
private View payView;

  @UiThread
  public PaymentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView each fail with a message naming the field and the method if
    // the view is missing or has another type.
    view = Utils.findRequiredView(source, R.id.ll_payment_zfb, "field 'll_payment_zfb' and method 'llClick'");
    target.ll_payment_zfb = Utils.castView(view, R.id.ll_payment_zfb, "field 'll_payment_zfb'", LinearLayout.class);
    zfbView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap does not run llClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_payment_wx, "field 'll_payment_wx' and method 'llClick'");
    target.ll_payment_wx = Utils.castView(view, R.id.ll_payment_wx, "field 'll_payment_wx'", LinearLayout.class);
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_payment_back, "field 'iv_payment_back' and method 'llClick'");
    target.iv_payment_back = Utils.castView(view, R.id.iv_payment_back, "field 'iv_payment_back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llClick(p0);
      }
    });
    // The radio group and the amount label get no click handler, so a single typed lookup is
    // enough for each.
    target.rg_payment_group = Utils.findRequiredViewAsType(source, R.id.rg_payment_group, "field 'rg_payment_group'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_payment_pay, "field 'tv_payment_pay' and method 'llClick'");
    target.tv_payment_pay = Utils.castView(view, R.id.tv_payment_pay, "field 'tv_payment_pay'", TextView.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llClick(p0);
      }
    });
    target.tv_payment_amount = Utils.findRequiredViewAsType(source, R.id.tv_payment_amount, "field 'tv_payment_amount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_payment_zfb = null;
    target.ll_payment_wx = null;
    target.iv_payment_back = null;
    target.rg_payment_group = null;
    target.tv_payment_pay = null;
    target.tv_payment_amount = null;

    // Removing the listeners lets these views drop their captured reference to the activity.
    zfbView.setOnClickListener(null);
    zfbView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    backView.setOnClickListener(null);
    backView = null;
    payView.setOnClickListener(null);
    payView = null;

    this.target = null;
  }
}
