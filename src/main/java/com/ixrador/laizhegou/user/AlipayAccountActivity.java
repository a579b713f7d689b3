/*
 * Lets a signed-in user save a real name and an Alipay account, gated by an SMS code. onCreate
 * reads uid, token, mobile and the current name and account from SpUtils, fills the two fields,
 * and wires the code button to CaptchaUtils.smsSend with a VerifyCodeManager tied to that mobile.
 * Tapping done runs commit, which checks the stored mobile, compares the typed code with the
 * "sms_code" value in SpUtils, requires a non-empty name and account, and then sends them through
 * UserManager.editUserInfo. The new name and account are written back to SpUtils and the screen
 * closes only when that request succeeds.
 */
package com.ixrador.laizhegou.user;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.ToastUtils;
import com.ixrador.laizhegou.utils.verifycode.CaptchaUtils;
import com.ixrador.laizhegou.utils.verifycode.RegexUtils;
import com.ixrador.laizhegou.utils.verifycode.VerifyCodeManager;

public class AlipayAccountActivity extends Activity {


    @BindView(R.id.et_input_name)
    EditText et_input_name;
    @BindView(R.id.et_alipay_account)
    EditText et_alipay_account;
    @BindView(R.id.et_account_code)
    EditText et_account_code;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.tv_done)
    TextView tv_done;
    @BindView(R.id.left_img)
    ImageView iv_back;
    private String code;
    private String uid;
    private String token;
    private String realname;
    private String alipay_account;
    private CaptchaUtils captchaUtils;
    private VerifyCodeManager codeManager;
    private String mobile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay_account);
        // Must follow setContentView, because binding looks up the @BindView fields in the
        // inflated layout; the setText calls below would hit null fields if this ran first.
        ButterKnife.bind(this);
        TextView tv = (TextView) findViewById(R.id.center_text);
        tv.setText("收款账户");
        captchaUtils = new CaptchaUtils(this);
        uid = SpUtils.getString(App.getApp(), "uid");
        token = SpUtils.getString(App.getApp(), "token");
        mobile = SpUtils.getString(App.getApp(), "mobile");
        realname = SpUtils.getString(App.getApp(), "realname");
        alipay_account = SpUtils.getString(App.getApp(), "alipay_account");
        et_input_name.setText(realname);
        et_alipay_account.setText(alipay_account);
        // The manager gets the stored mobile string rather than an input field, so codes go to the
        // saved number.
        codeManager = new VerifyCodeManager(this, mobile, tv_get_code);
        tv_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // uid and token are passed along, and the type argument is empty, where the other
                // screens pass "reset" or "login".
                captchaUtils.smsSend(uid, token, mobile, "", codeManager);
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }


    //校验验证码并提交姓名和收款账户
    public void commit() {

        // Each check below returns early with a toast, so the request is sent only after all four
        // pass, in this order: mobile, code, name, account.
        mobile = SpUtils.getString(App.getApp(), "mobile");
        code = et_account_code.getText().toString().trim();
        realname = et_input_name.getText().toString().trim();
        alipay_account = et_alipay_account.getText().toString().trim();
        String sms_code = SpUtils.getString(App.getApp(), "sms_code");
        if (!RegexUtils.checkMobile(mobile)) {
            ToastUtils.showShort(App.getApp(), "保存的手机号码不正确！");
            return;
        }
        // An empty entry is rejected even when it equals the stored value; code is never null here
        // because it comes from trim().
        if (!code.equals(sms_code)||code.isEmpty()) {
            ToastUtils.showShort(App.getApp(), "验证码不正确或已经失效，请重新获取！");
            return;
        }

        if (realname.isEmpty()) {
            ToastUtils.showLong(App.getApp(), "姓名不能为空！");
            return;
        }

        if (alipay_account.isEmpty()) {
            ToastUtils.showLong(App.getApp(), "阿里账户不能为空！");
            return;
        }
        UserManager manager = UserManager.getManager();
        // Only realname, alipay_account and code come from the form; the remaining arguments are
        // fixed literals.
        manager.editUserInfo(uid, token, "", realname,
                alipay_account, "", "", "1", code, new CirclesHttpCallBack() {

                    @Override
                    public void onFail(String errorCode, String msg) {
                        ToastUtils.showLong(App.getApp(), msg);
                        return;
                    }

                    @Override
                    public void onSuccess(Object obj, String msg) {
                        ToastUtils.showLong(App.getApp(), "修改成功!");
                        // Saving only after the server accepts means the next visit prefills the
                        // fields with what was actually stored.
                        SpUtils.putString(App.getApp(), "realname", realname);
                        SpUtils.putString(App.getApp(), "alipay_account", alipay_account);
                        finish();
                    }
                });

    }
}
