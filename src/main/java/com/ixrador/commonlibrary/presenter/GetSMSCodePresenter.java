/*
 * Drives a button that requests an SMS verification code. ready attaches a click handler that
 * validates the phone number, disables the button, starts a 60-second countdown shown on the
 * button, and sends the subclass's request. When the countdown finishes, the button returns to its
 * notice text and enabled background. stop cancels the countdown.
 */
package com.ixrador.commonlibrary.presenter;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.ixrador.commonlibrary.net.okhttp.Result;
import com.ixrador.commonlibrary.util.StringUtil;

/**
 * 说明：获取验证码预设器
 */
public abstract class GetSMSCodePresenter extends BaseHttpPresenter implements BaseHttpPresenter.IRequest {
	private TextView mBtnSMSCode;
	private PhoneNumberInputPresenter mPhoneNumberInputPresenter;
	private OnGetSMSCodeSuccessListener mGetSMSCodeListener;
	/**
	 * Runs for 60 000 ms with 1 000 ms ticks. Integer division means 42 500 ms left shows 42
	 * followed by the seconds suffix.
	 */
	private CountDownTimer mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
		
		@Override
		public void onTick(long millisUntilFinished) {
			mBtnSMSCode.setText(millisUntilFinished / 1000 + "秒");
		}
		
		@Override
		public void onFinish() {
			setBtnEnabled(true);
			mCountDownTimer.cancel();
		}
	};
	/**
	 * Initialized before the constructor body runs, so the constructor can replace an empty notice
	 * with the default label.
	 */
	private String BTN_VER_CODE_TEXT = getSMSCodeNotice();
	
	public abstract String getSMSCodeNotice();
	public abstract int getBackgroundResID(boolean isEnabled);
	
	public GetSMSCodePresenter(Context context) {
		super(context, null);
		if (StringUtil.isEmpty(BTN_VER_CODE_TEXT)) {
			BTN_VER_CODE_TEXT = "验证码";
		}
	}
	
	public void setBtnSMSCode(TextView btnSMSCode) {
		this.mBtnSMSCode = btnSMSCode;
	}
	
	public void setPhoneNumberInputPresenter(PhoneNumberInputPresenter phoneNumberInputPresenter) {
		this.mPhoneNumberInputPresenter = phoneNumberInputPresenter;
	}
	
	public void setGetSMSCodeListener(OnGetSMSCodeSuccessListener getSMSCodeSuccessListener) {
		mGetSMSCodeListener = getSMSCodeSuccessListener;
	}

	/**
	 * Attaches the click handler only when both the button and the phone presenter are set.
	 */
	public void ready() {
		if (mBtnSMSCode == null || mPhoneNumberInputPresenter == null) {
			return;
		} else {
				mBtnSMSCode.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getSMSCode();
				}
			});
		}
	}
	
	private void getSMSCode() {
		if (!mPhoneNumberInputPresenter.isPhoneNumberOk()) {
			return;
		}
		// Disabling the button first blocks repeat taps for the full countdown, whatever the
		// request's result.
		setBtnEnabled(false);
		mCountDownTimer.start();
		requestGetSMSCode();
	}
	
	private void setBtnEnabled(boolean isEnabled) {
		mBtnSMSCode.setText(isEnabled ? BTN_VER_CODE_TEXT : "");
		mBtnSMSCode.setEnabled(isEnabled);
		mBtnSMSCode.setBackgroundResource(getBackgroundResID(isEnabled));
	}
	
	private void requestGetSMSCode() {
		sendRequest(getRequestURL(), getRequestParams());
	}

	@Override
	public void onRequestSuccessful(Result result) {
		onGetSMSCodeResponse(result);
	}
	
	private void onGetSMSCodeResponse(Result response) {
		if (mGetSMSCodeListener != null) {
			// Unlike the email variant, the Result is handed to the listener.
			mGetSMSCodeListener.onGetSMSCodeSuccess(response);
		}
	}
	
	public void stop() {
		// Stops the countdown so it no longer updates the button.
		mCountDownTimer.cancel();
	}
	
	public static interface OnGetSMSCodeSuccessListener {
		public void onGetSMSCodeSuccess(Result response);
	}
	
	
}
