/*
 * Connects MallOrderActivity's annotated fields to views in its layout, routes clicks on the back
 * button and the five tab containers to onViewClicked, and undoes this on unbind. The constructor
 * finds each view by id under source, casts it to the field's type and assigns it to the target.
 * For each clickable view it also keeps a reference in one of six numbered fields. unbind clears
 * the target's nineteen fields, removes the six listeners and clears target, so it succeeds only
 * once.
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

public class MallOrderActivity_ViewBinding<T extends MallOrderActivity> implements Unbinder {
  /**
   * Null after unbind; the check at the start of unbind uses this to reject a second call.
   */
  protected T target;

  /**
   * The six view references below exist only so unbind can detach their click listeners; this one
   * is set from iv_back.
   */
  private View view2131231226;

  private View view2131231708;

  private View view2131231738;

  private View view2131231716;

  private View view2131231739;

  private View view2131231720;

  /**
   * Each required lookup throws if the id is absent under source or the view has the wrong class,
   * and the quoted text names the field in the error. Runs on the UI thread because it touches
   * views and sets listeners.
   */
  @UiThread
  public MallOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231226 = view;
    // All six listeners forward the clicked view itself, which is how onViewClicked picks a page
    // by id; the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.relTitle = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'relTitle'", RelativeLayout.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.ivAll = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'ivAll'", ImageView.class);
    // The container rel_all, not tv_all or iv_all, gets the listener, and a click on it reaches
    // onViewClicked, which selects page 0.
    view = Utils.findRequiredView(source, R.id.rel_all, "field 'relAll' and method 'onViewClicked'");
    target.relAll = Utils.castView(view, R.id.rel_all, "field 'relAll'", RelativeLayout.class);
    view2131231708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", TextView.class);
    target.ivPayment = Utils.findRequiredViewAsType(source, R.id.iv_payment, "field 'ivPayment'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_payment, "field 'relPayment' and method 'onViewClicked'");
    target.relPayment = Utils.castView(view, R.id.rel_payment, "field 'relPayment'", RelativeLayout.class);
    view2131231738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDelivery = Utils.findRequiredViewAsType(source, R.id.tv_delivery, "field 'tvDelivery'", TextView.class);
    target.ivDelivery = Utils.findRequiredViewAsType(source, R.id.iv_delivery, "field 'ivDelivery'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_delivery, "field 'relDelivery' and method 'onViewClicked'");
    target.relDelivery = Utils.castView(view, R.id.rel_delivery, "field 'relDelivery'", RelativeLayout.class);
    view2131231716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReceipt = Utils.findRequiredViewAsType(source, R.id.tv_receipt, "field 'tvReceipt'", TextView.class);
    target.ivReceipt = Utils.findRequiredViewAsType(source, R.id.iv_receipt, "field 'ivReceipt'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_receipt, "field 'relReceipt' and method 'onViewClicked'");
    target.relReceipt = Utils.castView(view, R.id.rel_receipt, "field 'relReceipt'", RelativeLayout.class);
    view2131231739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvdone = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tvdone'", TextView.class);
    target.ivdone = Utils.findRequiredViewAsType(source, R.id.iv_done, "field 'ivdone'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_done, "field 'reldone' and method 'onViewClicked'");
    target.reldone = Utils.castView(view, R.id.rel_done, "field 'reldone'", RelativeLayout.class);
    view2131231720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewPager is bound last and gets no listener here; page changes are handled by the listener
    // the activity sets in initView.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws when the bindings were already cleared, because target is nulled at the end of this
    // method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.relTitle = null;
    target.tvAll = null;
    target.ivAll = null;
    target.relAll = null;
    target.tvPayment = null;
    target.ivPayment = null;
    target.relPayment = null;
    target.tvDelivery = null;
    target.ivDelivery = null;
    target.relDelivery = null;
    target.tvReceipt = null;
    target.ivReceipt = null;
    target.relReceipt = null;
    target.tvdone = null;
    target.ivdone = null;
    target.reldone = null;
    target.viewPager = null;

    // Listeners are removed through the kept references because the target's fields are already
    // null at this point.
    view2131231226.setOnClickListener(null);
    view2131231226 = null;
    view2131231708.setOnClickListener(null);
    view2131231708 = null;
    view2131231738.setOnClickListener(null);
    view2131231738 = null;
    view2131231716.setOnClickListener(null);
    view2131231716 = null;
    view2131231739.setOnClickListener(null);
    view2131231739 = null;
    view2131231720.setOnClickListener(null);
    view2131231720 = null;

    // Marks this binder as spent for the check at the top.
    this.target = null;
  }
}
