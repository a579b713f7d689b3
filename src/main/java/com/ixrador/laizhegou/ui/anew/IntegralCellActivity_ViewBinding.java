/*
 * Binds IntegralCellActivity's views for ButterKnife. The constructor assigns every annotated
 * field from the layout and sends back-arrow clicks to onViewClicked; unbind clears those fields
 * and the listener.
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

public class IntegralCellActivity_ViewBinding<T extends IntegralCellActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which marks the binding as released.
   */
  protected T target;

  /**
   * Kept so that unbind can remove the back arrow's listener.
   */
  private View ivBackView;

  /**
   * source is the view tree to search. Each lookup throws if its id is absent or the view found is
   * not of the field's type. A layout that drops or retypes any of these ids therefore fails at
   * bind time rather than later.
   */
  @UiThread
  public IntegralCellActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, and is used in the error when the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The activity's onViewClicked takes no arguments, so the clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.relTitle = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'relTitle'", RelativeLayout.class);
    target.tvTotalGuideCredit = Utils.findRequiredViewAsType(source, R.id.tv_total_guide_credit, "field 'tvTotalGuideCredit'", TextView.class);
    target.tvTotalRedCommission = Utils.findRequiredViewAsType(source, R.id.tv_total_red_commission, "field 'tvTotalRedCommission'", TextView.class);
    target.linTotalGuideCredit = Utils.findRequiredViewAsType(source, R.id.lin_total_guide_credit, "field 'linTotalGuideCredit'", LinearLayout.class);
    target.tvTotalEmployedIntegral = Utils.findRequiredViewAsType(source, R.id.tv_total_employed_integral, "field 'tvTotalEmployedIntegral'", TextView.class);
    target.tvTotalDividendToday = Utils.findRequiredViewAsType(source, R.id.tv_total_dividend_today, "field 'tvTotalDividendToday'", TextView.class);
    target.linTotalEmployedIntegral = Utils.findRequiredViewAsType(source, R.id.lin_total_employed_integral, "field 'linTotalEmployedIntegral'", LinearLayout.class);
    target.linTotalCredit = Utils.findRequiredViewAsType(source, R.id.lin_total_credit, "field 'linTotalCredit'", LinearLayout.class);
    target.tvMyGuideCredit = Utils.findRequiredViewAsType(source, R.id.tv_my_guide_credit, "field 'tvMyGuideCredit'", TextView.class);
    target.tvMyEmployedIntegral = Utils.findRequiredViewAsType(source, R.id.tv_my_employed_integral, "field 'tvMyEmployedIntegral'", TextView.class);
    target.linMyGuideCredit = Utils.findRequiredViewAsType(source, R.id.lin_my_guide_credit, "field 'linMyGuideCredit'", LinearLayout.class);
    target.tvYesterdayDividend = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_dividend, "field 'tvYesterdayDividend'", TextView.class);
    target.tvTodayForecast = Utils.findRequiredViewAsType(source, R.id.tv_today_forecast, "field 'tvTodayForecast'", TextView.class);
    target.linYesterdayDividend = Utils.findRequiredViewAsType(source, R.id.lin_yesterday_dividend, "field 'linYesterdayDividend'", LinearLayout.class);
    target.tvIncomeRecord = Utils.findRequiredViewAsType(source, R.id.tv_income_record, "field 'tvIncomeRecord'", TextView.class);
    // lineIncomeRecord is declared as a plain View, so no cast is needed.
    target.lineIncomeRecord = Utils.findRequiredView(source, R.id.line_income_record, "field 'lineIncomeRecord'");
    target.authListView = Utils.findRequiredViewAsType(source, R.id.auth_list_view, "field 'authListView'", ChildListView.class);
    target.linNoData = Utils.findRequiredViewAsType(source, R.id.lin_no_data, "field 'linNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.relTitle = null;
    target.tvTotalGuideCredit = null;
    target.tvTotalRedCommission = null;
    target.linTotalGuideCredit = null;
    target.tvTotalEmployedIntegral = null;
    target.tvTotalDividendToday = null;
    target.linTotalEmployedIntegral = null;
    target.linTotalCredit = null;
    target.tvMyGuideCredit = null;
    target.tvMyEmployedIntegral = null;
    target.linMyGuideCredit = null;
    target.tvYesterdayDividend = null;
    target.tvTodayForecast = null;
    target.linYesterdayDividend = null;
    target.tvIncomeRecord = null;
    target.lineIncomeRecord = null;
    target.authListView = null;
    target.linNoData = null;

    // Removing the listener drops the view's reference back to the activity held through the
    // anonymous listener.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // Cleared last, after all fields and the listener, so the null check above only trips once
    // everything has been released.
    this.target = null;
  }
}
