package com.ixrador.laizhegou.utils.verifycode;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.utils.ToastUtils;

/**
 * The "get code" button of a form: checks the phone number before a code is asked for and,
 * once one is sent, counts down before the button can be used again.
 */
public class VerifyCodeManager {
    /**
     * getVerifyCode type that checks the phone number.
     */
    private static final int TYPE_PHONE = 1;
    private static final long COUNT_DOWN_MILLIS = 60 * 1000L;

    private final Activity activity;
    private final EditText phoneEdit;
    private final String mobile;
    private final TextView getCodeView;
    private CountDownTimer timer;

    /**
     * The number is read from phoneEdit each time.
     */
    public VerifyCodeManager(Activity activity, EditText phoneEdit, TextView getCodeView) {
        this.activity = activity;
        this.phoneEdit = phoneEdit;
        this.mobile = null;
        this.getCodeView = getCodeView;
    }

    /**
     * For a number already known (the logged-in user's).
     */
    public VerifyCodeManager(Activity activity, String mobile, TextView getCodeView) {
        this.activity = activity;
        this.phoneEdit = null;
        this.mobile = mobile;
        this.getCodeView = getCodeView;
    }

    /**
     * Whether a code may be asked for now: false while the countdown runs, and for TYPE_PHONE
     * also when the number is empty or not a mobile number (with a toast saying so).
     */
    public boolean getVerifyCode(int type) {
        if (timer != null) {
            return false;
        }
        if (type == TYPE_PHONE) {
            String phone = getMobile();
            if (phone.isEmpty()) {
                ToastUtils.showShort(App.getApp(), "请输入手机号码");
                return false;
            }
            if (!RegexUtils.checkMobile(phone)) {
                ToastUtils.showShort(App.getApp(), "请输入正确格式的手机号码！");
                return false;
            }
        }
        return true;
    }

    String getMobile() {
        if (phoneEdit != null) {
            return phoneEdit.getText().toString().trim();
        }
        return mobile == null ? "" : mobile.trim();
    }

    /**
     * Called when a code was sent: the button shows the seconds left and is disabled until they
     * run out.
     */
    void startCountDown() {
        if (timer != null) {
            timer.cancel();
        }
        final CharSequence text = getCodeView.getText();
        getCodeView.setEnabled(false);
        timer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (activity.isFinishing()) {
                    cancel();
                    timer = null;
                    return;
                }
                getCodeView.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                timer = null;
                getCodeView.setEnabled(true);
                getCodeView.setText(text);
            }
        };
        timer.start();
    }
}
