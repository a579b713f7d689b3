/*
 * Assigns the AddPhoneActivity view fields from their layout ids and clears them again, following
 * the ButterKnife Unbinder contract. The constructor looks up each required view under source and
 * casts it to the field's type. unbind sets each of those fields, then the target reference, back
 * to null.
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

public class AddPhoneActivity_ViewBinding<T extends AddPhoneActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddPhoneActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // string names the field in that error.
    target.center_text = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'center_text'", TextView.class);
    target.right_img = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'right_img'", ImageView.class);
    target.left_img = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'left_img'", ImageView.class);
    target.et_input_mobile = Utils.findRequiredViewAsType(source, R.id.et_input_mobile, "field 'et_input_mobile'", EditText.class);
    target.et_input_verification_code = Utils.findRequiredViewAsType(source, R.id.et_input_verification_code, "field 'et_input_verification_code'", EditText.class);
    target.tv_get_verification_code = Utils.findRequiredViewAsType(source, R.id.tv_get_verification_code, "field 'tv_get_verification_code'", TextView.class);
    target.tv_login_fast = Utils.findRequiredViewAsType(source, R.id.tv_login_fast, "field 'tv_login_fast'", TextView.class);
    target.et_invitecode = Utils.findRequiredViewAsType(source, R.id.et_invitecode, "field 'et_invitecode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here rather than doing nothing, because target was cleared by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.center_text = null;
    target.right_img = null;
    target.left_img = null;
    target.et_input_mobile = null;
    target.et_input_verification_code = null;
    target.tv_get_verification_code = null;
    target.tv_login_fast = null;
    target.et_invitecode = null;

    // Clearing target last is what makes the check above fire on a repeated call.
    this.target = null;
  }
}
