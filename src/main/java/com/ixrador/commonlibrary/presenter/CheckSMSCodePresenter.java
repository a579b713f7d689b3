/*
 * Checks an SMS verification code with the server. checkSMSCode validates the phone number through
 * the shared PhoneNumberInputPresenter and checks that the code field is not empty, then sends the
 * subclass's URL and parameters. A "0000" result reaches the success listener; other outcomes show
 * a toast. Both setters must be called before checking.
 */
package com.ixrador.commonlibrary.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.ixrador.commonlibrary.net.okhttp.Result;
import com.ixrador.commonlibrary.ui.toast.CustomToast;

/**
 * 说明：验证验证码预设器
 */
public abstract class CheckSMSCodePresenter extends BaseHttpPresenter implements BaseHttpPresenter.IRequest {
	private EditText mEtVerCode;
	private PhoneNumberInputPresenter mPhoneNumberInputPresenter;
	private OnCheckSMSCodeSuccessListener mCheckSMSCodeListener;
	
	
	public CheckSMSCodePresenter(Context context) {
		super(context, null);
	}

	public void setEtVerCode(EditText etVerCode) {
		this.mEtVerCode = etVerCode;
	}
	
	public void setPhoneNumberInputPresenter(PhoneNumberInputPresenter phoneNumberInputPresenter) {
		this.mPhoneNumberInputPresenter = phoneNumberInputPresenter;
	}
	
	public void checkSMSCode(OnCheckSMSCodeSuccessListener checkSMSCodeListener) {
		if (!mPhoneNumberInputPresenter.isPhoneNumberOk()) {
			return;
		}
		if (isVerCodeEmpty()) {
			return;
		}
		// Stored only after both checks pass, so rejected input keeps any earlier listener.
		this.mCheckSMSCodeListener = checkSMSCodeListener;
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
	 * Re-checks the status even though the base class routes only "0000" here. A null result gives
	 * a generic failure toast, and any other status shows the server message.
	 */
	private void onCheckVerCodeResponse(Result response) {
		if (response == null) {
			CustomToast.showToast(context, "验证码验证失败");
		} else if (!response.getStatus().equals("0000")) {
			CustomToast.showToast(context, response.getrMessage());
		} else {
			if (mCheckSMSCodeListener != null) {
				mCheckSMSCodeListener.onCheckSMSCodeSuccess();
			}
		}
	}
	
	public interface OnCheckSMSCodeSuccessListener {
		void onCheckSMSCodeSuccess();
	}
	
	
}
