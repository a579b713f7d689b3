/*
 * Binds a phone number to a third-party login. It reads the account details passed in the Intent,
 * sends an SMS code for the typed number and, on the login tap, submits both through
 * UserManager.loginOauth. The mobile field links the two taps: it records the number the code was
 * sent to, and the login step requires the box to still hold that number. A successful bind saves
 * the user and token and finishes with RESULT_OK, while the close icon finishes with
 * RESULT_CANCELED.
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

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.global.SaveLoginInfo;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.user.response.LoginOauthResponse;
import com.ixrador.laizhegou.utils.ToastUtils;
import com.ixrador.laizhegou.utils.verifycode.CaptchaUtils;
import com.ixrador.laizhegou.utils.verifycode.VerifyCodeManager;

public class AddPhoneActivity extends Activity {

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
    @BindView(R.id.et_invitecode)
    EditText et_invitecode;


    String name;
    String typeName;
    String iconUrl;
    String uid;
    String openid;
    private VerifyCodeManager codeManager;//获取验证码管理
    private CaptchaUtils captchaUtils;
    long send_code;//发送的验证码
    private String mobile;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_phone);
        ButterKnife.bind(this);
        initTitle();
        // name, typeName, iconUrl, uid and openid come from the caller's extras and are forwarded
        // unchanged to loginOauth; a missing extra becomes null.
        Intent intent=getIntent();
        captchaUtils = new CaptchaUtils(this);

        name=intent.getStringExtra("name");
        typeName=intent.getStringExtra("typeName");
        iconUrl=intent.getStringExtra("iconUrl");
        uid=intent.getStringExtra("uid");
        openid=intent.getStringExtra("openid");

        // The manager receives the number box and the send button; its getVerifyCode(1) result
        // below decides whether a send goes ahead.
        codeManager = new VerifyCodeManager(this,et_input_mobile,tv_get_verification_code);


        tv_get_verification_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A false result stops the send and mobile keeps its earlier value or null, so
                // login stays blocked for a newly typed number.
                if (!codeManager.getVerifyCode(1)) {  //手机号码不合法
                    return;
                }
                mobile = et_input_mobile.getText().toString();
                // mobile is captured here, at send time, and compared later with the box to catch
                // a number edited after the code was sent.
                captchaUtils.smsSend("", "", mobile, "oauth", codeManager);

            }
        });

        tv_login_fast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: a code sent to one number followed by editing the box to another makes
                // the strings differ and login stops; a null mobile means no code was requested
                // yet.
                if (mobile == null || !mobile.equals(et_input_mobile.getText().toString())) {
                    ToastUtils.showShort(AddPhoneActivity.this,"手机号与接收验证码的号码不一致，请重新获取验证码！");
                    return;
                }

                code = et_input_verification_code.getText().toString();
                // The typed code must be non-empty and equal the string stored under sms_code in
                // SpUtils; an empty entry is rejected even when the stored value is empty.
                if (code.isEmpty() || !code.equals(com.ixrador.laizhegou.utils.SpUtils.getString(AddPhoneActivity.this, "sms_code"))){
                    ToastUtils.showShort(AddPhoneActivity.this,"验证码错误，请检查！");
                    return;
                }
                //绑定手机号
                UserManager.getManager().loginOauth(typeName,name,iconUrl, mobile,openid,uid,et_invitecode.getText().toString(), new CirclesHttpCallBack<LoginOauthResponse>() {
                    @Override
                    public void onFail(String errorCode, String message) {
                        // A failed request only shows the returned message and the screen stays
                        // open for another try.
                        ToastUtils.showShort(AddPhoneActivity.this, message);
                    }

                    @Override
                    public void onSuccess(LoginOauthResponse response, String extra) {
                        // Only an oauth_status of "0" counts as bound; the user and token are
                        // saved before the result is set, and any other status shows a retry toast
                        // and keeps the screen open.
                        if("0".equals(response.getOauth_status())){
                            SaveLoginInfo.save(AddPhoneActivity.this, response.getUser());
                            SaveLoginInfo.saveToken(AddPhoneActivity.this, response.getUser_token());
                            setResult(RESULT_OK);
                            finish();
                        }else {
                            ToastUtils.showShort(AddPhoneActivity.this,"登录失败，请重试");
                        }


                    }
                });
            }
        });

    }

    /**
     * The back arrow is hidden with INVISIBLE so it keeps its space; the close icon on the right
     * is the title bar's exit and reports RESULT_CANCELED.
     */
    public void initTitle(){

        right_img.setVisibility(View.VISIBLE);
        right_img.setImageResource(R.drawable.close);
        left_img.setVisibility(View.INVISIBLE);
        center_text.setText("绑定手机号");
        right_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }
}
