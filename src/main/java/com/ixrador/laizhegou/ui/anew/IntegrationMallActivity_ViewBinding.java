/*
 * Binds 20 views of an IntegrationMallActivity layout into the activity's fields and gives five of
 * them click listeners that forward the clicked view to the activity's onViewClicked. The
 * constructor does all lookups and listener setup at once. unbind later clears the same fields and
 * listeners. The target field and the five saved click views are the state shared between the two
 * steps. Calling unbind a second time fails because target is then null.
 */
package com.ixrador.laizhegou.ui.anew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * T lets the same binder serve IntegrationMallActivity or a subclass, and the fields it writes are
 * reached directly on target.
 */
public class IntegrationMallActivity_ViewBinding<T extends IntegrationMallActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to mark the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * Each of these five fields holds one view that got a click listener, kept only so unbind can
   * detach that listener again.
   */
  private View view2131231226;

  private View view2131231498;

  private View view2131231461;

  private View view2131231562;

  private View view2131231450;

  /**
   * Must run after the layout is inflated into source; a missing id or a view of the wrong class
   * stops binding with an exception whose message names the field in the quoted description.
   */
  @UiThread
  public IntegrationMallActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Click-bound views are looked up and cast in two steps, because the raw view is needed both
    // for the typed field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231226 = view;
    // All five listeners call the same onViewClicked with the clicked view, so the activity tells
    // them apart by id. The debouncing base class filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling use the combined lookup-and-cast helper, which checks the class
    // and fails in the same way.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.relTitle = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'relTitle'", RelativeLayout.class);
    target.tvStoreRecommend = Utils.findRequiredViewAsType(source, R.id.tv_store_recommend, "field 'tvStoreRecommend'", TextView.class);
    target.ivScreenListDown = Utils.findRequiredViewAsType(source, R.id.iv_screen_list_down, "field 'ivScreenListDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linstore_recommend_on, "field 'linstoreRecommendOn' and method 'onViewClicked'");
    target.linstoreRecommendOn = Utils.castView(view, R.id.linstore_recommend_on, "field 'linstoreRecommendOn'", LinearLayout.class);
    view2131231498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStoreVolume = Utils.findRequiredViewAsType(source, R.id.tv_store_volume, "field 'tvStoreVolume'", TextView.class);
    target.ivStoreVolume = Utils.findRequiredViewAsType(source, R.id.iv_store_volume, "field 'ivStoreVolume'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_store_volume_on, "field 'linStoreVolumeOn' and method 'onViewClicked'");
    target.linStoreVolumeOn = Utils.castView(view, R.id.lin_store_volume_on, "field 'linStoreVolumeOn'", LinearLayout.class);
    view2131231461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStoreAfter = Utils.findRequiredViewAsType(source, R.id.tv_store_after, "field 'tvStoreAfter'", TextView.class);
    target.ivStoreAfter = Utils.findRequiredViewAsType(source, R.id.iv_store_after, "field 'ivStoreAfter'", ImageView.class);
    target.ivStoreListUp = Utils.findRequiredViewAsType(source, R.id.iv_store_list_up, "field 'ivStoreListUp'", ImageView.class);
    target.ivStoreListDown = Utils.findRequiredViewAsType(source, R.id.iv_store_list_down, "field 'ivStoreListDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_store_after_on, "field 'llStoreAfterOn' and method 'onViewClicked'");
    target.llStoreAfterOn = Utils.castView(view, R.id.ll_store_after_on, "field 'llStoreAfterOn'", LinearLayout.class);
    view2131231562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivOtherDesc = Utils.findRequiredViewAsType(source, R.id.iv_other_desc, "field 'ivOtherDesc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_other_desc_on, "field 'linOtherDescOn' and method 'onViewClicked'");
    target.linOtherDescOn = Utils.castView(view, R.id.lin_other_desc_on, "field 'linOtherDescOn'", LinearLayout.class);
    view2131231450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHeadDesc = Utils.findRequiredViewAsType(source, R.id.ll_head_desc, "field 'llHeadDesc'", LinearLayout.class);
    target.linNoData = Utils.findRequiredViewAsType(source, R.id.lin_no_data, "field 'linNoData'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read once into a local, so the check and all the field writes below use the same reference.
    T target = this.target;
    // A second unbind, or one after a failed constructor, throws here instead of touching views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views after teardown.
    target.ivBack = null;
    target.tvTitle = null;
    target.relTitle = null;
    target.tvStoreRecommend = null;
    target.ivScreenListDown = null;
    target.linstoreRecommendOn = null;
    target.tvStoreVolume = null;
    target.ivStoreVolume = null;
    target.linStoreVolumeOn = null;
    target.tvStoreAfter = null;
    target.ivStoreAfter = null;
    target.ivStoreListUp = null;
    target.ivStoreListDown = null;
    target.llStoreAfterOn = null;
    target.ivOtherDesc = null;
    target.linOtherDescOn = null;
    target.llHeadDesc = null;
    target.linNoData = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // The anonymous listeners hold target; removing them from the views breaks the path from each
    // view back to the activity.
    view2131231226.setOnClickListener(null);
    view2131231226 = null;
    view2131231498.setOnClickListener(null);
    view2131231498 = null;
    view2131231461.setOnClickListener(null);
    view2131231461 = null;
    view2131231562.setOnClickListener(null);
    view2131231562 = null;
    view2131231450.setOnClickListener(null);
    view2131231450 = null;

    // Cleared last, so any later call hits the check above.
    this.target = null;
  }
}
