/*
 * Connects the order payment screen's widgets to fields of an OrderPaymentActivity and sends taps
 * on seven of them to its onViewClicked(View). The constructor looks up each view by id in the
 * given source view and casts it to the declared widget type. For each clickable view it also
 * keeps a reference here, so unbind can detach the listener later. unbind reverses all of this: it
 * nulls each injected field on the activity, removes the seven click listeners and drops the
 * target, after which a second unbind call throws.
 */
package com.ixrador.laizhegou.ui.anew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;

public class OrderPaymentActivity_ViewBinding<T extends OrderPaymentActivity> implements Unbinder {
  /**
   * Activity whose fields receive the views; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can clear the click listener set on this view; the same holds for the six
   * similar fields below.
   */
  private View ivBackView;

  private View relPaymentView;

  private View relLocationView;

  private View relNoLocationView;

  private View tvRemoveOrderView;

  private View tvAddOrderView;

  private View ivRefreshView;

  /**
   * Must run on the main thread. Each Utils.findRequiredView or findRequiredViewAsType call throws
   * an IllegalStateException naming the field (the quoted description text) when the layout lacks
   * the id, and castView throws when the view is not of the requested class. A layout change that
   * removes or retypes one of these ids therefore fails here at bind time rather than later in a
   * click handler.
   */
  @UiThread
  public OrderPaymentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Every clickable view forwards to the same target.onViewClicked and passes the tapped view,
    // so the activity has to tell the seven sources apart by view id. The debouncing listener
    // collapses rapid repeated taps, so one burst does not start the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.relTitle = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'relTitle'", RelativeLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_payment, "field 'relPayment' and method 'onViewClicked'");
    target.relPayment = Utils.castView(view, R.id.rel_payment, "field 'relPayment'", RelativeLayout.class);
    relPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'linBottom'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_location, "field 'relLocation' and method 'onViewClicked'");
    target.relLocation = Utils.castView(view, R.id.rel_location, "field 'relLocation'", RelativeLayout.class);
    relLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddAddress = Utils.findRequiredViewAsType(source, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_no_location, "field 'relNoLocation' and method 'onViewClicked'");
    target.relNoLocation = Utils.castView(view, R.id.rel_no_location, "field 'relNoLocation'", RelativeLayout.class);
    relNoLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivOrderPicture = Utils.findRequiredViewAsType(source, R.id.iv_order_picture, "field 'ivOrderPicture'", ImageView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvOrderDescription = Utils.findRequiredViewAsType(source, R.id.tv_order_description, "field 'tvOrderDescription'", TextView.class);
    target.tvOrderOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_original_price, "field 'tvOrderOriginalPrice'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_remove_order, "field 'tvRemoveOrder' and method 'onViewClicked'");
    target.tvRemoveOrder = Utils.castView(view, R.id.tv_remove_order, "field 'tvRemoveOrder'", TextView.class);
    tvRemoveOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etOrderNum = Utils.findRequiredViewAsType(source, R.id.et_order_num, "field 'etOrderNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_order, "field 'tvAddOrder' and method 'onViewClicked'");
    target.tvAddOrder = Utils.castView(view, R.id.tv_add_order, "field 'tvAddOrder'", TextView.class);
    tvAddOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPreferentialAmount = Utils.findRequiredViewAsType(source, R.id.tv_preferential_amount, "field 'tvPreferentialAmount'", TextView.class);
    target.relIntegration = Utils.findRequiredViewAsType(source, R.id.rel_integration, "field 'relIntegration'", RelativeLayout.class);
    target.tvDistribution = Utils.findRequiredViewAsType(source, R.id.tv_distribution, "field 'tvDistribution'", TextView.class);
    target.tvIntegration = Utils.findRequiredViewAsType(source, R.id.tv_integration, "field 'tvIntegration'", TextView.class);
    target.cbDeduction = Utils.findRequiredViewAsType(source, R.id.cb_deduction, "field 'cbDeduction'", CheckBox.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // Last clickable view; like the others, its View is stored before the listener is attached so
    // unbind can reach it.
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onViewClicked'");
    target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    ivRefreshView = view;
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
    // Copied to a local first, so the null check and all the field clears work on the same
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.relTitle = null;
    target.tvTotal = null;
    target.tvPrice = null;
    target.relPayment = null;
    target.linBottom = null;
    target.tvAddress = null;
    target.tvUserName = null;
    target.relLocation = null;
    target.tvAddAddress = null;
    target.relNoLocation = null;
    target.ivOrderPicture = null;
    target.tvOrderTitle = null;
    target.tvOrderDescription = null;
    target.tvOrderOriginalPrice = null;
    target.tvOrderAmount = null;
    target.tvRemoveOrder = null;
    target.etOrderNum = null;
    target.tvAddOrder = null;
    target.tvPreferentialAmount = null;
    target.relIntegration = null;
    target.tvDistribution = null;
    target.tvIntegration = null;
    target.cbDeduction = null;
    target.etRemark = null;
    target.ivRefresh = null;

    // Listeners are removed through the stored views, not through the activity's fields, because
    // those fields were just nulled above. Removing them also drops the anonymous listeners'
    // captured reference to the target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    relPaymentView.setOnClickListener(null);
    relPaymentView = null;
    relLocationView.setOnClickListener(null);
    relLocationView = null;
    relNoLocationView.setOnClickListener(null);
    relNoLocationView = null;
    tvRemoveOrderView.setOnClickListener(null);
    tvRemoveOrderView = null;
    tvAddOrderView.setOnClickListener(null);
    tvAddOrderView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;

    // Clearing the target last marks the binding as used up; the check at the top of unbind relies
    // on it.
    this.target = null;
  }
}
