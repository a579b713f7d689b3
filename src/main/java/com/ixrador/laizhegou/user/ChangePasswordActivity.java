/*
 * Changes the login password for the stored mobile number after an SMS check. onCreate hides the
 * mobile input and its divider, takes the number from SpUtils, and wires the code button to
 * CaptchaUtils.smsSend with the "reset" type. commit compares the typed code with the "sms_code"
 * value in SpUtils and requires the new password twice, non-empty and equal, before calling
 * UserManager.reset. The screen closes only on success, and initTitle puts a close icon on the
 * right.
 */
package com.ixrador.laizhegou.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.user.response.ResetResponse;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.ToastUtils;
import com.ixrador.laizhegou.utils.verifycode.CaptchaUtils;
import com.ixrador.laizhegou.utils.verifycode.VerifyCodeManager;

public class ChangePasswordActivity extends Activity {

    @BindView(R.id.center_text)
    TextView center_text;
    @BindView(R.id.right_img)
    ImageView right_img;
    @BindView(R.id.left_img)
    ImageView left_img;
    @BindView(R.id.et_input_mobile)
    EditText et_input_mobile;
    @BindView(R.id.tv_get_verification_code)
    TextView tv_get_verification_code;
    @BindView(R.id.et_input_verification_code)
    EditText et_input_verification_code;
    @BindView(R.id.et_input_password)
    EditText et_input_password;
    @BindView(R.id.et_confirm_password)
    EditText et_confirm_password;
    @BindView(R.id.tv_find_password_ok)
    TextView tv_find_password_ok;
    @BindView(R.id.view_input_mobile)
    View view_input_mobile;

    private CaptchaUtils captchaUtils;
    private VerifyCodeManager codeManager;
    private String mobile;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        ButterKnife.bind(this);
        initTitle();
        captchaUtils = new CaptchaUtils(this);
        // The activity_find_password layout also carries a mobile input, and hiding it with its
        // divider leaves only the code and password fields, since the number comes from SpUtils.
        et_input_mobile.setVisibility(View.GONE);
        view_input_mobile.setVisibility(View.GONE);

        mobile = SpUtils.getString(App.getApp(), "mobile");

        codeManager = new VerifyCodeManager(this, mobile, tv_get_verification_code);
        tv_get_verification_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // uid and token are passed empty, and the type is "reset".
                captchaUtils.smsSend("", "", mobile, "reset", codeManager);
            }
        });
        tv_find_password_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();

            }
        });
    }

    //校验验证码并提交新密码
    public void commit() {
        code = et_input_verification_code.getText().toString().trim();
        String new_password = et_input_password.getText().toString().trim();
        String confirm_password = et_confirm_password.getText().toString().trim();
        String saveCode = SpUtils.getString(App.getApp(), "sms_code");
        // An empty entry is rejected before the comparison with the code stored under "sms_code".
        if (code.isEmpty() || !saveCode.equals(code)) {
            ToastUtils.showLong(App.getApp(), "验证码不正确或已经失效，请重新获取！");
            return;
        }
        // Both values are trimmed first, so "abc" and "abc " pass, while "abc" and "abd" fail.
        if (new_password.isEmpty() || confirm_password.isEmpty() || !new_password.equals(confirm_password)) {
            ToastUtils.showLong(App.getApp(), "密码不能为空或两次输入密码不一致,请检查！");
            return;
        }

        // Both password copies are sent; on failure nothing is shown and the screen stays open.
        UserManager.getManager().reset(mobile, code, new_password, confirm_password, new CirclesHttpCallBack<ResetResponse>() {
            @Override
            public void onSuccess(ResetResponse t, String msg) {

                ToastUtils.showLong(App.getApp(), "密码修改成功！");
                finish();

            }

            @Override
            public void onFail(String errorCode, String msg) {
            }

        });
    }

    public void initTitle() {
        right_img.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the left slot's space in the title bar while hiding its
        // icon.
        left_img.setVisibility(View.INVISIBLE);
        right_img.setImageResource(R.drawable.close);
        center_text.setText("修改登录密码");
        right_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
