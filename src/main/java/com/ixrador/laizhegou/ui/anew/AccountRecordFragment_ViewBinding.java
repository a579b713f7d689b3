/*
 * Binds an AccountRecordFragment's fields to the views under a root view, and unbind clears them
 * again. Each lookup is a required one, so a missing id or a view of the wrong class throws during
 * construction. Clicks on the withdraw view are sent to the fragment's onViewClicked.
 */
package com.ixrador.laizhegou.ui.anew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.utils.widgets.AutoListView;

public class AccountRecordFragment_ViewBinding<T extends AccountRecordFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the withdraw view so unbind can detach the click listener it was given.
   */
  private View view2131232428;

  @UiThread
  public AccountRecordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvBalanceReminder = Utils.findRequiredViewAsType(source, R.id.tv_balance_reminder, "field 'tvBalanceReminder'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw_cash, "field 'tvWithdrawCash' and method 'onViewClicked'");
    target.tvWithdrawCash = Utils.castView(view, R.id.tv_withdraw_cash, "field 'tvWithdrawCash'", TextView.class);
    view2131232428 = view;
    // The debouncing listener ignores clicks until it is re-enabled on the main thread, so rapid
    // taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.linNoData = Utils.findRequiredViewAsType(source, R.id.lin_no_data, "field 'linNoData'", LinearLayout.class);
    target.lvDetail = Utils.findRequiredViewAsType(source, R.id.lv_detail, "field 'lvDetail'", AutoListView.class);
    target.relHead = Utils.findRequiredViewAsType(source, R.id.rel_head, "field 'relHead'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBalanceReminder = null;
    target.tvBalance = null;
    target.tvWithdrawCash = null;
    target.linNoData = null;
    target.lvDetail = null;
    target.relHead = null;

    view2131232428.setOnClickListener(null);
    view2131232428 = null;

    this.target = null;
  }
}
