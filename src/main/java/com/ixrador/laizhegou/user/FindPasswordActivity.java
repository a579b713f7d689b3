/*
 * Lets a user reset a forgotten password by phone number. A tap on the get-code view asks the
 * verification helpers to validate the number and send an SMS. A tap on the confirm view runs
 * commit, which checks the typed code against the value stored under sms_code before calling
 * UserManager's reset. View fields are filled by ButterKnife.bind in onCreate through the matching
 * view binding class, so every handler relies on that binding having run first.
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
import com.ixrador.laizhegou.utils.verifycode.RegexUtils;
import com.ixrador.laizhegou.utils.verifycode.VerifyCodeManager;

public class FindPasswordActivity extends Activity {
    @BindView(R.id.et_input_mobile)
    EditText et_input_mobile;
    /**
     * 请输入验证码
     */
    @BindView(R.id.et_input_verification_code)
    EditText et_input_verification_code;
    /**
     * 获取手机验证码
     */
    @BindView(R.id.tv_get_verification_code)
    TextView tv_get_verification_code;
    @BindView(R.id.et_input_password)
    EditText et_input_password;
    @BindView(R.id.et_confirm_password)
    EditText et_confirm_password;
    /**
     * 确认
     */
    @BindView(R.id.tv_find_password_ok)
    TextView tv_find_password_ok;
    @BindView(R.id.center_text)
    TextView center_text;
    @BindView(R.id.left_img)
    ImageView left_img;
    @BindView(R.id.right_img)
    ImageView right_img;
    //手机号
    private String mobile;
    //验证码
    private String code;
    /**
     * Both helpers are created once in onCreate, and the code manager is handed along to each
     * smsSend call.
     */
    private CaptchaUtils captchaUtils;
    private VerifyCodeManager codeManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        // Must follow setContentView so the bound views exist, and must precede initTitle and the
        // VerifyCodeManager constructor, which both read the bound fields.
        ButterKnife.bind(this);
        initTitle();
        captchaUtils = new CaptchaUtils(this);

        codeManager = new VerifyCodeManager(this, et_input_mobile, tv_get_verification_code);
        tv_get_verification_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取控件的值,校验号码合法性
                if (!codeManager.getVerifyCode(1)) {
                    return;
                }
                mobile = et_input_mobile.getText().toString();
                //发送短信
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

    public void commit() {
        String mobil = et_input_mobile.getText().toString().trim();
        String cod = et_input_verification_code.getText().toString().trim();
        String newPassword = et_input_password.getText().toString().trim();
        String confirmPasword = et_confirm_password.getText().toString().trim();
        // The typed code must equal the string stored under sms_code. The checks below run in
        // order, stop at the first failure and show one toast for it.
        String savedCode=SpUtils.getString(App.getApp(),"sms_code");
        // Example: a number RegexUtils rejects shows only the format toast, even if the code and
        // passwords are also wrong.
        if (!RegexUtils.checkMobile(mobil)) {
            ToastUtils.showLong(App.getApp(), "手机号码格式不正确，请填写正确手机号码！");
        } else if (cod.isEmpty() || !savedCode.equals(cod)) {
            ToastUtils.showLong(App.getApp(), "验证码不正确或已经失效，请重新获取！");
        } else if (newPassword.isEmpty() || confirmPasword.isEmpty() || !newPassword.equals(confirmPasword)) {
            ToastUtils.showLong(App.getApp(), "密码不能为空或两次输入密码不一致,请检查！");
        } else {
            // Reached only once all three checks pass. Both the new and confirm passwords are
            // sent, though they are already known to match.
            UserManager.getManager().reset(mobil, cod, newPassword, confirmPasword, new CirclesHttpCallBack<ResetResponse>() {
                @Override
                public void onSuccess(ResetResponse response, String message) {
                    ToastUtils.showLong(App.getApp(), response.getMsg());
                    // On success the server's msg is shown and the screen closes. A failure leaves
                    // the screen open and shows nothing.
                    FindPasswordActivity.this.finish();
                }

                @Override
                public void onFail(String code, String message) {

                }
            });

        }
    }

    /**
     * Sets up the title bar: the right image becomes a close button that finishes the activity,
     * and the left image is hidden but keeps its layout space.
     */
    public void initTitle(){
        right_img.setVisibility(View.VISIBLE);
        left_img.setVisibility(View.INVISIBLE);
        right_img.setImageResource(R.drawable.close);
        center_text.setText("忘记密码");
        right_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FindPasswordActivity.this.finish();
            }
        });
    }
}
