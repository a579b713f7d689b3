/*
 * Connects MyFragment's view fields to views under a given root, hooks two click handlers, and
 * undoes all of it on unbind. The constructor looks up each required id in source and stores the
 * view on target, failing if an id is absent. Two views also get debounced listeners that forward
 * to rateReturn and myIntegral, and they are kept in fields so unbind can clear those listeners
 * after nulling every target field. unbind can succeed only once, because a second call finds
 * target null and throws.
 */
package com.ixrador.laizhegou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.utils.widgets.RoundImageView;

/**
 * The type parameter lets the binding serve MyFragment or a subclass of it. target stays set from
 * construction until unbind.
 */
public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener set on this view.
   */
  private View view2131231550;

  private View view2131231537;

  @UiThread
  public MyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // A scratch variable, reused for each view that gets a listener.
    View view;
    // findRequiredViewAsType finds the id under source and casts the view to the given class. The
    // quoted description goes into the error if the view is missing or has the wrong type.
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.user_level = Utils.findRequiredViewAsType(source, R.id.user_level, "field 'user_level'", TextView.class);
    target.tv_rebate_money = Utils.findRequiredViewAsType(source, R.id.tv_rebate_money, "field 'tv_rebate_money'", TextView.class);
    target.layout_rebate = Utils.findRequiredViewAsType(source, R.id.layout_rebate, "field 'layout_rebate'", LinearLayout.class);
    target.layout_login_status = Utils.findRequiredViewAsType(source, R.id.layout_login_status, "field 'layout_login_status'", LinearLayout.class);
    target.tv_my_credit_num = Utils.findRequiredViewAsType(source, R.id.tv_my_credit_num, "field 'tv_my_credit_num'", TextView.class);
    target.tv_total_get_num = Utils.findRequiredViewAsType(source, R.id.tv_total_get_num, "field 'tv_total_get_num'", TextView.class);
    target.tv_wait_rebate_num = Utils.findRequiredViewAsType(source, R.id.tv_wait_rebate_num, "field 'tv_wait_rebate_num'", TextView.class);
    target.iv_set = Utils.findRequiredViewAsType(source, R.id.iv_set, "field 'iv_set'", ImageView.class);
    // iv_head must be the app's RoundImageView widget, not a plain ImageView.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundImageView.class);
    target.txt_myCart = Utils.findRequiredViewAsType(source, R.id.txt_myCart, "field 'txt_myCart'", TextView.class);
    target.txt_myTaobaoLogin = Utils.findRequiredViewAsType(source, R.id.txt_myTaobaoLogin, "field 'txt_myTaobaoLogin'", TextView.class);
    target.txt_help = Utils.findRequiredViewAsType(source, R.id.txt_help, "field 'txt_help'", TextView.class);
    target.tv_set = Utils.findRequiredViewAsType(source, R.id.tv_set, "field 'tv_set'", TextView.class);
    target.layout_order = Utils.findRequiredViewAsType(source, R.id.layout_order, "field 'layout_order'", LinearLayout.class);
    target.tv_wait_pay = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay, "field 'tv_wait_pay'", TextView.class);
    target.tv_has_pay = Utils.findRequiredViewAsType(source, R.id.tv_has_pay, "field 'tv_has_pay'", TextView.class);
    target.tv_pay_done = Utils.findRequiredViewAsType(source, R.id.tv_pay_done, "field 'tv_pay_done'", TextView.class);
    target.tv_pay_after = Utils.findRequiredViewAsType(source, R.id.tv_pay_after, "field 'tv_pay_after'", TextView.class);
    target.iv_msg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'iv_msg'", ImageView.class);
    target.layout_spokesman = Utils.findRequiredViewAsType(source, R.id.layout_spokesman, "field 'layout_spokesman'", LinearLayout.class);
    target.tv_account_detail = Utils.findRequiredViewAsType(source, R.id.tv_account_detail, "field 'tv_account_detail'", TextView.class);
    target.tv_red_package = Utils.findRequiredViewAsType(source, R.id.tv_red_package, "field 'tv_red_package'", TextView.class);
    target.tv_credit = Utils.findRequiredViewAsType(source, R.id.tv_credit, "field 'tv_credit'", TextView.class);
    target.tv_share_order = Utils.findRequiredViewAsType(source, R.id.tv_share_order, "field 'tv_share_order'", TextView.class);
    // findRequiredView does no cast, so this field receives the view as a plain View.
    target.layout_lm_hhrzx = Utils.findRequiredView(source, R.id.layout_lm_hhrzx, "field 'layout_lm_hhrzx'");
    target.txt_lm_hhrzx_share = Utils.findRequiredViewAsType(source, R.id.txt_lm_hhrzx_share, "field 'txt_lm_hhrzx_share'", ImageView.class);
    target.layout_baobiao = Utils.findRequiredView(source, R.id.layout_baobiao, "field 'layout_baobiao'");
    target.layout_fans = Utils.findRequiredView(source, R.id.layout_fans, "field 'layout_fans'");
    target.txt_fans = Utils.findRequiredViewAsType(source, R.id.txt_fans, "field 'txt_fans'", TextView.class);
    target.layout_share_order = Utils.findRequiredView(source, R.id.layout_share_order, "field 'layout_share_order'");
    target.txt_share_order = Utils.findRequiredViewAsType(source, R.id.txt_share_order, "field 'txt_share_order'", TextView.class);
    // The field name differs from the id: web_view binds R.id.my_web_view.
    target.web_view = Utils.findRequiredViewAsType(source, R.id.my_web_view, "field 'web_view'", WebView.class);
    target.tv_my_copy = Utils.findRequiredViewAsType(source, R.id.tv_my_copy, "field 'tv_my_copy'", TextView.class);
    // ll_return_rate has no field on target. It is looked up only to route its clicks to
    // target.rateReturn, which receives the clicked view.
    view = Utils.findRequiredView(source, R.id.ll_return_rate, "method 'rateReturn'");
    view2131231550 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a quick double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rateReturn(p0);
      }
    });
    // Same pattern for ll_integral_my, which forwards its clicks to target.myIntegral.
    view = Utils.findRequiredView(source, R.id.ll_integral_my, "method 'myIntegral'");
    view2131231537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myIntegral(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target also serves as the bound flag and is nulled last, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling every field drops the fragment's references to the views of the unbound layout.
    target.user_name = null;
    target.user_level = null;
    target.tv_rebate_money = null;
    target.layout_rebate = null;
    target.layout_login_status = null;
    target.tv_my_credit_num = null;
    target.tv_total_get_num = null;
    target.tv_wait_rebate_num = null;
    target.iv_set = null;
    target.iv_head = null;
    target.txt_myCart = null;
    target.txt_myTaobaoLogin = null;
    target.txt_help = null;
    target.tv_set = null;
    target.layout_order = null;
    target.tv_wait_pay = null;
    target.tv_has_pay = null;
    target.tv_pay_done = null;
    target.tv_pay_after = null;
    target.iv_msg = null;
    target.layout_spokesman = null;
    target.tv_account_detail = null;
    target.tv_red_package = null;
    target.tv_credit = null;
    target.tv_share_order = null;
    target.layout_lm_hhrzx = null;
    target.txt_lm_hhrzx_share = null;
    target.layout_baobiao = null;
    target.layout_fans = null;
    target.txt_fans = null;
    target.layout_share_order = null;
    target.txt_share_order = null;
    target.web_view = null;
    target.tv_my_copy = null;

    // Each listener is cleared before its view reference is dropped, so the view no longer refers
    // to target through the anonymous listener.
    view2131231550.setOnClickListener(null);
    view2131231550 = null;
    view2131231537.setOnClickListener(null);
    view2131231537 = null;

    this.target = null;
  }
}
