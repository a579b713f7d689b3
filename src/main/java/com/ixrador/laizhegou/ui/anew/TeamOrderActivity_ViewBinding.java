/*
 * Connects a TeamOrderActivity's view fields to views looked up by id under a root view, and sends
 * clicks on seven of those views to the activity's single onViewClicked method. The constructor
 * does all the lookups and listener wiring in one pass and must run on the UI thread. unbind
 * reverses it: it nulls the activity's fields, detaches every listener it set, and then marks
 * itself cleared. A second unbind throws, so each instance is unbound at most once.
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

public class TeamOrderActivity_ViewBinding<T extends TeamOrderActivity> implements Unbinder {
  /**
   * Holds the activity from construction until unbind; a null value here means the bindings are
   * already cleared.
   */
  protected T target;

  /**
   * These seven private fields keep only the views that got a click listener, including the filter
   * view that has no field on the activity. unbind uses them to detach listeners after the
   * activity's own fields are nulled.
   */
  private View view2131231226;

  private View view2131231749;

  private View view2131231708;

  private View view2131231718;

  private View view2131231740;

  private View view2131231722;

  private View view2131232064;

  @UiThread
  public TeamOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for every view that needs both a field and a listener: it is cast into
    // the field, stored for unbind, and given the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231226 = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself, so a
    // rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every wired view passes itself to the same method, so onViewClicked has to tell the
        // back, title, tab and filter clicks apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    // The title text only needs a field and no listener, so it is not kept in a private view
    // field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_title, "field 'relTitle' and method 'onViewClicked'");
    target.relTitle = Utils.castView(view, R.id.rel_title, "field 'relTitle'", RelativeLayout.class);
    view2131231749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_all, "field 'relAll' and method 'onViewClicked'");
    target.relAll = Utils.castView(view, R.id.rel_all, "field 'relAll'", RelativeLayout.class);
    view2131231708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_dispatch, "field 'relDisPatch' and method 'onViewClicked'");
    target.relDisPatch = Utils.castView(view, R.id.rel_dispatch, "field 'relDisPatch'", RelativeLayout.class);
    view2131231718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_receive, "field 'relReceive' and method 'onViewClicked'");
    target.relReceive = Utils.castView(view, R.id.rel_receive, "field 'relReceive'", RelativeLayout.class);
    view2131231740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_finish, "field 'relFinish' and method 'onViewClicked'");
    target.relFinish = Utils.castView(view, R.id.rel_finish, "field 'relFinish'", RelativeLayout.class);
    view2131231722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager, tab labels and tab icons are bound as fields only; clicks on a tab land on its
    // surrounding layout instead.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.ivAll = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'ivAll'", ImageView.class);
    target.tvDispatch = Utils.findRequiredViewAsType(source, R.id.tv_dispatch, "field 'tvDispatch'", TextView.class);
    target.ivDispatch = Utils.findRequiredViewAsType(source, R.id.iv_dispatch, "field 'ivDispatch'", ImageView.class);
    target.tvReceive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'tvReceive'", TextView.class);
    target.ivReceive = Utils.findRequiredViewAsType(source, R.id.iv_receive, "field 'ivReceive'", ImageView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    // The filter view is looked up only to attach a listener; this private field is the binding's
    // only reference to it.
    view = Utils.findRequiredView(source, R.id.tv_filtrate, "method 'onViewClicked'");
    view2131232064 = view;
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
    // Guards against a double unbind, because by then the target and the listener views have been
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields lets it drop its references to the views.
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

    // Clearing each listener also drops the anonymous listener, which holds a reference to the
    // activity.
    view2131231226.setOnClickListener(null);
    view2131231226 = null;
    view2131231749.setOnClickListener(null);
    view2131231749 = null;
    view2131231708.setOnClickListener(null);
    view2131231708 = null;
    view2131231718.setOnClickListener(null);
    view2131231718 = null;
    view2131231740.setOnClickListener(null);
    view2131231740 = null;
    view2131231722.setOnClickListener(null);
    view2131231722 = null;
    view2131232064.setOnClickListener(null);
    view2131232064 = null;

    // Done last, so the guard above rejects any later call.
    this.target = null;
  }
}
