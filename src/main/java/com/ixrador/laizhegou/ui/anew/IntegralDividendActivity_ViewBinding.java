/*
 * Wires IntegralDividendActivity's annotated fields and its back-icon click to views found under a
 * layout root. The constructor looks up each id in source, checks its type, stores it on the
 * target and attaches a click listener to iv_back. unbind undoes all of this: it nulls every
 * field, detaches the listener and clears target. It therefore works once per binding and throws
 * on a second call.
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

public class IntegralDividendActivity_ViewBinding<T extends IntegralDividendActivity> implements Unbinder {
  /**
   * Held until unbind clears it; a null here marks the bindings as already released.
   */
  protected T target;

  /**
   * Kept separately so unbind can still detach the click listener after target.ivBack has been
   * nulled.
   */
  private View ivBackView;

  /**
   * Runs on the UI thread. Utils.findRequiredView throws IllegalStateException, quoting the
   * description string, when an id is absent. castView throws when the view is not the expected
   * class. So a layout mismatch fails here, at bind time, rather than on first use.
   */
  @UiThread
  public IntegralDividendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // iv_back is fetched as a plain View first because it needs both a field assignment and a
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has handled the
    // previous one, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The remaining views have no listeners, so findRequiredViewAsType does the lookup and the
    // type check in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.relTitle = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'relTitle'", RelativeLayout.class);
    target.tvEstimateGuideIntegralDividend = Utils.findRequiredViewAsType(source, R.id.tv_estimate_guide_integral_dividend, "field 'tvEstimateGuideIntegralDividend'", TextView.class);
    target.linEstimateGuideIntegralDividend = Utils.findRequiredViewAsType(source, R.id.lin_estimate_guide_integral_dividend, "field 'linEstimateGuideIntegralDividend'", LinearLayout.class);
    target.tvEstimateMallIntegralDividend = Utils.findRequiredViewAsType(source, R.id.tv_estimate_mall_integral_dividend, "field 'tvEstimateMallIntegralDividend'", TextView.class);
    target.linEstimateMallIntegralDividend = Utils.findRequiredViewAsType(source, R.id.lin_estimate_mall_integral_dividend, "field 'linEstimateMallIntegralDividend'", LinearLayout.class);
    target.linTotalCredit = Utils.findRequiredViewAsType(source, R.id.lin_total_credit, "field 'linTotalCredit'", LinearLayout.class);
    target.tvGuideThisMonth = Utils.findRequiredViewAsType(source, R.id.tv_guide_this_month, "field 'tvGuideThisMonth'", TextView.class);
    target.tvMallToday = Utils.findRequiredViewAsType(source, R.id.tv_mall_today, "field 'tvMallToday'", TextView.class);
    target.linMyGuideCredit = Utils.findRequiredViewAsType(source, R.id.lin_my_guide_credit, "field 'linMyGuideCredit'", LinearLayout.class);
    target.tvGuideLastMonth = Utils.findRequiredViewAsType(source, R.id.tv_guide_last_month, "field 'tvGuideLastMonth'", TextView.class);
    target.tvMallYesterday = Utils.findRequiredViewAsType(source, R.id.tv_mall_yesterday, "field 'tvMallYesterday'", TextView.class);
    target.linYesterdayDividend = Utils.findRequiredViewAsType(source, R.id.lin_yesterday_dividend, "field 'linYesterdayDividend'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.relTitle = null;
    target.tvEstimateGuideIntegralDividend = null;
    target.linEstimateGuideIntegralDividend = null;
    target.tvEstimateMallIntegralDividend = null;
    target.linEstimateMallIntegralDividend = null;
    target.linTotalCredit = null;
    target.tvGuideThisMonth = null;
    target.tvMallToday = null;
    target.linMyGuideCredit = null;
    target.tvGuideLastMonth = null;
    target.tvMallYesterday = null;
    target.linYesterdayDividend = null;

    // Removing the listener drops the anonymous class's reference to target, so the back icon no
    // longer keeps the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // Cleared last so that the null check above catches any repeated call.
    this.target = null;
  }
}
