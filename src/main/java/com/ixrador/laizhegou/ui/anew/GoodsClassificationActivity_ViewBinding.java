/*
 * Connects GoodsClassificationActivity's fields to the views of the inflated layout. Taps on five
 * of them, the back icon and four header rows, go to the activity's onViewClicked with the tapped
 * view. The constructor looks up each id in source, fails on a missing id or a wrong view type,
 * and keeps each clickable view in its own field. unbind sets all thirty view fields on the target
 * to null, removes the five click listeners and drops target, so it can run only once. The views
 * whose names end in "Top" are only looked up; this binding gives none of them a click handler.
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
import com.ixrador.laizhegou.utils.widgets.JudgeNestedScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds GoodsClassificationActivity's views and click handlers from the inflated `source`; unbind
 * releases them.
 */
public class GoodsClassificationActivity_ViewBinding<T extends GoodsClassificationActivity> implements Unbinder {
  /**
   * The activity whose fields are written. unbind sets it to null, and a second unbind detects
   * that null.
   */
  protected T target;

  /**
   * Views that get listeners are kept so unbind can detach those listeners.
   */
  private View ivBackView;

  private View linstoreRecommendOnView;

  private View linStoreVolumeOnView;

  private View llStoreAfterOnView;

  private View linOtherDescOnView;

