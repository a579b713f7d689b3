/*
 * Binds an O2oApplyActivity's back button, title and web view to its fields, and attaches a
 * debouncing listener only to the back button, which calls the no-argument target.onViewClicked().
 * unbind() nulls those three fields, detaches that listener and drops the target, and throws if
 * called again.
 */
package com.ixrador.laizhegou.ui.anew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;

public class O2oApplyActivity_ViewBinding<T extends O2oApplyActivity> implements Unbinder {
  protected T target;

  private View view2131231226;

  @UiThread
  public O2oApplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231226 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, so the activity's handler takes no argument, unlike
        // the user-info binding.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // mWebView gets no listener and no kept reference, so unbind() only nulls the field.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivBack = null;
    target.tvTitle = null;
    target.mWebView = null;

    view2131231226.setOnClickListener(null);
    view2131231226 = null;

    this.target = null;
  }
}
