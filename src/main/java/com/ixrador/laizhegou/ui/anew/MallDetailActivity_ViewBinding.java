/*
 * Connects MallDetailActivity's fields to views in its layout, routes clicks on six of those views
 * to the activity's onViewClicked, and undoes all of it on unbind. The constructor looks up each
 * view by id under source, casts it to the field's type and stores it in the target. For each
 * clickable view it also keeps its own reference in a numbered field. unbind is meant to run once,
 * after construction: it nulls every target field, removes the six click listeners through those
 * kept references and clears target, so a second call throws.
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

public class MallDetailActivity_ViewBinding<T extends MallDetailActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in; it becomes null at the end of unbind, which is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Held only so unbind can remove the click listener from the iv_back view; the five numbered
   * fields below do the same for the other clickable views.
   */
  private View view2131231226;

  private View view2131232216;

  private View view2131232217;

  private View view2131232218;

  private View view2131231730;

  private View view2131232016;

  /**
   * Every lookup is required: if an id is missing under source, or the view found is not of the
   * field's class, ButterKnife's Utils throws, and the quoted description string names the field
   * in that error. Runs on the UI thread because it reads views and sets listeners.
   */
  @UiThread
  public MallDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231226 = view;
    // Each click is forwarded with the clicked view itself, so onViewClicked tells the six sources
    // apart by view id; DebouncingOnClickListener drops repeat clicks that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.relTitle = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'relTitle'", RelativeLayout.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_operation_first, "field 'tvOperationFirst' and method 'onViewClicked'");
    target.tvOperationFirst = Utils.castView(view, R.id.tv_operation_first, "field 'tvOperationFirst'", TextView.class);
    view2131232216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_operation_second, "field 'tvOperationSecond' and method 'onViewClicked'");
    target.tvOperationSecond = Utils.castView(view, R.id.tv_operation_second, "field 'tvOperationSecond'", TextView.class);
    view2131232217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_operation_third, "field 'tvOperationThird' and method 'onViewClicked'");
    target.tvOperationThird = Utils.castView(view, R.id.tv_operation_third, "field 'tvOperationThird'", TextView.class);
    view2131232218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linOperation = Utils.findRequiredViewAsType(source, R.id.lin_operation, "field 'linOperation'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_location, "field 'relLocation' and method 'onViewClicked'");
    target.relLocation = Utils.castView(view, R.id.rel_location, "field 'relLocation'", RelativeLayout.class);
    view2131231730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // authListView is cast to the project's ChildListView, so the view at auth_list_view must be
    // of that class or the cast step throws.
    target.authListView = Utils.findRequiredViewAsType(source, R.id.auth_list_view, "field 'authListView'", ChildListView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    // tv_copy is the last clickable view; its reference goes to view2131232016 so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    view2131232016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCreationTime = Utils.findRequiredViewAsType(source, R.id.tv_creation_time, "field 'tvCreationTime'", TextView.class);
    target.tvAlipayNumber = Utils.findRequiredViewAsType(source, R.id.tv_alipay_number, "field 'tvAlipayNumber'", TextView.class);
    target.tvPaymentTime = Utils.findRequiredViewAsType(source, R.id.tv_payment_time, "field 'tvPaymentTime'", TextView.class);
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: target is set to null at the end of this method, so only the
    // first call gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every bound field means the activity holds no references to the layout's views
    // after unbind.
    target.ivBack = null;
    target.tvTitle = null;
    target.relTitle = null;
    target.tvOrderState = null;
    target.tvOperationFirst = null;
    target.tvOperationSecond = null;
    target.tvOperationThird = null;
    target.linOperation = null;
    target.tvAddress = null;
    target.tvUserName = null;
    target.relLocation = null;
    target.authListView = null;
    target.tvOrderCount = null;
    target.tvOrderPrice = null;
    target.tvOrderNumber = null;
    target.tvCopy = null;
    target.tvCreationTime = null;
    target.tvAlipayNumber = null;
    target.tvPaymentTime = null;
    target.tvDeliveryTime = null;

    // Listeners are removed through the binder's own references because the target's fields were
    // just cleared; afterwards none of the six views has a listener pointing back at the activity.
    view2131231226.setOnClickListener(null);
    view2131231226 = null;
    view2131232216.setOnClickListener(null);
    view2131232216 = null;
    view2131232217.setOnClickListener(null);
    view2131232217 = null;
    view2131232218.setOnClickListener(null);
    view2131232218 = null;
    view2131231730.setOnClickListener(null);
    view2131231730 = null;
    view2131232016.setOnClickListener(null);
    view2131232016 = null;

    // Clearing target last marks this binder as spent for the check at the top.
    this.target = null;
  }
}
