/*
 * Validates an account typed into an EditText. The text is trimmed, checked for emptiness, then
 * matched against Regular.REGULAR_ACCOUNT, and a toast explains each rejection.
 */
package com.ixrador.commonlibrary.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.ixrador.commonlibrary.constance.Regular;
import com.ixrador.commonlibrary.ui.toast.CustomToast;

public class AccountInputPresenter {
	private Context context;
	private EditText account;
	
	public AccountInputPresenter(Context context) {
		this.context = context;
	}
	
	public void setEtAccount(EditText account) {
		this.account = account;
	}
	
	/**
	 * An empty input returns false with the empty-account toast before the pattern is tried. Any
	 * other non-matching input shows the format toast. setEtAccount must have been called first.
	 */
	public boolean isAccountOk() {
		String account = getAccount();
		if (TextUtils.isEmpty(account)) {
			CustomToast.showToast(context, "账号不能为空");
			return false;
		}
		boolean matches = Regular.REGULAR_ACCOUNT.matcher(account).matches();
		if (!matches) {
			CustomToast.showToast(context, "账号只能包含字母、数字和下划线并且长度在3~12位之间");
		}
		return matches;
	}
	
	public String getAccount() {
		return account.getText().toString().trim();
	}
}
