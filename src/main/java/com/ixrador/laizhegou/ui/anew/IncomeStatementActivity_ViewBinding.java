/*
 * Binds the views of an income statement layout to fields of the target activity and sends clicks
 * on fourteen of them to the target's single onViewClicked method. The constructor looks up each
 * view by id under the source view, checks its type and writes it into the target. For each
 * clickable view it also keeps a private reference, which unbind later uses to detach the
 * listener. unbind must run once after binding: it nulls every target field, removes the listeners
 * and drops the target, and any later call throws.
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

/**
 * T is bound to IncomeStatementActivity or a subclass, so the same binding can fill the fields of
 * a subclass of the screen.
 */
public class IncomeStatementActivity_ViewBinding<T extends IncomeStatementActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared only at the end of unbind; a null value is how unbind
     * tells that the bindings were already released.
     */
    protected T target;

    /**
     * These fourteen references are kept apart from the target's fields because unbind nulls the
     * target fields first and still needs the views afterwards to remove their click listeners.
     */
    private View ivBackView;
    private View tvWithdrawalView;
    private View linTodayNewFansView;
    private View linTodayPredictiveIntegralView;
    private View linTodayEstimatedCommissionView;
    private View linTodayGuidesView;
    private View linTodayMallView;
    private View linTodayOfflineView;
    private View linYesterdayNewFansView;
    private View linYesterdayPredictiveIntegralView;
    private View linYesterdayEstimatedCommissionView;
    private View linYesterdayGuidesView;
    private View linYesterdayMallView;
    private View linYesterdayOfflineView;

    /**
     * Lookups run in declaration order. If an id is missing or has the wrong type, ButterKnife
     * throws an exception whose message includes the given description, and every field assigned
     * before that point stays set.
     */
    @UiThread
    public IncomeStatementActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so an error for this id points at
        // both uses of the view.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        // castView checks that the found view really is an ImageView before it is stored, so a
        // mismatched layout fails here and not at a later use.
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The anonymous listener captures target, which is why the constructor parameter is final;
        // the debouncing base class filters rapid repeated clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed through unchanged, so one handler serves all fourteen
                // clickable views and has to tell them apart itself.
                target.onViewClicked(v);
            }
        });
        // Display-only views are found and cast in one call and get no listener and no private
        // reference, so unbind only has to null them.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.relTitle = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'relTitle'", RelativeLayout.class);
        target.cumulativeIncome = Utils.findRequiredViewAsType(source, R.id.cumulative_income, "field 'cumulativeIncome'", TextView.class);
        target.tvCumulativeIncome = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_income, "field 'tvCumulativeIncome'", TextView.class);
        target.tvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tvAccountBalance'", TextView.class);
        // The withdrawal text is both a stored field and a click target, so it follows the same
        // find, cast, keep and listen steps as the back icon.
        view = Utils.findRequiredView(source, R.id.tv_withdrawal, "field 'tvWithdrawal' and method 'onViewClicked'");
        target.tvWithdrawal = Utils.castView(view, R.id.tv_withdrawal, "field 'tvWithdrawal'", TextView.class);
        tvWithdrawalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.relCumulativeIncome = Utils.findRequiredViewAsType(source, R.id.rel_cumulative_income, "field 'relCumulativeIncome'", RelativeLayout.class);
        target.tvLastMonthEstimate = Utils.findRequiredViewAsType(source, R.id.tv_last_month_estimate, "field 'tvLastMonthEstimate'", TextView.class);
        target.tvThisMonthEstimate = Utils.findRequiredViewAsType(source, R.id.tv_this_month_estimate, "field 'tvThisMonthEstimate'", TextView.class);
        target.linEstimate = Utils.findRequiredViewAsType(source, R.id.lin_estimate, "field 'linEstimate'", LinearLayout.class);
        // Each today and yesterday statistic comes as a pair: a TextView that shows the value and
        // a LinearLayout row around it that takes the click.
        target.tvTodayNewFans = Utils.findRequiredViewAsType(source, R.id.tv_today_new_fans, "field 'tvTodayNewFans'", TextView.class);
        // The row, not the value text, gets the listener, so a tap anywhere in the row reaches
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.lin_today_new_fans, "field 'linTodayNewFans' and method 'onViewClicked'");
        target.linTodayNewFans = Utils.castView(view, R.id.lin_today_new_fans, "field 'linTodayNewFans'", LinearLayout.class);
        linTodayNewFansView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTodayPredictiveIntegral = Utils.findRequiredViewAsType(source, R.id.tv_today_predictive_integral, "field 'tvTodayPredictiveIntegral'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_today_predictive_integral, "field 'linTodayPredictiveIntegral' and method 'onViewClicked'");
        target.linTodayPredictiveIntegral = Utils.castView(view, R.id.lin_today_predictive_integral, "field 'linTodayPredictiveIntegral'", LinearLayout.class);
        linTodayPredictiveIntegralView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTodayEstimatedCommission = Utils.findRequiredViewAsType(source, R.id.tv_today_estimated_commission, "field 'tvTodayEstimatedCommission'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_today_estimated_commission, "field 'linTodayEstimatedCommission' and method 'onViewClicked'");
        target.linTodayEstimatedCommission = Utils.castView(view, R.id.lin_today_estimated_commission, "field 'linTodayEstimatedCommission'", LinearLayout.class);
        linTodayEstimatedCommissionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTodayGuides = Utils.findRequiredViewAsType(source, R.id.tv_today_guides, "field 'tvTodayGuides'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_today_guides, "field 'linTodayGuides' and method 'onViewClicked'");
        target.linTodayGuides = Utils.castView(view, R.id.lin_today_guides, "field 'linTodayGuides'", LinearLayout.class);
        linTodayGuidesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTodayMall = Utils.findRequiredViewAsType(source, R.id.tv_today_mall, "field 'tvTodayMall'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_today_mall, "field 'linTodayMall' and method 'onViewClicked'");
        target.linTodayMall = Utils.castView(view, R.id.lin_today_mall, "field 'linTodayMall'", LinearLayout.class);
        linTodayMallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTodayOffline = Utils.findRequiredViewAsType(source, R.id.tv_today_offline, "field 'tvTodayOffline'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_today_offline, "field 'linTodayOffline' and method 'onViewClicked'");
        target.linTodayOffline = Utils.castView(view, R.id.lin_today_offline, "field 'linTodayOffline'", LinearLayout.class);
        linTodayOfflineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The outer today container is only stored, while its six inner rows each have their own
        // listener.
        target.linToday = Utils.findRequiredViewAsType(source, R.id.lin_today, "field 'linToday'", LinearLayout.class);
        // The yesterday block repeats the today block id for id, giving six more value and row
        // pairs with the same click routing.
        target.tvYesterdayNewFans = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_new_fans, "field 'tvYesterdayNewFans'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_yesterday_new_fans, "field 'linYesterdayNewFans' and method 'onViewClicked'");
        target.linYesterdayNewFans = Utils.castView(view, R.id.lin_yesterday_new_fans, "field 'linYesterdayNewFans'", LinearLayout.class);
        linYesterdayNewFansView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvYesterdayPredictiveIntegral = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_predictive_integral, "field 'tvYesterdayPredictiveIntegral'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_yesterday_predictive_integral, "field 'linYesterdayPredictiveIntegral' and method 'onViewClicked'");
        target.linYesterdayPredictiveIntegral = Utils.castView(view, R.id.lin_yesterday_predictive_integral, "field 'linYesterdayPredictiveIntegral'", LinearLayout.class);
        linYesterdayPredictiveIntegralView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvYesterdayEstimatedCommission = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_estimated_commission, "field 'tvYesterdayEstimatedCommission'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_yesterday_estimated_commission, "field 'linYesterdayEstimatedCommission' and method 'onViewClicked'");
        target.linYesterdayEstimatedCommission = Utils.castView(view, R.id.lin_yesterday_estimated_commission, "field 'linYesterdayEstimatedCommission'", LinearLayout.class);
        linYesterdayEstimatedCommissionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvYesterdayGuides = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_guides, "field 'tvYesterdayGuides'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_yesterday_guides, "field 'linYesterdayGuides' and method 'onViewClicked'");
        target.linYesterdayGuides = Utils.castView(view, R.id.lin_yesterday_guides, "field 'linYesterdayGuides'", LinearLayout.class);
        linYesterdayGuidesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvYesterdayMall = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_mall, "field 'tvYesterdayMall'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_yesterday_mall, "field 'linYesterdayMall' and method 'onViewClicked'");
        target.linYesterdayMall = Utils.castView(view, R.id.lin_yesterday_mall, "field 'linYesterdayMall'", LinearLayout.class);
        linYesterdayMallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvYesterdayOffline = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_offline, "field 'tvYesterdayOffline'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_yesterday_offline, "field 'linYesterdayOffline' and method 'onViewClicked'");
        target.linYesterdayOffline = Utils.castView(view, R.id.lin_yesterday_offline, "field 'linYesterdayOffline'", LinearLayout.class);
        linYesterdayOfflineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The yesterday container, like the today one, has no listener of its own.
        target.linYesterday = Utils.findRequiredViewAsType(source, R.id.lin_yesterday, "field 'linYesterday'", LinearLayout.class);
        // The remaining score and forecast fields, including the ones for the previous period, are
        // display-only and get no listener.
        target.tvMyScore = Utils.findRequiredViewAsType(source, R.id.tv_my_score, "field 'tvMyScore'", TextView.class);
        target.tvGuideForecast = Utils.findRequiredViewAsType(source, R.id.tv_guide_forecast, "field 'tvGuideForecast'", TextView.class);
        target.tvMallForecast = Utils.findRequiredViewAsType(source, R.id.tv_mall_forecast, "field 'tvMallForecast'", TextView.class);
        target.tvIntegralDividend = Utils.findRequiredViewAsType(source, R.id.tv_integral_dividend, "field 'tvIntegralDividend'", TextView.class);
        target.tvGuideForecastLast = Utils.findRequiredViewAsType(source, R.id.tv_guide_forecast_last, "field 'tvGuideForecastLast'", TextView.class);
        target.tvMallForecastLast = Utils.findRequiredViewAsType(source, R.id.tv_mall_forecast_last, "field 'tvMallForecastLast'", TextView.class);
        target.tvIntegralDividendLast = Utils.findRequiredViewAsType(source, R.id.tv_integral_dividend_last, "field 'tvIntegralDividendLast'", TextView.class);
    }

    /**
     * Must be called at most once per binding. Any subclass override has to call this version so
     * that the fields are nulled and the listeners removed.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind arrives here with target already null and fails right away instead of
        // touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each bound field stops the activity from holding on to the views once its layout
        // is torn down.
        target.ivBack = null;
        target.tvTitle = null;
        target.relTitle = null;
        target.cumulativeIncome = null;
        target.tvCumulativeIncome = null;
        target.tvAccountBalance = null;
        target.tvWithdrawal = null;
        target.relCumulativeIncome = null;
        target.tvLastMonthEstimate = null;
        target.tvThisMonthEstimate = null;
        target.linEstimate = null;
        target.tvTodayNewFans = null;
        target.linTodayNewFans = null;
        target.tvTodayPredictiveIntegral = null;
        target.linTodayPredictiveIntegral = null;
        target.tvTodayEstimatedCommission = null;
        target.linTodayEstimatedCommission = null;
        target.tvTodayGuides = null;
        target.linTodayGuides = null;
        target.tvTodayMall = null;
        target.linTodayMall = null;
        target.tvTodayOffline = null;
        target.linTodayOffline = null;
        target.linToday = null;
        target.tvYesterdayNewFans = null;
        target.linYesterdayNewFans = null;
        target.tvYesterdayPredictiveIntegral = null;
        target.linYesterdayPredictiveIntegral = null;
        target.tvYesterdayEstimatedCommission = null;
        target.linYesterdayEstimatedCommission = null;
        target.tvYesterdayGuides = null;
        target.linYesterdayGuides = null;
        target.tvYesterdayMall = null;
        target.linYesterdayMall = null;
        target.tvYesterdayOffline = null;
        target.linYesterdayOffline = null;
        target.linYesterday = null;
        target.tvMyScore = null;
        target.tvGuideForecast = null;
        target.tvMallForecast = null;
        target.tvIntegralDividend = null;
        target.tvGuideForecastLast = null;
        target.tvMallForecastLast = null;
        target.tvIntegralDividendLast = null;

        // Listener removal has to use the private references because the matching target fields
        // were nulled just above.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvWithdrawalView.setOnClickListener(null);
        tvWithdrawalView = null;
        linTodayNewFansView.setOnClickListener(null);
        linTodayNewFansView = null;
        linTodayPredictiveIntegralView.setOnClickListener(null);
        linTodayPredictiveIntegralView = null;
        linTodayEstimatedCommissionView.setOnClickListener(null);
        linTodayEstimatedCommissionView = null;
        linTodayGuidesView.setOnClickListener(null);
        linTodayGuidesView = null;
        linTodayMallView.setOnClickListener(null);
        linTodayMallView = null;
        linTodayOfflineView.setOnClickListener(null);
        linTodayOfflineView = null;
        linYesterdayNewFansView.setOnClickListener(null);
        linYesterdayNewFansView = null;
        linYesterdayPredictiveIntegralView.setOnClickListener(null);
        linYesterdayPredictiveIntegralView = null;
        linYesterdayEstimatedCommissionView.setOnClickListener(null);
        linYesterdayEstimatedCommissionView = null;
        linYesterdayGuidesView.setOnClickListener(null);
        linYesterdayGuidesView = null;
        linYesterdayMallView.setOnClickListener(null);
        linYesterdayMallView = null;
        linYesterdayOfflineView.setOnClickListener(null);
        linYesterdayOfflineView = null;

        // Clearing target last marks the binding as released, which is what the guard at the top
        // of unbind checks for.
        this.target = null;
    }
}
