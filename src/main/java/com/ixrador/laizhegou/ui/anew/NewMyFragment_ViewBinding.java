/*
 * Connects a NewMyFragment to the views of its inflated layout, and sends clicks on 26 of those
 * views to the fragment's single onViewClicked method. The constructor finds each view by resource
 * id under the source view, casts it to the type of the fragment field and stores it there. For
 * every clickable view it also keeps the plain View in a private field of this binding and
 * attaches a debouncing listener. unbind reverses all of this in a fixed order: it clears the
 * fragment's fields, detaches every listener and then drops the target. A binding can be unbound
 * only once; a second call throws.
 */
package com.ixrador.laizhegou.ui.anew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.ButtonBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.utils.widgets.JudgeNestedScrollView;
import com.stx.xhb.xbanner.XBanner;

public class NewMyFragment_ViewBinding<T extends NewMyFragment> implements Unbinder {
  /**
   * The fragment that receives the views. It is set in the constructor and set to null only at the
   * end of unbind, so a null value here is how unbind knows the binding has already been cleared.
   */
  protected T target;

  /**
   * Each private View field below holds one click-bound view, 26 in all. unbind uses them to
   * detach listeners after the fragment's own fields are already null, and one click-bound view
   * has no fragment field at all.
   */
  private View linNotLoginView;

  private View linCumulativeIncomeView;

  private View linIntegralDividendView;

  private View linForecastThisMonthView;

  private View ivHeadPortraitView;

  private View tvCopyCodeView;

  private View tvBalanceView;

  private View linShoppingGuideOrderView;

  private View linMallOrderView;

  private View linOfflineOrderView;

  private View linAvailableIntegralView;

  private View linEstimatedCommissionTodayView;

  private View linTotalDividendTodayView;

  private View linAccountDetailsView;

  private View linMyTeamView;

  private View linTeamOrderView;

  private View linRedEnvelopeView;

  private View linInviteFriendView;

  private View linHelpCenterView;

  private View linAddressView;

  private View linCustomerServiceView;

  private View ivMessageView;

  private View relMessageView;

  private View ivSettingView;

  private View relSettingView;

  /**
   * This is the one click-bound view with no matching field on the fragment, so this binding holds
   * the only reference that unbind can use to remove its listener.
   */
  private View tvAccountBalanceView;

