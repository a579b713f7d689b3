/*
 * Connects AccountDetailsActivity's annotated fields and click handlers to views in its layout.
 * The constructor looks up each view by id, checks and casts it, assigns it to the activity, and
 * attaches click listeners to the back icon and the four tabs. unbind reverses all of this, and it
 * may run only once per binding.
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

public class AccountDetailsActivity_ViewBinding<T extends AccountDetailsActivity> implements Unbinder {
  /**
   * Cleared by unbind, which uses null as the marker that bindings are gone.
   */
  protected T target;

  /**
   * The clicked views are kept so that unbind can remove their listeners after the target's fields
   * have been nulled.
   */
  private View ivBackClickView;

  private View relBalanceClickView;

  private View relIntegrationClickView;

  private View relWithdrawClickView;

  private View relDistributionClickView;

  @UiThread
  public AccountDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.iv_back is absent. The description string names the field and method in that
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The debouncing listener drops rapid repeat taps before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the parameterless overload, which is reserved for the back icon.
        target.onViewClicked();
      }
    });
    // Combines lookup and type check in one step for views that have no click handler.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.ivBalance = Utils.findRequiredViewAsType(source, R.id.iv_balance, "field 'ivBalance'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_balance, "field 'relBalance' and method 'onViewClicked'");
    target.relBalance = Utils.castView(view, R.id.rel_balance, "field 'relBalance'", RelativeLayout.class);
    relBalanceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so the activity's switch on getId can tell the four tabs apart.
        target.onViewClicked(p0);
      }
    });
    target.tvIntegration = Utils.findRequiredViewAsType(source, R.id.tv_integration, "field 'tvIntegration'", TextView.class);
    target.ivIntegration = Utils.findRequiredViewAsType(source, R.id.iv_integration, "field 'ivIntegration'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_integration, "field 'relIntegration' and method 'onViewClicked'");
    target.relIntegration = Utils.castView(view, R.id.rel_integration, "field 'relIntegration'", RelativeLayout.class);
    relIntegrationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    target.ivWithdraw = Utils.findRequiredViewAsType(source, R.id.iv_withdraw, "field 'ivWithdraw'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_withdraw, "field 'relWithdraw' and method 'onViewClicked'");
    target.relWithdraw = Utils.castView(view, R.id.rel_withdraw, "field 'relWithdraw'", RelativeLayout.class);
    relWithdrawClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDistribution = Utils.findRequiredViewAsType(source, R.id.tv_distribution, "field 'tvDistribution'", TextView.class);
    target.ivDistribution = Utils.findRequiredViewAsType(source, R.id.iv_distribution, "field 'ivDistribution'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_distribution, "field 'relDistribution' and method 'onViewClicked'");
    target.relDistribution = Utils.castView(view, R.id.rel_distribution, "field 'relDistribution'", RelativeLayout.class);
    relDistributionClickView = view;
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
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every bound field on the activity so that it no longer holds its views.
    target.ivBack = null;
    target.tvTitle = null;
    target.viewPager = null;
    target.tvBalance = null;
    target.ivBalance = null;
    target.relBalance = null;
    target.tvIntegration = null;
    target.ivIntegration = null;
    target.relIntegration = null;
    target.tvWithdraw = null;
    target.ivWithdraw = null;
    target.relWithdraw = null;
    target.tvDistribution = null;
    target.ivDistribution = null;
    target.relDistribution = null;

    // Detaching the listeners breaks the reference from each view back to the activity through the
    // anonymous listener classes.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    relBalanceClickView.setOnClickListener(null);
    relBalanceClickView = null;
    relIntegrationClickView.setOnClickListener(null);
    relIntegrationClickView = null;
    relWithdrawClickView.setOnClickListener(null);
    relWithdrawClickView = null;
    relDistributionClickView.setOnClickListener(null);
    relDistributionClickView = null;

    // Marks the binding as cleared, which the check above relies on.
    this.target = null;
  }
}
