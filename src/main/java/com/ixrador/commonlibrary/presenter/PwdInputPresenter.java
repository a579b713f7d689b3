/*
 * Validates a password typed into one EditText and, optionally, a confirmation typed into a
 * second; both are attached with setEtPwd before isPwdOk is called. isPwdOk applies its rules in
 * order (not empty, then length, then match), stops at the first that fails, shows that rule's
 * toast and returns false.
 */
package com.ixrador.commonlibrary.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.ixrador.commonlibrary.ui.toast.CustomToast;

/**
 * description:   输入密码的Presenter
 */

public class PwdInputPresenter {
    private Context context;
    private EditText mEtPwd;// 第一次输入密码
    private EditText mEtPwdConfirm;//第二次输入密码

    public PwdInputPresenter(Context context) {
        this.context = context;
    }

    /**
     * @param mEtPwd        第一次输入密码
     * @param mEtPwdConfirm 第二次输入密码，可不传，不传则表示不需要二次确认
     */
    public void setEtPwd(EditText mEtPwd, EditText mEtPwdConfirm) {
        this.mEtPwd = mEtPwd;
        this.mEtPwdConfirm = mEtPwdConfirm;
    }

    public boolean isPwdOk() {
        String pwd = getPwd();
        if (TextUtils.isEmpty(pwd)) {
            CustomToast.showToast(context, "密码不能为空");
            return false;
        }

        // Both limits are inclusive and apply to the trimmed text: 5 characters fails, 6 and 16
        // pass, 17 fails.
        if (pwd.length() < 6 || pwd.length() > 16) {
            CustomToast.showToast(context, "密码长度必须在6~16位之间");
            return false;
        }

        // A null confirmation field means single-entry mode, so the match check is skipped and
        // getPwdConfirm must not be called.
        if (mEtPwdConfirm == null) return true;

        // The comparison uses the trimmed values, so "abcdef" and " abcdef " count as the same
        // password.
        if (!pwd.equals(getPwdConfirm())) {
            CustomToast.showToast(context, "两次输入密码不一致，请重新输入");
            return false;
        }
        return true;
    }

    public String getPwd() {
        return mEtPwd.getText().toString().trim();
    }

    public String getPwdConfirm() {
        return mEtPwdConfirm.getText().toString().trim();
    }
}