  /**
   * Binding runs top to bottom and stops at the first lookup or cast that fails. Fields listed
   * after the failing one stay unset, and the exception carries the description string given for
   * that view. The annotation requires calling this on the UI thread.
   */
  @UiThread
  public NewMyFragment_ViewBinding(final T target, View source) {
    // The anonymous listeners capture the final parameter, not this field. Clicks reach the
    // fragment through that captured reference, which is why unbind must remove each listener
    // rather than rely on nulling this field.
    this.target = target;

    // One local variable is reused for every clickable view. Each view is held there only between
    // its lookup, its cast onto the fragment field, its copy into the private field and its
    // listener registration.
    View view;
    // The description names both the field and the click method, so a missing lin_not_login view
    // produces an error that points at both bindings.
    view = Utils.findRequiredView(source, R.id.lin_not_login, "field 'linNotLogin' and method 'onViewClicked'");
    target.linNotLogin = Utils.castView(view, R.id.lin_not_login, "field 'linNotLogin'", LinearLayout.class);
    linNotLoginView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still pending. A fast double tap on any of these views therefore produces one onViewClicked
    // call, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same method and passes the clicked view. onViewClicked must
        // tell the 26 sources apart using the View it receives.
        target.onViewClicked(v);
      }
    });
    // Views that take no click are bound with findRequiredViewAsType, which combines lookup and
    // cast. No reference is kept in this binding because there is no listener to remove later.
    target.tvCumulativeIncome = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_income, "field 'tvCumulativeIncome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_cumulative_income, "field 'linCumulativeIncome' and method 'onViewClicked'");
    target.linCumulativeIncome = Utils.castView(view, R.id.lin_cumulative_income, "field 'linCumulativeIncome'", LinearLayout.class);
    linCumulativeIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvIntegralDividend = Utils.findRequiredViewAsType(source, R.id.tv_integral_dividend, "field 'tvIntegralDividend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_integral_dividend, "field 'linIntegralDividend' and method 'onViewClicked'");
    target.linIntegralDividend = Utils.castView(view, R.id.lin_integral_dividend, "field 'linIntegralDividend'", LinearLayout.class);
    linIntegralDividendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvForecastThisMonth = Utils.findRequiredViewAsType(source, R.id.tv_forecast_this_month, "field 'tvForecastThisMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_forecast_this_month, "field 'linForecastThisMonth' and method 'onViewClicked'");
    target.linForecastThisMonth = Utils.castView(view, R.id.lin_forecast_this_month, "field 'linForecastThisMonth'", LinearLayout.class);
    linForecastThisMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The class passed to castView must match the fragment field's declared type. Here it is
    // ImageView, not the LinearLayout used for the rows above. If the layout puts a different
    // widget under this id, the cast fails during binding.
    view = Utils.findRequiredView(source, R.id.iv_head_portrait, "field 'ivHeadPortrait' and method 'onViewClicked'");
    target.ivHeadPortrait = Utils.castView(view, R.id.iv_head_portrait, "field 'ivHeadPortrait'", ImageView.class);
    ivHeadPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvInvitationCode = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'tvInvitationCode'", TextView.class);
    // The copy-code text is clickable, while the user name and invitation code texts above it are
    // bound for display only.
    view = Utils.findRequiredView(source, R.id.tv_copy_code, "field 'tvCopyCode' and method 'onViewClicked'");
    target.tvCopyCode = Utils.castView(view, R.id.tv_copy_code, "field 'tvCopyCode'", TextView.class);
    tvCopyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivOperator = Utils.findRequiredViewAsType(source, R.id.iv_operator, "field 'ivOperator'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_balance, "field 'tvBalance' and method 'onViewClicked'");
    target.tvBalance = Utils.castView(view, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    tvBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // relLogin is bound without a click listener. Only the not-logged-in container above takes
    // clicks.
    target.relLogin = Utils.findRequiredViewAsType(source, R.id.rel_login, "field 'relLogin'", RelativeLayout.class);
    target.ivShoppingGuideOrder = Utils.findRequiredViewAsType(source, R.id.iv_shopping_guide_order, "field 'ivShoppingGuideOrder'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_shopping_guide_order, "field 'linShoppingGuideOrder' and method 'onViewClicked'");
    target.linShoppingGuideOrder = Utils.castView(view, R.id.lin_shopping_guide_order, "field 'linShoppingGuideOrder'", LinearLayout.class);
    linShoppingGuideOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMallOrder = Utils.findRequiredViewAsType(source, R.id.iv_mall_order, "field 'ivMallOrder'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_mall_order, "field 'linMallOrder' and method 'onViewClicked'");
    target.linMallOrder = Utils.castView(view, R.id.lin_mall_order, "field 'linMallOrder'", LinearLayout.class);
    linMallOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivOfflineOrder = Utils.findRequiredViewAsType(source, R.id.iv_offline_order, "field 'ivOfflineOrder'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_offline_order, "field 'linOfflineOrder' and method 'onViewClicked'");
    target.linOfflineOrder = Utils.castView(view, R.id.lin_offline_order, "field 'linOfflineOrder'", LinearLayout.class);
    linOfflineOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAvailableIntegral = Utils.findRequiredViewAsType(source, R.id.tv_available_integral, "field 'tvAvailableIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_available_integral, "field 'linAvailableIntegral' and method 'onViewClicked'");
    target.linAvailableIntegral = Utils.castView(view, R.id.lin_available_integral, "field 'linAvailableIntegral'", LinearLayout.class);
    linAvailableIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEstimatedCommissionToday = Utils.findRequiredViewAsType(source, R.id.tv_estimated_commission_today, "field 'tvEstimatedCommissionToday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_estimated_commission_today, "field 'linEstimatedCommissionToday' and method 'onViewClicked'");
    target.linEstimatedCommissionToday = Utils.castView(view, R.id.lin_estimated_commission_today, "field 'linEstimatedCommissionToday'", LinearLayout.class);
    linEstimatedCommissionTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTotalDividendToday = Utils.findRequiredViewAsType(source, R.id.tv_total_dividend_today, "field 'tvTotalDividendToday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_total_dividend_today, "field 'linTotalDividendToday' and method 'onViewClicked'");
    target.linTotalDividendToday = Utils.castView(view, R.id.lin_total_dividend_today, "field 'linTotalDividendToday'", LinearLayout.class);
    linTotalDividendTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivAccountDetails = Utils.findRequiredViewAsType(source, R.id.iv_account_details, "field 'ivAccountDetails'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_account_details, "field 'linAccountDetails' and method 'onViewClicked'");
    target.linAccountDetails = Utils.castView(view, R.id.lin_account_details, "field 'linAccountDetails'", LinearLayout.class);
    linAccountDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMyTeam = Utils.findRequiredViewAsType(source, R.id.iv_my_team, "field 'ivMyTeam'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_my_team, "field 'linMyTeam' and method 'onViewClicked'");
    target.linMyTeam = Utils.castView(view, R.id.lin_my_team, "field 'linMyTeam'", LinearLayout.class);
    linMyTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTeamOrder = Utils.findRequiredViewAsType(source, R.id.iv_team_order, "field 'ivTeamOrder'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_team_order, "field 'linTeamOrder' and method 'onViewClicked'");
    target.linTeamOrder = Utils.castView(view, R.id.lin_team_order, "field 'linTeamOrder'", LinearLayout.class);
    linTeamOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRedEnvelope = Utils.findRequiredViewAsType(source, R.id.iv_red_envelope, "field 'ivRedEnvelope'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_red_envelope, "field 'linRedEnvelope' and method 'onViewClicked'");
    target.linRedEnvelope = Utils.castView(view, R.id.lin_red_envelope, "field 'linRedEnvelope'", LinearLayout.class);
    linRedEnvelopeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivInviteFriend = Utils.findRequiredViewAsType(source, R.id.iv_invite_friend, "field 'ivInviteFriend'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_invite_friend, "field 'linInviteFriend' and method 'onViewClicked'");
    target.linInviteFriend = Utils.castView(view, R.id.lin_invite_friend, "field 'linInviteFriend'", LinearLayout.class);
    linInviteFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivHelpCenter = Utils.findRequiredViewAsType(source, R.id.iv_help_center, "field 'ivHelpCenter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_help_center, "field 'linHelpCenter' and method 'onViewClicked'");
    target.linHelpCenter = Utils.castView(view, R.id.lin_help_center, "field 'linHelpCenter'", LinearLayout.class);
    linHelpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'ivAddress'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_address, "field 'linAddress' and method 'onViewClicked'");
    target.linAddress = Utils.castView(view, R.id.lin_address, "field 'linAddress'", LinearLayout.class);
    linAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCustomerService = Utils.findRequiredViewAsType(source, R.id.iv_customer_service, "field 'ivCustomerService'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_customer_service, "field 'linCustomerService' and method 'onViewClicked'");
    target.linCustomerService = Utils.castView(view, R.id.lin_customer_service, "field 'linCustomerService'", LinearLayout.class);
    linCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field type is the project's JudgeNestedScrollView, so the layout must declare that exact
    // widget under this id or the cast throws.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_View, "field 'scrollView'", JudgeNestedScrollView.class);
    // The icon and the relMessage layout below are bound separately, and both call onViewClicked.
    // Each has its own listener and its own entry in unbind.
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMessageDot = Utils.findRequiredViewAsType(source, R.id.iv_message_dot, "field 'ivMessageDot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_message, "field 'relMessage' and method 'onViewClicked'");
    target.relMessage = Utils.castView(view, R.id.rel_message, "field 'relMessage'", RelativeLayout.class);
    relMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ButtonBarLayout comes from the support appcompat package, matching the support Toolbar bound
    // further down.
    target.buttonBarLayout = Utils.findRequiredViewAsType(source, R.id.buttonBarLayout, "field 'buttonBarLayout'", ButtonBarLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // As with the message icon, the setting icon and its RelativeLayout are bound separately, and
    // both forward to the same handler.
    view = Utils.findRequiredView(source, R.id.rel_setting, "field 'relSetting' and method 'onViewClicked'");
    target.relSetting = Utils.castView(view, R.id.rel_setting, "field 'relSetting'", RelativeLayout.class);
    relSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.flActivity = Utils.findRequiredViewAsType(source, R.id.fl_activity, "field 'flActivity'", FrameLayout.class);
    // XBanner is a third-party banner widget. Only the reference is stored here; no listener or
    // adapter is attached in this binding.
    target.xbUserAd = Utils.findRequiredViewAsType(source, R.id.xb_user_ad, "field 'xbUserAd'", XBanner.class);
    // The description names only the method, and nothing is assigned to the fragment. This view is
    // reachable only through tvAccountBalanceView, and its only role is to forward clicks.
    view = Utils.findRequiredView(source, R.id.tv_account_balance, "method 'onViewClicked'");
    tvAccountBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of
    // dereferencing the nulled private View fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every injected field drops the fragment's references to the view hierarchy. The
    // views can then be collected even if the fragment object lives on after its view is
    // destroyed.
    target.linNotLogin = null;
    target.tvCumulativeIncome = null;
    target.linCumulativeIncome = null;
    target.tvIntegralDividend = null;
    target.linIntegralDividend = null;
    target.tvForecastThisMonth = null;
    target.linForecastThisMonth = null;
    target.ivHeadPortrait = null;
    target.tvUserName = null;
    target.tvInvitationCode = null;
    target.tvCopyCode = null;
    target.ivOperator = null;
    target.tvBalance = null;
    target.relLogin = null;
    target.ivShoppingGuideOrder = null;
    target.linShoppingGuideOrder = null;
    target.ivMallOrder = null;
    target.linMallOrder = null;
    target.ivOfflineOrder = null;
    target.linOfflineOrder = null;
    target.tvAvailableIntegral = null;
    target.linAvailableIntegral = null;
    target.tvEstimatedCommissionToday = null;
    target.linEstimatedCommissionToday = null;
    target.tvTotalDividendToday = null;
    target.linTotalDividendToday = null;
    target.ivAccountDetails = null;
    target.linAccountDetails = null;
    target.ivMyTeam = null;
    target.linMyTeam = null;
    target.ivTeamOrder = null;
    target.linTeamOrder = null;
    target.ivRedEnvelope = null;
    target.linRedEnvelope = null;
    target.ivInviteFriend = null;
    target.linInviteFriend = null;
    target.ivHelpCenter = null;
    target.linHelpCenter = null;
    target.ivAddress = null;
    target.linAddress = null;
    target.ivCustomerService = null;
    target.linCustomerService = null;
    target.scrollView = null;
    target.ivMessage = null;
    target.ivMessageDot = null;
    target.relMessage = null;
    target.buttonBarLayout = null;
    target.ivSetting = null;
    target.relSetting = null;
    target.toolbar = null;
    target.flActivity = null;
    target.xbUserAd = null;

    // Each listener holds the fragment through its captured reference. Setting the listener to
    // null breaks the link from view to fragment before the binding's own reference is dropped.
    // Every click-bound view is set in the constructor, so none of these fields is null on the
    // first unbind.
    linNotLoginView.setOnClickListener(null);
    linNotLoginView = null;
    linCumulativeIncomeView.setOnClickListener(null);
    linCumulativeIncomeView = null;
    linIntegralDividendView.setOnClickListener(null);
    linIntegralDividendView = null;
    linForecastThisMonthView.setOnClickListener(null);
    linForecastThisMonthView = null;
    ivHeadPortraitView.setOnClickListener(null);
    ivHeadPortraitView = null;
    tvCopyCodeView.setOnClickListener(null);
    tvCopyCodeView = null;
    tvBalanceView.setOnClickListener(null);
    tvBalanceView = null;
    linShoppingGuideOrderView.setOnClickListener(null);
    linShoppingGuideOrderView = null;
    linMallOrderView.setOnClickListener(null);
    linMallOrderView = null;
    linOfflineOrderView.setOnClickListener(null);
    linOfflineOrderView = null;
    linAvailableIntegralView.setOnClickListener(null);
    linAvailableIntegralView = null;
    linEstimatedCommissionTodayView.setOnClickListener(null);
    linEstimatedCommissionTodayView = null;
    linTotalDividendTodayView.setOnClickListener(null);
    linTotalDividendTodayView = null;
    linAccountDetailsView.setOnClickListener(null);
    linAccountDetailsView = null;
    linMyTeamView.setOnClickListener(null);
    linMyTeamView = null;
    linTeamOrderView.setOnClickListener(null);
    linTeamOrderView = null;
    linRedEnvelopeView.setOnClickListener(null);
    linRedEnvelopeView = null;
    linInviteFriendView.setOnClickListener(null);
    linInviteFriendView = null;
    linHelpCenterView.setOnClickListener(null);
    linHelpCenterView = null;
    linAddressView.setOnClickListener(null);
    linAddressView = null;
    linCustomerServiceView.setOnClickListener(null);
    linCustomerServiceView = null;
    // Both the message icon and its layout had separate listeners, so each is detached on its own.
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    relMessageView.setOnClickListener(null);
    relMessageView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    relSettingView.setOnClickListener(null);
    relSettingView = null;
    // Detaching the account-balance listener works only through this private field, because the
    // fragment never received a reference to this view.
    tvAccountBalanceView.setOnClickListener(null);
    tvAccountBalanceView = null;

    // Clearing target last turns any later unbind call into the IllegalStateException above, and
    // releases this binding's own hold on the fragment.
    this.target = null;
  }
}