  @UiThread
  public GoodsClassificationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view: it is found first, then cast into the
    // field, stored and given its listener.
    View view;
    // findRequiredView throws if iv_back is missing. The description names both the field and the
    // handler method, so the error message shows which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so a layout change to another widget
    // type fails here.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops taps that arrive before its posted re-enable runs on the
    // main thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, so one handler can tell the five clickable views apart by
        // id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivScreenListDown = Utils.findRequiredViewAsType(source, R.id.iv_screen_list_down, "field 'ivScreenListDown'", ImageView.class);
    target.tvStoreRecommend = Utils.findRequiredViewAsType(source, R.id.tv_store_recommend, "field 'tvStoreRecommend'", TextView.class);
    // Same steps as the back icon: required lookup, cast to LinearLayout, keep the view for
    // unbind, then a debounced listener to onViewClicked.
    view = Utils.findRequiredView(source, R.id.linstore_recommend_on, "field 'linstoreRecommendOn' and method 'onViewClicked'");
    target.linstoreRecommendOn = Utils.castView(view, R.id.linstore_recommend_on, "field 'linstoreRecommendOn'", LinearLayout.class);
    linstoreRecommendOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivStoreVolume = Utils.findRequiredViewAsType(source, R.id.iv_store_volume, "field 'ivStoreVolume'", ImageView.class);
    target.tvStoreVolume = Utils.findRequiredViewAsType(source, R.id.tv_store_volume, "field 'tvStoreVolume'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_store_volume_on, "field 'linStoreVolumeOn' and method 'onViewClicked'");
    target.linStoreVolumeOn = Utils.castView(view, R.id.lin_store_volume_on, "field 'linStoreVolumeOn'", LinearLayout.class);
    linStoreVolumeOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivStoreListUp = Utils.findRequiredViewAsType(source, R.id.iv_store_list_up, "field 'ivStoreListUp'", ImageView.class);
    target.ivStoreListDown = Utils.findRequiredViewAsType(source, R.id.iv_store_list_down, "field 'ivStoreListDown'", ImageView.class);
    target.tvStoreAfter = Utils.findRequiredViewAsType(source, R.id.tv_store_after, "field 'tvStoreAfter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_store_after_on, "field 'llStoreAfterOn' and method 'onViewClicked'");
    target.llStoreAfterOn = Utils.castView(view, R.id.ll_store_after_on, "field 'llStoreAfterOn'", LinearLayout.class);
    llStoreAfterOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivStoreAfter = Utils.findRequiredViewAsType(source, R.id.iv_store_after, "field 'ivStoreAfter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_other_desc_on, "field 'linOtherDescOn' and method 'onViewClicked'");
    target.linOtherDescOn = Utils.castView(view, R.id.lin_other_desc_on, "field 'linOtherDescOn'", LinearLayout.class);
    linOtherDescOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining lookups are plain typed fields with no listener; a missing id still throws
    // here.
    target.ivOtherDesc = Utils.findRequiredViewAsType(source, R.id.iv_other_desc, "field 'ivOtherDesc'", ImageView.class);
    target.ivScreenListDownTop = Utils.findRequiredViewAsType(source, R.id.iv_screen_list_down_top, "field 'ivScreenListDownTop'", ImageView.class);
    target.tvStoreRecommendTop = Utils.findRequiredViewAsType(source, R.id.tv_store_recommend_top, "field 'tvStoreRecommendTop'", TextView.class);
    target.llHeadDescTop = Utils.findRequiredViewAsType(source, R.id.ll_head_desc_top, "field 'llHeadDescTop'", LinearLayout.class);
    target.llStoreAfterTop = Utils.findRequiredViewAsType(source, R.id.ll_store_after_top, "field 'llStoreAfterTop'", LinearLayout.class);
    target.llHeadDesc = Utils.findRequiredViewAsType(source, R.id.ll_head_desc, "field 'llHeadDesc'", LinearLayout.class);
    target.ivIndexTop = Utils.findRequiredViewAsType(source, R.id.iv_index_top, "field 'ivIndexTop'", ImageView.class);
    target.ivStoreListUpTop = Utils.findRequiredViewAsType(source, R.id.iv_store_list_up_top, "field 'ivStoreListUpTop'", ImageView.class);
    target.ivStoreListDownTop = Utils.findRequiredViewAsType(source, R.id.iv_store_list_down_top, "field 'ivStoreListDownTop'", ImageView.class);
    target.tvStoreVolumeTop = Utils.findRequiredViewAsType(source, R.id.tv_store_volume_top, "field 'tvStoreVolumeTop'", TextView.class);
    target.tvStoreAfterTop = Utils.findRequiredViewAsType(source, R.id.tv_store_after_top, "field 'tvStoreAfterTop'", TextView.class);
    target.ivOtherDescTop = Utils.findRequiredViewAsType(source, R.id.iv_other_desc_top, "field 'ivOtherDescTop'", ImageView.class);
    target.relTitle = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'relTitle'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // Bound as its own JudgeNestedScrollView type, so the layout must use that class at this id or
    // castView throws.
    target.judgenestedScrollView = Utils.findRequiredViewAsType(source, R.id.judgenestedScrollView, "field 'judgenestedScrollView'", JudgeNestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field is reset, so the activity keeps no view references after unbind; code that
    // reads them afterwards gets null.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivScreenListDown = null;
    target.tvStoreRecommend = null;
    target.linstoreRecommendOn = null;
    target.ivStoreVolume = null;
    target.tvStoreVolume = null;
    target.linStoreVolumeOn = null;
    target.ivStoreListUp = null;
    target.ivStoreListDown = null;
    target.tvStoreAfter = null;
    target.llStoreAfterOn = null;
    target.ivStoreAfter = null;
    target.linOtherDescOn = null;
    target.ivOtherDesc = null;
    target.ivScreenListDownTop = null;
    target.tvStoreRecommendTop = null;
    target.llHeadDescTop = null;
    target.llStoreAfterTop = null;
    target.llHeadDesc = null;
    target.ivIndexTop = null;
    target.ivStoreListUpTop = null;
    target.ivStoreListDownTop = null;
    target.tvStoreVolumeTop = null;
    target.tvStoreAfterTop = null;
    target.ivOtherDescTop = null;
    target.relTitle = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.judgenestedScrollView = null;

    // Each listener captures target, so removing it from the view stops the views from keeping the
    // activity reachable. The stored view field is then dropped as well.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    linstoreRecommendOnView.setOnClickListener(null);
    linstoreRecommendOnView = null;
    linStoreVolumeOnView.setOnClickListener(null);
    linStoreVolumeOnView = null;
    llStoreAfterOnView.setOnClickListener(null);
    llStoreAfterOnView = null;
    linOtherDescOnView.setOnClickListener(null);
    linOtherDescOnView = null;

    // Cleared last, because the null check at the top of unbind relies on it.
    this.target = null;
  }
}
