/*
 * Lets a signed-in user replace their phone number by reusing the registration layout, which
 * initTitle retitles. The get-code button asks CaptchaUtils to send an SMS for the typed number,
 * gated by VerifyCodeManager. On confirm, the typed code is checked against the "sms_code" value
 * in SpUtils before UserManager.editUserInfo sends the new number. The uid and token read from
 * SpUtils in onCreate go to both the SMS request and the edit call. A successful edit closes the
 * screen, and onDestroy blanks the stored code.
 */
package com.ixrador.laizhegou.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.EditTextChangeListener;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.user.UserManager;
import com.ixrador.laizhegou.utils.CheckEditForButton;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.ToastUtils;
import com.ixrador.laizhegou.utils.verifycode.CaptchaUtils;
import com.ixrador.laizhegou.utils.verifycode.RegexUtils;
import com.ixrador.laizhegou.utils.verifycode.VerifyCodeManager;

public class ChangePhoneActivity extends Activity {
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
    @BindView(R.id.layout_agree)
    LinearLayout layout_agree;

    private CaptchaUtils captchaUtils;
    private String mobile;
    private String uid;
    private String token;
    private String code;
    private VerifyCodeManager codeManager;//手机号验证


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // initTitle touches bound fields, so it has to follow ButterKnife.bind.
        initTitle();
        captchaUtils = new CaptchaUtils(this);

        // Read once here; a stored uid or token that changes while this screen is open is not
        // picked up.
        uid = SpUtils.getString(App.getApp(), "uid");
        token = SpUtils.getString(App.getApp(), "token");


        // The manager gets the mobile field and the get-code button, and its getVerifyCode(1)
        // result decides below whether a request goes out.
        codeManager = new VerifyCodeManager(this, et_input_mobile, tv_get_verification_code);


        //按钮是否可用的监听
        CheckEditForButton checkEditForButton = new CheckEditForButton(tv_register_ok);
        checkEditForButton.addEditText(et_input_mobile, et_input_verification_code);
        checkEditForButton.setListener(new EditTextChangeListener() {
            public void allHasContent(boolean allHasContent) {
                // Red background once both fields hold text, light black otherwise; only the look
                // changes, and the confirm listener stays active either way.
                if (allHasContent) {
                    tv_register_ok.setBackgroundResource(R.drawable.bg_button_red);
                } else {
                    tv_register_ok.setBackgroundResource(R.drawable.bg_button_light_black);
                }

            }
        });
        //获取验证码
        tv_get_verification_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A false result stops here, so no SMS request is made.
                if (!codeManager.getVerifyCode(1)) {
                    return;
                }

                mobile = et_input_mobile.getText().toString();
                captchaUtils.smsSend(uid, token, mobile, "", codeManager);
            }
        });
        //确认修改点击监听
        tv_register_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobile = et_input_mobile.getText().toString().trim();
                code = et_input_verification_code.getText().toString().trim();

                // onDestroy resets this stored value to an empty string.
                String mobile_code = SpUtils.getString(App.getApp(), "sms_code");

                if (!RegexUtils.checkMobile(mobile)) {
                    ToastUtils.showShort(App.getApp(), "请输入正确格式的手机号码！");
                } else if (code.equals(mobile_code) && !code.isEmpty()) {
                    // Only the new mobile, the literal "1" and the code are filled in; the other
                    // fields are sent as empty strings.
                    UserManager.getManager().editUserInfo(uid, token, "", "", "", mobile, "", "1", code, new CirclesHttpCallBack() {
                        @Override
                        public void onSuccess(Object object, String result) {
                            // The success toast appears only for a result of "1", but the screen
                            // closes on every success callback.
                            if (result.equals("1")) {
                                ToastUtils.showLong(App.getApp(), "修改成功");
                            }
                            finish();
                        }

                        @Override
                        public void onFail(String code, String failReason) {
                            // On failure the reason is shown and the screen stays open for another
                            // try.
                            ToastUtils.showLong(App.getApp(), failReason);
                        }
                    });
                } else {
                    ToastUtils.showShort(App.getApp(), "验证码不正确或已经失效，请重新获取！");
                }
            }
        });
    }

    /**
     * Adapts the shared registration layout: a close icon on the right, the left slot invisible
     * but still taking space, the agreement row removed, and new button and title text.
     */
    public void initTitle() {

        //标题动态设置
        right_img.setVisibility(View.VISIBLE);
        left_img.setVisibility(View.INVISIBLE);
        layout_agree.setVisibility(View.GONE);
        right_img.setImageResource(R.drawable.icon_transblack_close);
        tv_register_ok.setText("确认修改");
        center_text.setText("修改手机号");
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
        // After this, a later check against "sms_code" cannot match a non-empty code unless a new
        // value is stored.
        SpUtils.putString(App.getApp(), "sms_code", "");
    }
}
