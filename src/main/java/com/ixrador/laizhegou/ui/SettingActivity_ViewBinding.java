/*
 * Connects SettingActivity's view fields to its layout. The constructor finds each view by id in
 * the source view, checks its type, and assigns it. The back button field is bound to
 * R.id.left_img, a different id from its field name. unbind nulls every field and the target
 * reference, and a second call throws IllegalStateException.
 */
package com.ixrador.laizhegou.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The third argument names the field in the lookup's error message when the id is missing or
    // the view has the wrong type.
    target.iv_set_back = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'iv_set_back'", ImageView.class);
    target.iv_open_close = Utils.findRequiredViewAsType(source, R.id.iv_open_close, "field 'iv_open_close'", ImageView.class);
    target.tv_quit_login = Utils.findRequiredViewAsType(source, R.id.tv_quit_login, "field 'tv_quit_login'", TextView.class);
    target.tv_app_version = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tv_app_version'", TextView.class);
    target.tv_clean_flush = Utils.findRequiredViewAsType(source, R.id.tv_clean_flush, "field 'tv_clean_flush'", TextView.class);
    target.tv_share_app = Utils.findRequiredViewAsType(source, R.id.tv_share_app, "field 'tv_share_app'", TextView.class);
    target.tv_help_center = Utils.findRequiredViewAsType(source, R.id.tv_help_center, "field 'tv_help_center'", TextView.class);
    target.tv_pull_set = Utils.findRequiredViewAsType(source, R.id.tv_pull_set, "field 'tv_pull_set'", TextView.class);
    target.layout_clean_flush = Utils.findRequiredViewAsType(source, R.id.layout_clean_flush, "field 'layout_clean_flush'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so calling unbind twice fails rather
    // than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_set_back = null;
    target.iv_open_close = null;
    target.tv_quit_login = null;
    target.tv_app_version = null;
    target.tv_clean_flush = null;
    target.tv_share_app = null;
    target.tv_help_center = null;
    target.tv_pull_set = null;
    target.layout_clean_flush = null;

    // Clearing the target lets the null check above detect any repeated unbind.
    this.target = null;
  }
}
