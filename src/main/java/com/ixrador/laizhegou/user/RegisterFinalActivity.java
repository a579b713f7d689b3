/*
 * Final step of sign-up: it shows the mobile number passed in the launching Intent, validates the
 * form when the confirm button is tapped, and registers the user through UserManager. A
 * CheckEditForButton watches the nickname and both password fields, and its callback switches the
 * button between a red and a dark background. On a successful response, the returned token and uid
 * are saved in shared preferences under "token" and "uid", the screen finishes, and the uid is
 * bound as the account for the cloud push service. The String fields hold the trimmed input
 * captured on the latest tap.
 */
package com.ixrador.laizhegou.user;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.EditTextChangeListener;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.user.response.RegisterResponse;
import com.ixrador.laizhegou.utils.CheckEditForButton;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.ToastUtils;
import com.ixrador.laizhegou.utils.verifycode.RegexUtils;

public class RegisterFinalActivity extends Activity {


    @BindView(R.id.center_text)
    TextView center_text;
    @BindView(R.id.right_img)
    ImageView right_img;
    @BindView(R.id.left_img)
    ImageView left_img;
    @BindView(R.id.et_input_mobile)
    TextView et_input_mobile;
    @BindView(R.id.et_input_nick_name)
    EditText et_input_nick_name;
    @BindView(R.id.et_input_password)
    EditText et_input_password;
    @BindView(R.id.et_password_confirm)
    EditText et_password_confirm;
    @BindView(R.id.et_invitecode)
    EditText et_invitecode;
    @BindView(R.id.tv_register_final_ok)
    TextView tv_register_final_ok;
    /**
     * Set from the Intent in onCreate, then overwritten with the trimmed field text on every
     * confirm tap.
     */
    private String mobile;
    private String nickname;
    private String password;
    private String invitecode;
    /**
     * Confirmation password. It is compared with password and sent to the server alongside it.
     */
    private String two_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_final);
        // Binding must come after setContentView so the views exist; every @BindView field is null
        // until this call, and initTitle depends on that.
        ButterKnife.bind(this);

        //初始化标题栏
        initTitle();
        // Mobile number handed over by the previous registration step; the field only displays it
        // and is read back on submit.
        mobile = getIntent().getStringExtra("mobile");
        et_input_mobile.setText(mobile);

        //根据是否全部输入EditText改变button的背景
        CheckEditForButton checkEditForButton = new CheckEditForButton(tv_register_final_ok);
        // Only these three fields decide the button's look, so an empty invite code still allows
        // the red background.
        checkEditForButton.addEditText(et_input_nick_name, et_input_password, et_password_confirm);
        checkEditForButton.setListener(new EditTextChangeListener() {
            @Override
            public void allHasContent(boolean isAllHasContent) {
                // Only the background changes; the click listener is always attached and the
                // validation below decides whether a request is sent.
                if (isAllHasContent) {
                    tv_register_final_ok.setBackgroundResource(R.drawable.bg_button_red);
                } else {
                    tv_register_final_ok.setBackgroundResource(R.drawable.bg_button_light_black);
                }
            }
        });

        //1.单击注册按钮
        tv_register_final_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //1.1.获取输入
                mobile = et_input_mobile.getText().toString().trim();
                // Every value is trimmed, so leading and trailing spaces never reach validation or
                // the request.
                nickname = et_input_nick_name.getText().toString().trim();
                password = et_input_password.getText().toString().trim();
                invitecode = et_invitecode.getText().toString().trim();
                two_password = et_password_confirm.getText().toString().trim();
                //1.2.手机号码校验以及密码校验
                if (!RegexUtils.checkMobile(mobile)) {
                    ToastUtils.showShort(App.getApp(), "请输入正确格式的手机号码！");
                } else if (!RegexUtils.isNickname(nickname)) {
                    ToastUtils.showLong(App.getApp(), "昵称可输入 a-z,A-Z,0-9,\"_\",汉字，不能以\"_\"结尾," +
                            "范围是1-20位！");
                } else if (!password.equals(two_password)) {
                    ToastUtils.showShort(App.getApp(), "两次密码输入不一致！");
                } else {
                    //发送请求
                    UserManager.getManager().register(mobile, nickname,
                            password, two_password, invitecode, new CirclesHttpCallBack<RegisterResponse>() {
                                // Runs once the server accepts the registration; model carries the
                                // message and the user_token with uid and token.
                                @Override
                                public void onSuccess(RegisterResponse model, String json) {
                                    ToastUtils.showLong(App.getApp(), model.getMsg());
                                    // Both values come from the same user_token object; the uid is
                                    // read again below for the push binding.
                                    String uid = model.getUser_token().getUid();
                                    String token = model.getUser_token().getToken();
                                    //1.2.1.将返回的参数保存起来
                                    SpUtils.putString(App.getApp(), "token", token);
                                    // These keys are what other screens read later, for example
                                    // TraceOrderActivity reads "uid" and "token" when it builds
                                    // its order request.
                                    SpUtils.putString(App.getApp(), "uid", uid);
                                    // finish only schedules the activity's destruction, so the
                                    // push binding below still runs.
                                    finish();
                                    //阿里云推送
                                    CloudPushService pushService = PushServiceFactory.getCloudPushService();
                                    // Links this device's push registration to the new uid. On
                                    // success the result is logged under tag "AAA".
                                    pushService.bindAccount(model.getUser_token().getUid(), new CommonCallback() {
                                        @Override
                                        public void onSuccess(String s) {
                                            Log.d("AAA", "阿里推送:" + s);
                                        }

                                        @Override
                                        public void onFailed(String s, String s1) {

                                        }
                                    });
                                }

                                @Override
                                public void onFail(String errorCode, String errorMsg) {
                                    // A fixed message is shown; errorCode and errorMsg are not
                                    // displayed.
                                    ToastUtils.showLong(App.getApp(), "注册失败");
                                }
                            });
                }
            }
        });

    }

    /**
     * Sets up the shared title bar: the left image is INVISIBLE, so it keeps its space and the
     * title stays centred, and the right image becomes a close icon that finishes the screen. It
     * must run after ButterKnife.bind.
     */
    public void initTitle() {
        right_img.setVisibility(View.VISIBLE);
        left_img.setVisibility(View.INVISIBLE);
        right_img.setImageResource(R.drawable.icon_transblack_close);

        center_text.setText("注册");

        right_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
