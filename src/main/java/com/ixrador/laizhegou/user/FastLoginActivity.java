/*
 * Logs a user in with a mobile number and an SMS code. Unlike the other screens, VerifyCodeManager
 * receives the mobile EditText itself. The code button first asks it, through getVerifyCode(1),
 * whether to go ahead, then reads the typed number and calls smsSend with type "login". The login
 * button sends the typed mobile and code to UserManager.login as a "fast" login. On success
 * SaveLoginInfo stores the user and token, RESULT_OK is returned to the caller and the screen
 * closes.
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

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.global.SaveLoginInfo;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.user.bean.UserInfoBean;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.verifycode.CaptchaUtils;
import com.ixrador.laizhegou.utils.verifycode.VerifyCodeManager;

public class FastLoginActivity extends Activity {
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
    @BindView(R.id.tv_login_fast)
    TextView tv_login_fast;


    private CaptchaUtils captchaUtils;
    private VerifyCodeManager codeManager;
    private String mobile;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_login);
        ButterKnife.bind(this);

        initTitle();
        captchaUtils = new CaptchaUtils(this);
        // Passing the EditText lets the manager work with the number as typed instead of a saved
        // value.
        codeManager = new VerifyCodeManager(this, et_input_mobile, tv_get_verification_code);
        tv_get_verification_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When getVerifyCode(1) returns false, no SMS is requested and mobile keeps its
                // previous value.
                if (!codeManager.getVerifyCode(1))
                    return;
                mobile = et_input_mobile.getText().toString();
                captchaUtils.smsSend("", "", mobile, "login", codeManager);
            }
        });
        tv_login_fast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are read without trim, so surrounding spaces are sent as typed.
                mobile = et_input_mobile.getText().toString();
                code = et_input_verification_code.getText().toString();
                UserManager.getManager().login("", "", "fast", mobile, code, new CirclesHttpCallBack<UserInfoBean>() {
                    @Override
                    public void onFail(String errorCode, String msg) {
                        // On failure only the "flag_1" preference is set to false, and no message
                        // is shown.
                        SpUtils.putBoolean(FastLoginActivity.this, "flag_1", false);
                    }

                    @Override
                    public void onSuccess(UserInfoBean t, String msg) {
                        SaveLoginInfo.save(FastLoginActivity.this, t.getUser());
                        SaveLoginInfo.saveToken(FastLoginActivity.this, t.getUser_token());
                        // A caller waiting for a result gets RESULT_OK only here; closing through
                        // the close icon finishes without setResult, which yields RESULT_CANCELED.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }
        });
    }

    public void initTitle() {
        right_img.setVisibility(View.VISIBLE);
        right_img.setImageResource(R.drawable.close);
        left_img.setVisibility(View.INVISIBLE);
        center_text.setText("快速登录");

        right_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
