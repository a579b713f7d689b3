/*
 * Binds LoginActivity's sixteen annotated view fields to views under a root view, and releases
 * them again. The constructor resolves each id with findRequiredViewAsType, which throws and names
 * the field when a view is missing or has the wrong class. A layout lacking any of these ids
 * therefore fails at bind time rather than in a click handler. unbind nulls the stored target
 * first and then each field, so a second call finds target null and throws IllegalStateException.
 */
package com.ixrador.laizhegou.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Set only between construction and unbind; null means the bindings were already cleared.
   */
  protected T target;

  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.et_loginUser = Utils.findRequiredViewAsType(source, R.id.et_loginUser, "field 'et_loginUser'", EditText.class);
    target.et_loginPwd = Utils.findRequiredViewAsType(source, R.id.et_loginPwd, "field 'et_loginPwd'", EditText.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
    target.free_register = Utils.findRequiredViewAsType(source, R.id.free_register, "field 'free_register'", TextView.class);
    target.tv_forget_password = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tv_forget_password'", TextView.class);
    target.tv_login_fast = Utils.findRequiredViewAsType(source, R.id.tv_login_fast, "field 'tv_login_fast'", TextView.class);
    target.wechat_login = Utils.findRequiredViewAsType(source, R.id.wechat_login, "field 'wechat_login'", LinearLayout.class);
    target.login_failed = Utils.findRequiredViewAsType(source, R.id.login_failed, "field 'login_failed'", TextView.class);
    // The two arrow images and the two login rows bound here are toggled against each other by the
    // activity's click handlers.
    target.iv_down = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'iv_down'", ImageView.class);
    target.iv_up = Utils.findRequiredViewAsType(source, R.id.iv_up, "field 'iv_up'", ImageView.class);
    target.line_layout_login_1 = Utils.findRequiredViewAsType(source, R.id.line_layout_login_1, "field 'line_layout_login_1'", LinearLayout.class);
    target.line_layout_login_2 = Utils.findRequiredViewAsType(source, R.id.line_layout_login_2, "field 'line_layout_login_2'", LinearLayout.class);
    // The third-party login views are bound like the rest, so each one must exist in the layout
    // even when that login is not offered.
    target.qq_login = Utils.findRequiredViewAsType(source, R.id.qq_login, "field 'qq_login'", TextView.class);
    target.taobao_login = Utils.findRequiredViewAsType(source, R.id.taobao_login, "field 'taobao_login'", TextView.class);
    target.use_help = Utils.findRequiredViewAsType(source, R.id.use_help, "field 'use_help'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, so the activity holds no view references
    // after unbinding.
    target.iv_close = null;
    target.et_loginUser = null;
    target.et_loginPwd = null;
    target.btn_login = null;
    target.free_register = null;
    target.tv_forget_password = null;
    target.tv_login_fast = null;
    target.wechat_login = null;
    target.login_failed = null;
    target.iv_down = null;
    target.iv_up = null;
    target.line_layout_login_1 = null;
    target.line_layout_login_2 = null;
    target.qq_login = null;
    target.taobao_login = null;
    target.use_help = null;
  }
}
