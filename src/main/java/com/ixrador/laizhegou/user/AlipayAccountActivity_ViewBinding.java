/*
 * Ties the account screen's six annotated view fields to views found under a root view, and
 * releases them on unbind. The constructor stores the activity as target and resolves each id with
 * Utils.findRequiredViewAsType, which fails if a view is missing or of another class. unbind nulls
 * the same fields and then the target.
 */
package com.ixrador.laizhegou.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;

public class AlipayAccountActivity_ViewBinding<T extends AlipayAccountActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AlipayAccountActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'iv_back'", ImageView.class);
    target.et_input_name = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'et_input_name'", EditText.class);
    target.et_alipay_account = Utils.findRequiredViewAsType(source, R.id.et_alipay_account, "field 'et_alipay_account'", EditText.class);
    target.et_account_code = Utils.findRequiredViewAsType(source, R.id.et_account_code, "field 'et_account_code'", EditText.class);
    target.tv_get_code = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    target.tv_done = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tv_done'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.et_input_name = null;
    target.et_alipay_account = null;
    target.et_account_code = null;
    target.tv_get_code = null;
    target.tv_done = null;

    this.target = null;
  }
}
