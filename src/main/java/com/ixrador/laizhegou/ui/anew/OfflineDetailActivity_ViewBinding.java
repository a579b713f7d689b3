/*
 * Binds the back button and the ten detail views of an OfflineDetailActivity layout to its fields;
 * the activity's ButterKnife.bind(this) call creates this binding. Only the back button is kept in
 * a private field and given a debouncing listener, which calls the no-argument onViewClicked()
 * that finishes the activity. unbind() nulls all eleven fields, detaches that one listener and
 * drops the target, and throws if called a second time.
 */
package com.ixrador.laizhegou.ui.anew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;

public class OfflineDetailActivity_ViewBinding<T extends OfflineDetailActivity> implements Unbinder {
  protected T target;

  private View view2131231226;

  @UiThread
  public OfflineDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws IllegalStateException here, during ButterKnife.bind
    // in onCreate, with the field name taken from the description.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231226 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // These ten views are only filled in by the activity's handler, so they need no listener and
    // no kept reference.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tvDetailTitle'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvPaymentStatus = Utils.findRequiredViewAsType(source, R.id.tv_payment_status, "field 'tvPaymentStatus'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvPaymentTime = Utils.findRequiredViewAsType(source, R.id.tv_payment_time, "field 'tvPaymentTime'", TextView.class);
    target.tvPaymentMode = Utils.findRequiredViewAsType(source, R.id.tv_payment_mode, "field 'tvPaymentMode'", TextView.class);
    target.tvTransactionNumber = Utils.findRequiredViewAsType(source, R.id.tv_transaction_number, "field 'tvTransactionNumber'", TextView.class);
    target.tvStoreImg = Utils.findRequiredViewAsType(source, R.id.tv_store_img, "field 'tvStoreImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is set to null at the end of this method, so a second unbind() call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivBack = null;
    target.tvTitle = null;
    target.tvDetailTitle = null;
    target.tvAmount = null;
    target.tvPaymentStatus = null;
    target.tvProductName = null;
    target.tvShopName = null;
    target.tvPaymentTime = null;
    target.tvPaymentMode = null;
    target.tvTransactionNumber = null;
    target.tvStoreImg = null;

    // Clearing the listener drops the captured target from the back button, so the view no longer
    // holds the activity.
    view2131231226.setOnClickListener(null);
    view2131231226 = null;

    this.target = null;
  }
}
