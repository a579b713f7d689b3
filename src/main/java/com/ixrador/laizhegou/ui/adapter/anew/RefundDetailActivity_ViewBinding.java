/*
 * Connects RefundDetailActivity's view fields to views found by id in a source view, and routes
 * clicks on the back, cancel and amend views to target.onViewClicked. The constructor does every
 * lookup at once and fails on any missing or wrongly typed view. It also keeps the three clickable
 * views in fields so that unbind can later detach their listeners. unbind clears every field it
 * set on the target, removes those listeners and drops the target, which makes a second unbind
 * fail.
 */
package com.ixrador.laizhegou.ui.adapter.anew;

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

public class RefundDetailActivity_ViewBinding<T extends RefundDetailActivity> implements Unbinder {
  /**
   * Held until unbind and null afterwards; unbind uses that null to detect a repeat call.
   */
  protected T target;

  /**
   * The back view, kept so unbind can remove its click listener.
   */
  private View view2131231226;

  /**
   * The cancel view, kept so unbind can remove its click listener.
   */
  private View view2131232290;

  /**
   * The amend view, kept so unbind can remove its click listener.
   */
  private View view2131231987;

  @UiThread
  public RefundDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the click method, and is used only in the error
    // message if the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231226 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not call
    // onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in a single step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.relTitle = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'relTitle'", RelativeLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.linAmount = Utils.findRequiredViewAsType(source, R.id.lin_amount, "field 'linAmount'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_refund_cancel, "field 'tvRefundCancel' and method 'onViewClicked'");
    target.tvRefundCancel = Utils.castView(view, R.id.tv_refund_cancel, "field 'tvRefundCancel'", TextView.class);
    view2131232290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_amend_application, "field 'tvAmendApplication' and method 'onViewClicked'");
    target.tvAmendApplication = Utils.castView(view, R.id.tv_amend_application, "field 'tvAmendApplication'", TextView.class);
    view2131231987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linOperation = Utils.findRequiredViewAsType(source, R.id.lin_operation, "field 'linOperation'", LinearLayout.class);
    target.relStatus = Utils.findRequiredViewAsType(source, R.id.rel_status, "field 'relStatus'", RelativeLayout.class);
    target.authListView = Utils.findRequiredViewAsType(source, R.id.auth_list_view, "field 'authListView'", ChildListView.class);
    target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tvRefundAmount'", TextView.class);
    target.tvPostage = Utils.findRequiredViewAsType(source, R.id.tv_postage, "field 'tvPostage'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.ivFirst = Utils.findRequiredViewAsType(source, R.id.iv_first, "field 'ivFirst'", ImageView.class);
    target.ivFirstDelete = Utils.findRequiredViewAsType(source, R.id.iv_first_delete, "field 'ivFirstDelete'", ImageView.class);
    target.relFirst = Utils.findRequiredViewAsType(source, R.id.rel_first, "field 'relFirst'", RelativeLayout.class);
    target.ivSecond = Utils.findRequiredViewAsType(source, R.id.iv_second, "field 'ivSecond'", ImageView.class);
    target.ivSecondDelete = Utils.findRequiredViewAsType(source, R.id.iv_second_delete, "field 'ivSecondDelete'", ImageView.class);
    target.relSecond = Utils.findRequiredViewAsType(source, R.id.rel_second, "field 'relSecond'", RelativeLayout.class);
    target.ivThird = Utils.findRequiredViewAsType(source, R.id.iv_third, "field 'ivThird'", ImageView.class);
    target.ivThirdDelete = Utils.findRequiredViewAsType(source, R.id.iv_third_delete, "field 'ivThirdDelete'", ImageView.class);
    target.relThird = Utils.findRequiredViewAsType(source, R.id.rel_third, "field 'relThird'", RelativeLayout.class);
    target.tvRefundNum = Utils.findRequiredViewAsType(source, R.id.tv_refund_num, "field 'tvRefundNum'", TextView.class);
    target.tvApplicationTime = Utils.findRequiredViewAsType(source, R.id.tv_application_time, "field 'tvApplicationTime'", TextView.class);
    target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tvRefundTime'", TextView.class);
    target.linRefundTime = Utils.findRequiredViewAsType(source, R.id.lin_refund_time, "field 'linRefundTime'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the activity drop its references to the views once it is destroyed.
    target.ivBack = null;
    target.tvTitle = null;
    target.relTitle = null;
    target.tvStatus = null;
    target.tvAmount = null;
    target.linAmount = null;
    target.tvRefundCancel = null;
    target.tvAmendApplication = null;
    target.linOperation = null;
    target.relStatus = null;
    target.authListView = null;
    target.tvRefundAmount = null;
    target.tvPostage = null;
    target.tvReason = null;
    target.ivFirst = null;
    target.ivFirstDelete = null;
    target.relFirst = null;
    target.ivSecond = null;
    target.ivSecondDelete = null;
    target.relSecond = null;
    target.ivThird = null;
    target.ivThirdDelete = null;
    target.relThird = null;
    target.tvRefundNum = null;
    target.tvApplicationTime = null;
    target.tvRefundTime = null;
    target.linRefundTime = null;

    // The listeners are removed before the fields are dropped, so the views no longer hold the
    // anonymous listeners that reference the target.
    view2131231226.setOnClickListener(null);
    view2131231226 = null;
    view2131232290.setOnClickListener(null);
    view2131232290 = null;
    view2131231987.setOnClickListener(null);
    view2131231987 = null;

    // Cleared last; the null value marks this binding as released.
    this.target = null;
  }
}
