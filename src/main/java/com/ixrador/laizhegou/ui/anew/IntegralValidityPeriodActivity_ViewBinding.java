/*
 * Connects IntegralValidityPeriodActivity's annotated fields and its three clickable views to a
 * layout root. The constructor finds each id in source, type-checks it and assigns it to the
 * target. It also gives iv_back, tv_guide_use and tv_employed_user listeners that pass the clicked
 * view to onViewClicked(View). unbind nulls every field, detaches those three listeners and clears
 * target, and throws if called again.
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

public class IntegralValidityPeriodActivity_ViewBinding<T extends IntegralValidityPeriodActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what makes a second unbind fail.
   */
  protected T target;

  private View ivBackView;

  /**
   * Like ivBackView, these hold the clickable views so unbind can detach their listeners after the
   * target fields are nulled.
   */
  private View tvGuideUseView;

  private View tvEmployedUserView;

  /**
   * Runs on the UI thread. Each lookup throws IllegalStateException, quoting its description
   * string, when an id is missing or has the wrong class. So any layout mismatch surfaces during
   * binding.
   */
  @UiThread
  public IntegralValidityPeriodActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Each listener passes p0, the clicked view, so the activity's switch can tell the three
    // sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.relTitle = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'relTitle'", RelativeLayout.class);
    target.tvTotalScore = Utils.findRequiredViewAsType(source, R.id.tv_total_score, "field 'tvTotalScore'", TextView.class);
    target.tvTotalScoreNum = Utils.findRequiredViewAsType(source, R.id.tv_total_score_num, "field 'tvTotalScoreNum'", TextView.class);
    target.tvGuideThisMonth = Utils.findRequiredViewAsType(source, R.id.tv_guide_this_month, "field 'tvGuideThisMonth'", TextView.class);
    target.tvMallToday = Utils.findRequiredViewAsType(source, R.id.tv_mall_today, "field 'tvMallToday'", TextView.class);
    target.linMyGuideCredit = Utils.findRequiredViewAsType(source, R.id.lin_my_guide_credit, "field 'linMyGuideCredit'", LinearLayout.class);
    target.tvGuide = Utils.findRequiredViewAsType(source, R.id.tv_guide, "field 'tvGuide'", TextView.class);
    target.tvZiying = Utils.findRequiredViewAsType(source, R.id.tv_ziying, "field 'tvZiying'", TextView.class);
    target.tvGuideTime = Utils.findRequiredViewAsType(source, R.id.tv_guide_time, "field 'tvGuideTime'", TextView.class);
    target.tvZiyingTime = Utils.findRequiredViewAsType(source, R.id.tv_ziying_time, "field 'tvZiyingTime'", TextView.class);
    // The view local is reused for each clickable id; its value is saved into a field before the
    // next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.tv_guide_use, "field 'tvGuideUse' and method 'onViewClicked'");
    target.tvGuideUse = Utils.castView(view, R.id.tv_guide_use, "field 'tvGuideUse'", TextView.class);
    tvGuideUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_employed_user, "field 'tvEmployedUser' and method 'onViewClicked'");
    target.tvEmployedUser = Utils.castView(view, R.id.tv_employed_user, "field 'tvEmployedUser'", TextView.class);
    tvEmployedUserView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap starts only one IntegrationMallActivity.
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
    // A repeated call throws here rather than calling setOnClickListener on fields that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.relTitle = null;
    target.tvTotalScore = null;
    target.tvTotalScoreNum = null;
    target.tvGuideThisMonth = null;
    target.tvMallToday = null;
    target.linMyGuideCredit = null;
    target.tvGuide = null;
    target.tvZiying = null;
    target.tvGuideTime = null;
    target.tvZiyingTime = null;
    target.tvGuideUse = null;
    target.tvEmployedUser = null;

    // Detaching each listener drops the anonymous classes' references to target, so these views no
    // longer keep the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvGuideUseView.setOnClickListener(null);
    tvGuideUseView = null;
    tvEmployedUserView.setOnClickListener(null);
    tvEmployedUserView = null;

    // Cleared last so the null check at the top catches any later call.
    this.target = null;
  }
}
