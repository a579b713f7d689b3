/*
 * Validates a phone number typed into an EditText that the caller attaches with setEtPhoneNumber,
 * which must happen before any check or read. isPhoneNumberOk reads the trimmed text and shows a
 * toast and returns false if it is empty or fails Regular.REGULAR_PHONE_NUMBER; otherwise it
 * returns true.
 */
package com.ixrador.commonlibrary.presenter;

import android.content.Context;
import android.widget.EditText;

import com.ixrador.commonlibrary.constance.Regular;
import com.ixrador.commonlibrary.ui.toast.CustomToast;
import com.ixrador.commonlibrary.util.StringUtil;

/**
 * Description: 输入手机号的presenter
 */
public class PhoneNumberInputPresenter {
    private Context context;
    private EditText mEtPhoneNumber;

    public PhoneNumberInputPresenter(Context context) {
        this.context = context;
    }

    public void setEtPhoneNumber(EditText mEtPhoneNumber) {
        this.mEtPhoneNumber = mEtPhoneNumber;
    }


    public boolean isPhoneNumberOk() {
        if (StringUtil.isEmpty(getPhoneNumber())) {
            CustomToast.showToast(context, "请输入手机号码");
            return false;
        }

        boolean resultMatch = Regular.REGULAR_PHONE_NUMBER.matcher(getPhoneNumber()).matches();
        if (!resultMatch) {
            CustomToast.showToast(context, "手机号码格式不正确，请重新输入");
            return false;
        }
        return true;
    }

    /**
     * Leading and trailing spaces are dropped both for validation and for callers reading the
     * result.
     */
    public String getPhoneNumber() {
        return mEtPhoneNumber.getText().toString().trim();
    }
}
