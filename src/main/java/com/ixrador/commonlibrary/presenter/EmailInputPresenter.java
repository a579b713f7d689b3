/*
 * Validates an email typed into an EditText against Regular.REGULAR_EMAIL after trimming, showing
 * a format toast on mismatch. Empty input gets no separate message and passes or fails by the
 * pattern alone.
 */
package com.ixrador.commonlibrary.presenter;

import android.content.Context;
import android.widget.EditText;

import com.ixrador.commonlibrary.constance.Regular;
import com.ixrador.commonlibrary.ui.toast.CustomToast;

public class EmailInputPresenter {
	private Context context;
	private EditText mEtEmail;
	
	public EmailInputPresenter(Context context) {
		this.context = context;
	}
	
	public void setEtEmail(EditText etEmail) {
		this.mEtEmail = etEmail;
	}
	
	public boolean isEmailOk() {
		boolean matches = Regular.REGULAR_EMAIL.matcher(getEmail()).matches();
		if (!matches) {
			CustomToast.showToast(context, "邮箱格式不正确，请重新输入");
		}
		return matches;
	}
	
	/**
	 * Requires setEtEmail to have been called first.
	 */
	public String getEmail() {
		return mEtEmail.getText().toString().trim();
	}
}
