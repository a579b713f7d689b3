/*
 * Checks an email verification code with the server. checkEmailVerCode validates the email through
 * the shared EmailInputPresenter and checks that the code field is not empty, then sends the
 * subclass's URL and parameters. A "0000" result reaches the success listener; other outcomes show
 * a toast. setEtVerCode and setEmailInputPresenter must be called before checking.
 */
package com.ixrador.commonlibrary.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.ixrador.commonlibrary.net.okhttp.Result;
import com.ixrador.commonlibrary.ui.toast.CustomToast;

public abstract class CheckEmailVerCodePresenter extends BaseHttpPresenter implements BaseHttpPresenter.IRequest {
	private EditText mEtVerCode;
	private EmailInputPresenter mEmailInputPresenter;
	private OnCheckEmailVerCodeSuccessListener mCheckEmailVerCodeListener;
	
	
	public CheckEmailVerCodePresenter(Context context) {
		super(context, null);
	}

	public void setEtVerCode(EditText etVerCode) {
		this.mEtVerCode = etVerCode;
	}
	
	public void setEmailInputPresenter(EmailInputPresenter emailInputPresenter) {
		this.mEmailInputPresenter = emailInputPresenter;
	}
	
	public void checkEmailVerCode(OnCheckEmailVerCodeSuccessListener checkEmailVerCodeSuccessListener) {
		if (!mEmailInputPresenter.isEmailOk()) {
			return;
		}
		if (isVerCodeEmpty()) {
			return;
		}
		// The listener is stored only after both checks pass, so rejected input leaves any earlier
		// listener in place.
		this.mCheckEmailVerCodeListener = checkEmailVerCodeSuccessListener;
		requestCheckVerCode();
	}
	
	private boolean isVerCodeEmpty() {
		boolean empty = TextUtils.isEmpty(getInputVerCode());
		if (empty) {
			CustomToast.showToast(context, "请填写验证码");
		}
		return empty;
	}
	
	private String getInputVerCode() {
		return mEtVerCode.getText().toString().trim();
	}
	
	private void requestCheckVerCode() {
		sendRequest(getRequestURL(), getRequestParams());
	}

	@Override
	public void onRequestSuccessful(Result result) {
		onCheckVerCodeResponse(result);
	}
	
	/**
	 * The base class dispatches here only for status "0000", but the status is checked again here.
	 * A null result toasts a generic failure, and any other status toasts the server message.
	 */
	private void onCheckVerCodeResponse(Result response) {
		if (response == null) {
			CustomToast.showToast(context, "验证码验证失败");
		} else if (!response.getStatus().equals("0000")) {
			CustomToast.showToast(context, response.getrMessage());
		} else {
			if (mCheckEmailVerCodeListener != null) {
				mCheckEmailVerCodeListener.onCheckEmailVerCodeSuccess();
			}
		}
	}
	
	public static interface OnCheckEmailVerCodeSuccessListener {
		public void onCheckEmailVerCodeSuccess();
	}
	
	
}
