/*
 * Looks up the views of a GuideOrderActivity layout by id, stores them in the activity's fields,
 * and sends clicks on seven of them to the activity's single onViewClicked(View) method. The
 * constructor does every lookup at once and fails fast on a missing or mistyped view. unbind
 * reverses every step: it nulls the activity's fields, detaches the click listeners and drops its
 * own references. The constructor needs a source view that already holds the activity's layout,
 * and unbind may succeed only once per instance.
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

/**
 * T lets a subclass of GuideOrderActivity reuse these bindings; only fields and the method
 * declared on GuideOrderActivity are touched.
 */
public class GuideOrderActivity_ViewBinding<T extends GuideOrderActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared, which unbind checks
   * before doing anything.
   */
  protected T target;

  /**
   * Each View field keeps one clickable view so unbind can remove its listener; the listeners
   * capture target, so leaving them attached would keep the activity reachable from its views.
   */
  private View ivBackView;
  private View relTitleView;
  private View relAllView;
  private View relDisPatchView;
  private View relReceiveView;
  private View relFinishView;
  private View tvFiltrateView;

  @UiThread
  public GuideOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View iv_back;
    // findRequiredView throws an IllegalStateException naming the field and method from this
    // description when the id is absent from source, so a layout missing any of these ids fails
    // here rather than later with a null field.
    iv_back = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws, again using the description, if
    // the layout has another widget type under this id.
    target.ivBack = Utils.castView(iv_back, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = iv_back;
    // Every listener in this constructor forwards to the same onViewClicked(View), so the activity
    // tells the seven clickable views apart by the view passed in. DebouncingOnClickListener drops
    // clicks that arrive before the previous one has been posted back, so a rapid double tap on
    // the back icon calls onViewClicked once.
    iv_back.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
              View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call, for views that need a
    // field but no listener.
    target.tvTitle =
            Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View rel_title;
    rel_title =
            Utils.findRequiredView(source, R.id.rel_title, "field 'relTitle' and method 'onViewClicked'");
    target.relTitle = Utils.castView(rel_title, R.id.rel_title, "field 'relTitle'", RelativeLayout.class);
    relTitleView = rel_title;
    rel_title.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
              View p0) {
        target.onViewClicked(p0);
      }
    });
    View rel_all;
    rel_all = Utils.findRequiredView(source, R.id.rel_all, "field 'relAll' and method 'onViewClicked'");
    target.relAll = Utils.castView(rel_all, R.id.rel_all, "field 'relAll'", RelativeLayout.class);
    relAllView = rel_all;
    rel_all.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
              View p0) {
        target.onViewClicked(p0);
      }
    });
    View rel_dispatch;
    rel_dispatch = Utils.findRequiredView(source, R.id.rel_dispatch, "field 'relDisPatch' and method 'onViewClicked'");
    target.relDisPatch = Utils.castView(rel_dispatch, R.id.rel_dispatch, "field 'relDisPatch'", RelativeLayout.class);
    relDisPatchView = rel_dispatch;
    rel_dispatch.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
              View p0) {
        target.onViewClicked(p0);
      }
    });
    View rel_receive;
    rel_receive = Utils.findRequiredView(source, R.id.rel_receive, "field 'relReceive' and method 'onViewClicked'");
    target.relReceive = Utils.castView(rel_receive, R.id.rel_receive, "field 'relReceive'", RelativeLayout.class);
    relReceiveView = rel_receive;
    rel_receive.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
              View p0) {
        target.onViewClicked(p0);
      }
    });
    View rel_finish;
    rel_finish = Utils.findRequiredView(source, R.id.rel_finish, "field 'relFinish' and method 'onViewClicked'");
    target.relFinish = Utils.castView(rel_finish, R.id.rel_finish, "field 'relFinish'", RelativeLayout.class);
    relFinishView = rel_finish;
    rel_finish.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
              View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager and the four text and icon pairs below are bound as fields only, with no listener,
    // so unbind has nothing to detach for them.
    target.viewPager =
            Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.ivAll =
            Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'ivAll'", ImageView.class);
    target.tvDispatch =
            Utils.findRequiredViewAsType(source, R.id.tv_dispatch, "field 'tvDispatch'", TextView.class);
    target.ivDispatch =
            Utils.findRequiredViewAsType(source, R.id.iv_dispatch, "field 'ivDispatch'", ImageView.class);
    target.tvReceive =
            Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'tvReceive'", TextView.class);
    target.ivReceive =
            Utils.findRequiredViewAsType(source, R.id.iv_receive, "field 'ivReceive'", ImageView.class);
    target.tvFinish =
            Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.ivFinish =
            Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    View tv_filtrate;
    tv_filtrate = Utils.findRequiredView(source, R.id.tv_filtrate, "field 'tvFiltrate' and method 'onViewClicked'");
    target.tvFiltrate = Utils.castView(tv_filtrate, R.id.tv_filtrate, "field 'tvFiltrate'", TextView.class);
    tvFiltrateView = tv_filtrate;
    tv_filtrate.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
              View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call lands here, because the first call sets this.target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the activity's fields first leaves it with no references into the detached view
    // tree.
    target.ivBack = null;
    target.tvTitle = null;
    target.relTitle = null;
    target.relAll = null;
    target.relDisPatch = null;
    target.relReceive = null;
    target.relFinish = null;
    target.viewPager = null;
    target.tvAll = null;
    target.ivAll = null;
    target.tvDispatch = null;
    target.ivDispatch = null;
    target.tvReceive = null;
    target.ivReceive = null;
    target.tvFinish = null;
    target.ivFinish = null;
    target.tvFiltrate = null;

    // Listener removal goes through the saved views rather than the activity's fields, which were
    // nulled just above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    relTitleView.setOnClickListener(null);
    relTitleView = null;
    relAllView.setOnClickListener(null);
    relAllView = null;
    relDisPatchView.setOnClickListener(null);
    relDisPatchView = null;
    relReceiveView.setOnClickListener(null);
    relReceiveView = null;
    relFinishView.setOnClickListener(null);
    relFinishView = null;
    tvFiltrateView.setOnClickListener(null);
    tvFiltrateView = null;

    // Set last, so the null check above passes only on a first call.
    this.target = null;
  }
}
