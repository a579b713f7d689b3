/*
 * Runs the first step of registration. The user enters a mobile number, requests an SMS code, and
 * moves on to RegisterFinalActivity with that number once the typed code matches the one stored
 * under "sms_code" in SpUtils. CaptchaUtils sends the code, VerifyCodeManager decides whether a
 * request may go out, and CheckEditForButton reports when both fields hold text. onDestroy blanks
 * the stored code, so a later screen does not find it.
 */
package com.ixrador.laizhegou.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.EditTextChangeListener;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.HttpActivity;
import com.ixrador.laizhegou.user.response.LaunchResponse;
import com.ixrador.laizhegou.utils.CheckEditForButton;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.ToastUtils;
import com.ixrador.laizhegou.utils.verifycode.CaptchaUtils;
import com.ixrador.laizhegou.utils.verifycode.RegexUtils;
import com.ixrador.laizhegou.utils.verifycode.VerifyCodeManager;

public class RegisterActivity extends Activity {

    @BindView(R.id.center_text)
    TextView center_text;
    @BindView(R.id.right_img)
    ImageView right_img;
    @BindView(R.id.left_img)
    ImageView left_img;
    @BindView(R.id.et_input_mobile)
    EditText et_input_mobile;
    @BindView(R.id.et_input_verification_code)
    EditText et_input_verification_code;
    @BindView(R.id.tv_get_verification_code)
    TextView tv_get_verification_code;
    @BindView(R.id.tv_register_ok)
    TextView tv_register_ok;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;

    private String mobile;
    private CaptchaUtils captchaUtils;
    /**
     * Read from SpUtils when the user confirms, not kept from the send call, so it holds whatever
     * the send step last stored.
     */
    private String responseCode;
    private VerifyCodeManager codeManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initTitle();
        captchaUtils = new CaptchaUtils(this);
        codeManager = new VerifyCodeManager(this, et_input_mobile, tv_get_verification_code);

        // allHasContent(true) means both inputs hold text. The listener switches the confirm
        // button between the red and dark backgrounds.
        CheckEditForButton checkEditForButton = new CheckEditForButton(tv_register_ok);
        checkEditForButton.addEditText(et_input_mobile, et_input_verification_code);
        checkEditForButton.setListener(new EditTextChangeListener() {
            @Override
            public void allHasContent(boolean flag) {
                if (flag) {
                    tv_register_ok.setBackgroundResource(R.drawable.bg_button_red);
                } else {
                    tv_register_ok.setBackgroundResource(R.drawable.bg_button_light_black);
                }
            }
        });

        tv_get_verification_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When getVerifyCode(1) returns false, no SMS is sent. Otherwise the untrimmed
                // number is passed with the "register" scene.
                if (!codeManager.getVerifyCode(1)) return;
                mobile = et_input_mobile.getText().toString();
                captchaUtils.smsSend("", "", mobile, "register", codeManager);
            }
        });

        tv_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement URL comes from the cached launch settings and opens in
                // HttpActivity under a fixed title.
                LaunchResponse launchResponse = UserManager.getManager().getLaunchResponse();
                startActivity(new Intent().putExtra("title", "用户协议").
                        putExtra("url", launchResponse.getUser_protocol()).
                        setClass(RegisterActivity.this, HttpActivity.class));
            }
        });

        tv_register_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobile = et_input_mobile.getText().toString().trim();
                String inputVerificationCode = et_input_verification_code.getText().toString().trim();
                responseCode = SpUtils.getString(App.getApp(), "sms_code");

                // The number format is checked first. Then the stored code must be non-empty and
                // equal to the trimmed input, so an empty stored code, as left by onDestroy,
                // always fails.
                if (!RegexUtils.checkMobile(mobile)) {
                    ToastUtils.showShort(App.getApp(), "请输入正确格式的手机号码！");
                    return;
                } else {
                    if (null != responseCode && !responseCode.isEmpty() && responseCode.equals(inputVerificationCode)) {
                        Intent intent = new Intent(RegisterActivity.this, RegisterFinalActivity.class);
                        intent.putExtra("mobile", mobile);
                        startActivity(intent);
                        // finish removes this step, so pressing back on the next screen does not
                        // return here.
                        finish();
                    } else {
                        ToastUtils.showShort(App.getApp(), "验证码不正确或已经失效，请重新获取！");
                        return;
                    }
                }
            }
        });
    }

    /**
     * Shows a close icon on the right that finishes the activity. The left icon is hidden but
     * keeps its space, since INVISIBLE still takes part in layout.
     */
    public void initTitle() {
        right_img.setVisibility(View.VISIBLE);
        left_img.setVisibility(View.INVISIBLE);
        right_img.setImageResource(R.drawable.close);
        center_text.setText("注册");
        right_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Blanking the key rather than removing it makes the non-empty check in the confirm
        // handler reject an old code.
        SpUtils.putString(App.getApp(), "sms_code", "");
    }
}
