/*
 * Wires the authorization screen's views to fields of TaobaoAuthorizaActivity and routes its two
 * buttons to onViewClicked. The constructor looks up each required view in source and keeps the
 * two clickable views in its own fields so their listeners can be removed later. unbind nulls the
 * target's fields and detaches both listeners. It may run only once; a second call throws.
 */
package com.ixrador.laizhegou.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;

public class TaobaoAuthorizaActivity_ViewBinding<T extends TaobaoAuthorizaActivity> implements Unbinder {
  protected T target;

  /**
   * This is kept apart from target.webViewBack because unbind nulls the target's fields before it
   * detaches the listeners.
   */
  private View webViewBackView;

  private View btnOperationView;

  @UiThread
  public TaobaoAuthorizaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, since a missing id breaks both.
    view = Utils.findRequiredView(source, R.id.web_view_back, "field 'webViewBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and fails with the field name in the
    // message otherwise.
    target.webViewBack = Utils.castView(view, R.id.web_view_back, "field 'webViewBack'", ImageView.class);
    webViewBackView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a quick double tap does not
    // call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it, and the listener holds the
        // activity until unbind removes it.
        target.onViewClicked(p0);
      }
    });
    target.titleBarRoot = Utils.findRequiredViewAsType(source, R.id.title_bar_root, "field 'titleBarRoot'", TextView.class);
    target.rlTopBar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'rlTopBar'", RelativeLayout.class);
    target.ivAuthorization = Utils.findRequiredViewAsType(source, R.id.iv_authorization, "field 'ivAuthorization'", ImageView.class);
    target.rlAuthorizing = Utils.findRequiredViewAsType(source, R.id.rl_authorizing, "field 'rlAuthorizing'", RelativeLayout.class);
    target.tvAuthorization = Utils.findRequiredViewAsType(source, R.id.tv_authorization, "field 'tvAuthorization'", TextView.class);
    target.tvAuthorizationFail = Utils.findRequiredViewAsType(source, R.id.tv_authorization_fail, "field 'tvAuthorizationFail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_operation, "field 'btnOperation' and method 'onViewClicked'");
    target.btnOperation = Utils.castView(view, R.id.btn_operation, "field 'btnOperation'", TextView.class);
    btnOperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.firstCircle = Utils.findRequiredViewAsType(source, R.id.first_circle, "field 'firstCircle'", ImageView.class);
    target.secondCircle = Utils.findRequiredViewAsType(source, R.id.second_circle, "field 'secondCircle'", ImageView.class);
    target.thirdCircle = Utils.findRequiredViewAsType(source, R.id.third_circle, "field 'thirdCircle'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy taken above lets the fields below still be nulled after the field is cleared
    // this early.
    this.target = null;

    target.webViewBack = null;
    target.titleBarRoot = null;
    target.rlTopBar = null;
    target.ivAuthorization = null;
    target.rlAuthorizing = null;
    target.tvAuthorization = null;
    target.tvAuthorizationFail = null;
    target.btnOperation = null;
    target.firstCircle = null;
    target.secondCircle = null;
    target.thirdCircle = null;

    // Removing the listeners drops the anonymous classes that still reference the activity.
    webViewBackView.setOnClickListener(null);
    webViewBackView = null;
    btnOperationView.setOnClickListener(null);
    btnOperationView = null;
  }
}
