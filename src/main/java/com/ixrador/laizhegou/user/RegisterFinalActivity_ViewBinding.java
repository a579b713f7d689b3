/*
 * Connects RegisterFinalActivity's annotated fields to its layout. The constructor finds each view
 * by id in source and assigns it to the target's package-visible field. A missing view or a view
 * of the wrong type makes the lookup fail, so the layout must contain every id listed. unbind
 * clears all the fields and works once per instance.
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

public class RegisterFinalActivity_ViewBinding<T extends RegisterFinalActivity> implements Unbinder {
	protected T target;

	@UiThread
	public RegisterFinalActivity_ViewBinding(T target, View source) {
		// The target is kept so that unbind can clear the same instance later.
		this.target = target;

		target.center_text = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'center_text'", TextView.class);
		target.right_img = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'right_img'", ImageView.class);
		target.left_img = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'left_img'", ImageView.class);
		target.et_input_mobile = Utils.findRequiredViewAsType(source, R.id.et_input_mobile, "field 'et_input_mobile'", TextView.class);
		target.et_input_nick_name = Utils.findRequiredViewAsType(source, R.id.et_input_nick_name, "field 'et_input_nick_name'", EditText.class);
		target.et_input_password = Utils.findRequiredViewAsType(source, R.id.et_input_password, "field 'et_input_password'", EditText.class);
		target.et_password_confirm = Utils.findRequiredViewAsType(source, R.id.et_password_confirm, "field 'et_password_confirm'", EditText.class);
		target.et_invitecode = Utils.findRequiredViewAsType(source, R.id.et_invitecode, "field 'et_invitecode'", EditText.class);
		target.tv_register_final_ok = Utils.findRequiredViewAsType(source, R.id.tv_register_final_ok, "field 'tv_register_final_ok'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind call throws, because target is set to null at the end of the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.center_text = null;
		target.right_img = null;
		target.left_img = null;
		target.et_input_mobile = null;
		target.et_input_nick_name = null;
		target.et_input_password = null;
		target.et_password_confirm = null;
		target.et_invitecode = null;
		target.tv_register_final_ok = null;

		// Dropping the reference marks this binding as cleared and lets the activity be collected.
		this.target = null;
	}
}
