/*
 * Connects PosterActivity's four annotated view fields to views in a layout and clears them again.
 * The constructor looks each one up by id in source; unbind sets them to null and drops the
 * target, and a second unbind throws IllegalStateException.
 */
package com.ixrador.laizhegou.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;

public class PosterActivity_ViewBinding<T extends PosterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PosterActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // goes into that error message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_poster_rule = Utils.findRequiredViewAsType(source, R.id.tv_poster_rule, "field 'tv_poster_rule'", TextView.class);
    target.tv_share_poster = Utils.findRequiredViewAsType(source, R.id.tv_share_poster, "field 'tv_share_poster'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.iv_back = null;
    target.tv_poster_rule = null;
    target.tv_share_poster = null;

    this.target = null;
  }
}
