/*
 * Drives a button that requests an email verification code. ready attaches a click handler that
 * validates the email, disables the button, starts a 60-second countdown shown on the button, and
 * sends the subclass's request. When the countdown finishes, the button is re-enabled with its
 * notice text and the background from getBackgroundResID. stop cancels the countdown.
 */
package com.ixrador.commonlibrary.presenter;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.ixrador.commonlibrary.net.okhttp.Result;
import com.ixrador.commonlibrary.util.StringUtil;

public abstract class GetEmailVerCodePresenter extends BaseHttpPresenter implements BaseHttpPresenter.IRequest {
	private TextView mBtnVerCode;
	private EmailInputPresenter mEmailInputPresenter;
	private OnGetEmailVerCodeSuccessListener mGetEmailVerCodeListener;
	/**
	 * Runs for 60 000 ms with 1 000 ms ticks. The label uses integer division, so 42 500 ms left
	 * shows 42 followed by the seconds suffix.
	 */
	private CountDownTimer mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
		
		@Override
		public void onTick(long millisUntilFinished) {
			mBtnVerCode.setText(millisUntilFinished / 1000 + "秒");
		}
		
		@Override
		public void onFinish() {
			setBtnEnabled(true);
			mCountDownTimer.cancel();
		}
	};
	/**
	 * Field initializers run before the constructor body, so the constructor's empty check sees
	 * this value and replaces an empty notice with the default label.
	 */
	private String BTN_VER_CODE_TEXT = getEmailCodeNotice();
	
	public abstract String getEmailCodeNotice();
	public abstract int getBackgroundResID(boolean isEnabled);
	
	public GetEmailVerCodePresenter(Context context) {
		super(context, null);
		if (StringUtil.isEmpty(BTN_VER_CODE_TEXT)) {
			BTN_VER_CODE_TEXT = "验证码";
		}
	}
	
	public void setBtnVerCode(TextView btnVerCode) {
		this.mBtnVerCode = btnVerCode;
	}
	
	public void setEmailInputPresenter(EmailInputPresenter emailInputPresenter) {
		this.mEmailInputPresenter = emailInputPresenter;
	}
	
	public void setGetEmailVerCodeListener(OnGetEmailVerCodeSuccessListener getEmailVerCodeSuccessListener) {
		mGetEmailVerCodeListener = getEmailVerCodeSuccessListener;
	}

	/**
	 * Does nothing unless both the button and the email presenter are already set, so the setters
	 * must be called first.
	 */
	public void ready() {
		if (mBtnVerCode == null || mEmailInputPresenter == null) {
			return;
		} else {
			mBtnVerCode.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getVerCode();
				}
			});
		}
	}
	
	private void getVerCode() {
		if (!mEmailInputPresenter.isEmailOk()) {
			return;
		}
		getVerCode(mEmailInputPresenter.getEmail());
	}
	
	private void getVerCode(String email) {
		// Disabling the button before the request blocks repeat taps until the countdown ends. The
		// countdown runs however the request turns out.
		setBtnEnabled(false);
		mCountDownTimer.start();
		requestGetEmailVerCode();
	}
	
	private void setBtnEnabled(boolean isEnabled) {
		mBtnVerCode.setText(isEnabled ? BTN_VER_CODE_TEXT : "");
		mBtnVerCode.setEnabled(isEnabled);
		mBtnVerCode.setBackgroundResource(getBackgroundResID(isEnabled));
	}
	
	private void requestGetEmailVerCode() {
		sendRequest(getRequestURL(), getRequestParams());
	}

	@Override
	public void onRequestSuccessful(Result result) {
		onGetEmailVerCodeResponse(result);
	}
	
	private void onGetEmailVerCodeResponse(Result response) {
		// Fires for every result the base class treats as successful; the result itself is not
		// passed on.
		if (mGetEmailVerCodeListener != null) {
			mGetEmailVerCodeListener.onGetEmailVerCodeSuccess();
		}
	}
	
	public void stop() {
		// Without this, the timer keeps ticking and keeps writing to the button.
		mCountDownTimer.cancel();
	}
	
	public static interface OnGetEmailVerCodeSuccessListener {
		public void onGetEmailVerCodeSuccess();
	}
	
	
}
