/*
 * Binds AgentApplyFragment's three annotated view fields to views in the given root, and clears
 * them again on unbind. Utils.findRequiredViewAsType throws if a view id is absent or of another
 * type, using the field description in its message.
 */
package com.ixrador.laizhegou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;

@SuppressWarnings("unchecked")
public class AgentApplyFragment_ViewBinding<T extends AgentApplyFragment> implements Unbinder {
  /**
   * Kept so unbind can reach the same fragment; it is set to null once unbinding is done.
   */
  protected T target;

  @UiThread
  public AgentApplyFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_agent_apply = Utils.findRequiredViewAsType(source, R.id.tv_agent_apply, "field 'tv_agent_apply'", TextView.class);
    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
    target.iv_agent_top = Utils.findRequiredViewAsType(source, R.id.iv_agent_top, "field 'iv_agent_top'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks bindings that were already cleared, so a second unbind fails loudly
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_agent_apply = null;
    target.web_view = null;
    target.iv_agent_top = null;

    this.target = null;
  }
}
