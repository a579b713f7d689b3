/*
 * Binds NewLoginActivity's views and clicks. The constructor finds each view by id in source,
 * casts it into the matching target field, and gives each clickable view a
 * DebouncingOnClickListener that calls target.onViewClicked. The ten clickable views are also kept
 * in private fields so that unbind can detach their listeners, while the two EditText fields get
 * no listener. unbind clears every target field, removes the listeners and drops target, so a
 * second call throws IllegalStateException.
 */
package com.ixrador.laizhegou.ui.anew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;

public class NewLoginActivity_ViewBinding<T extends NewLoginActivity> implements Unbinder {
  /**
   * This is the activity being bound. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Private references to the clickable views are held only so that unbind can remove their click
   * listeners later.
   */
  private View ivBackView;

  private View tvRegistView;

  private View ivNumberDelView;

  private View cbPasswordShowView;

  private View tvLoginView;

  private View tvForgetPasswordView;

  private View tvLoginFastView;

  private View ivWeixinView;

  private View ivTaoView;

  private View tv_agreementView;

  /**
   * findRequiredView throws if the id is missing from source. The description string names the
   * field and method for that error, so a layout without one of these ids fails at bind time
   * rather than at first use.
   */
  @UiThread
  public NewLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // the current one, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist, "field 'tvRegist' and method 'onViewClicked'");
    target.tvRegist = Utils.castView(view, R.id.tv_regist, "field 'tvRegist'", TextView.class);
    tvRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text fields need no click handler, so they are looked up and cast in one call and no
    // extra view reference is kept.
    target.etLoginNumber = Utils.findRequiredViewAsType(source, R.id.et_login_number, "field 'etLoginNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_number_del, "field 'ivNumberDel' and method 'onViewClicked'");
    target.ivNumberDel = Utils.castView(view, R.id.iv_number_del, "field 'ivNumberDel'", ImageView.class);
    ivNumberDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etLoginPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cb_password_show, "field 'cbPasswordShow' and method 'onViewClicked'");
    // The check box also gets a click listener even though onViewClicked does nothing for it. Its
    // checked-change listener in NewLoginActivity is separate and still toggles masking.
    target.cbPasswordShow = Utils.castView(view, R.id.cb_password_show, "field 'cbPasswordShow'", CheckBox.class);
    cbPasswordShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_fast, "field 'tvLoginFast' and method 'onViewClicked'");
    target.tvLoginFast = Utils.castView(view, R.id.tv_login_fast, "field 'tvLoginFast'", TextView.class);
    tvLoginFastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weixin, "field 'ivWeixin' and method 'onViewClicked'");
    target.ivWeixin = Utils.castView(view, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
    ivWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tao, "field 'ivTao' and method 'onViewClicked'");
    target.ivTao = Utils.castView(view, R.id.iv_tao, "field 'ivTao'", ImageView.class);
    ivTaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tv_agreement' and method 'onViewClicked'");
    target.tv_agreement = Utils.castView(view, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    tv_agreementView = view;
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
    // A second unbind finds target already null and throws instead of dereferencing the cleared
    // view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvRegist = null;
    target.etLoginNumber = null;
    target.ivNumberDel = null;
    target.etLoginPassword = null;
    target.cbPasswordShow = null;
    target.tvLogin = null;
    target.tvForgetPassword = null;
    target.tvLoginFast = null;
    target.ivWeixin = null;
    target.ivTao = null;
    target.tv_agreement = null;

    // Removing each click listener drops the view's reference to the listener, which captured
    // target, so the views no longer keep the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRegistView.setOnClickListener(null);
    tvRegistView = null;
    ivNumberDelView.setOnClickListener(null);
    ivNumberDelView = null;
    cbPasswordShowView.setOnClickListener(null);
    cbPasswordShowView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
    tvLoginFastView.setOnClickListener(null);
    tvLoginFastView = null;
    ivWeixinView.setOnClickListener(null);
    ivWeixinView = null;
    ivTaoView.setOnClickListener(null);
    ivTaoView = null;
    tv_agreementView.setOnClickListener(null);
    tv_agreementView = null;

    // target is cleared last, and this null marks the binding as released.
    this.target = null;
  }
}
