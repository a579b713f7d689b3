/*
 * Assigns the five AgentApplyActivity view fields from the inflated layout and nulls them in
 * unbind, following the ButterKnife Unbinder contract.
 */
package com.ixrador.laizhegou.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;

public class AgentApplyActivity_ViewBinding<T extends AgentApplyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AgentApplyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view has another type, so the layout must
    // contain all five views, the web view included.
    target.left_img = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'left_img'", ImageView.class);
    target.center_text = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'center_text'", TextView.class);
    target.tv_agent_apply = Utils.findRequiredViewAsType(source, R.id.tv_agent_apply, "field 'tv_agent_apply'", TextView.class);
    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
    target.iv_agent_top = Utils.findRequiredViewAsType(source, R.id.iv_agent_top, "field 'iv_agent_top'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.left_img = null;
    target.center_text = null;
    target.tv_agent_apply = null;
    // Only the field is cleared; nothing here calls destroy on the WebView.
    target.web_view = null;
    target.iv_agent_top = null;

    this.target = null;
  }
}
