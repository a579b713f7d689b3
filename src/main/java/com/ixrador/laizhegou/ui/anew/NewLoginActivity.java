/*
 * Runs the login screen, which offers a phone/password form plus WeChat and Taobao sign-in, with
 * every click routed through onViewClicked. Password login runs loginIn, then UserManager.login,
 * then SaveLoginInfo, then getUserInfo, which copies profile fields into SpUtils and closes the
 * screen. Third-party sign-in collects a name, a Base64-encoded avatar URL, an openid and a uid
 * and hands them to login. login either stores the session and finishes, or opens AddPhoneActivity
 * for a result. launchResponse is read once in initView and decides which platforms count as
 * configured, and onActivityResult closes this screen when a child screen returns RESULT_OK.
 */
package com.ixrador.laizhegou.ui.anew;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.EditTextChangeListener;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.global.SaveLoginInfo;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.ui.HttpActivity;
import com.ixrador.laizhegou.ui.ShareManager;
import com.ixrador.laizhegou.user.UserManager;
import com.ixrador.laizhegou.user.bean.UserInfoBean;
import com.ixrador.laizhegou.user.response.LaunchResponse;
import com.ixrador.laizhegou.user.response.LoginOauthResponse;
import com.ixrador.laizhegou.utils.CheckEditForButton;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.ToastUtils;
import com.ixrador.laizhegou.user.AddPhoneActivity;
import com.ixrador.laizhegou.user.FastLoginActivity;
import com.ixrador.laizhegou.user.FindPasswordActivity;
import com.ixrador.laizhegou.user.RegisterActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.net.utils.Base64;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class NewLoginActivity extends AppCompatActivity {

    /**
     * Request codes for onActivityResult. ADD_PHONE is for the bind-phone screen after any
     * third-party login, not only WeChat.
     */
    private static final int FAST_LOGIN = 1;
    private static final int ADD_PHONE = 2;
    /**
     * The bound view fields are filled by NewLoginActivity_ViewBinding during ButterKnife.bind in
     * onCreate, and they are null before that call and after unbind.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_regist)
    TextView tvRegist;
    @BindView(R.id.et_login_number)
    EditText etLoginNumber;
    @BindView(R.id.iv_number_del)
    ImageView ivNumberDel;
    @BindView(R.id.et_login_password)
    EditText etLoginPassword;
    @BindView(R.id.cb_password_show)
    CheckBox cbPasswordShow;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.tv_login_fast)
    TextView tvLoginFast;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.iv_tao)
    ImageView ivTao;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    private LaunchResponse launchResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login);
        // Binding must come before initView, because initView dereferences the bound views at once
        // and would hit null fields otherwise.
        ButterKnife.bind(this);

        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Each time the screen is created, the stored auth_url is cleared and auth_status is set
        // to -1 before anything else runs.
        SpUtils.putString(this, "auth_url", "");
        SpUtils.putInt(this, "auth_status", -1);
        // Cached once here and read later by lacksAuthConfig and loginOauth. If it is null, every
        // third-party platform counts as unsupported.
        launchResponse = UserManager.getManager().getLaunchResponse();
        // This prefills the last username that loginIn saved. The null check covers a first
        // launch, and setSelection puts the cursor after the prefilled text.
        String username = SpUtils.getString(this, "username");
        if (username != null) {
            etLoginNumber.setText(username);
            etLoginNumber.setSelection(username.length());
            ivNumberDel.setVisibility(View.VISIBLE);
        }

        // CheckEditForButton reports through allHasContent, and the listener enables tvLogin when
        // told both fields have content and disables it otherwise.
        CheckEditForButton checkButton = new CheckEditForButton(tvLogin);
        checkButton.addEditText(etLoginNumber, etLoginPassword);
        checkButton.setListener(new EditTextChangeListener() {
            @Override
            public void allHasContent(boolean isHasContent) {
                if (isHasContent) {
                    tvLogin.setEnabled(true);
                } else {
                    tvLogin.setEnabled(false);
                }
            }
        });


        // The clear-number icon is shown only while the number field has text. INVISIBLE keeps its
        // layout space, so the row does not shift as the user types.
        etLoginNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    ivNumberDel.setVisibility(View.VISIBLE);
                } else {
                    ivNumberDel.setVisibility(View.INVISIBLE);
                }
            }
        });

        // The show-password toggle is only visible while the password field has text, in the same
        // way as the clear-number icon.
        etLoginPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    cbPasswordShow.setVisibility(View.VISIBLE);
                } else {
                    cbPasswordShow.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Checked means masked, because the listener maps true to PasswordTransformationMethod.
        // The box is checked before the listener is attached, so this initial change does not call
        // the listener.
        cbPasswordShow.setChecked(true);

        cbPasswordShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                etLoginPassword.setTransformationMethod(isChecked ?
                        PasswordTransformationMethod.getInstance() :
                        HideReturnsTransformationMethod.getInstance()
                );
                // The transformation method has just changed, so the cursor is put back at the end
                // of the password.
                etLoginPassword.setSelection(etLoginPassword.length());
            }
        });

    }

    /**
     * One handler serves every bound clickable view. cb_password_show has an empty case because
     * its masking is handled by the OnCheckedChangeListener set in initView.
     */
    @OnClick({R.id.iv_back, R.id.iv_tao, R.id.iv_number_del, R.id.cb_password_show, R.id.tv_regist, R.id.tv_login, R.id.tv_forget_password, R.id.tv_login_fast, R.id.iv_weixin, R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_tao:
                loginTaobao();
                break;
            case R.id.iv_weixin:
                // WeChat goes to loginOauth only when launchResponse holds a weixin_auth block.
                // Otherwise the unsupported toast is shown and no authorization starts.
                if (lacksAuthConfig(SHARE_MEDIA.WEIXIN)) {
                    ToastUtils.showLong(App.getApp(), "亲，暂时不支持微信登录哦～");
                } else {
                    loginOauth(SHARE_MEDIA.WEIXIN);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_number_del:
                etLoginNumber.setText("");
                break;
            case R.id.cb_password_show:
                break;
            case R.id.tv_regist:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_agreement:
                // This reads the launch response again instead of using the cached field, and
                // passes its user protocol URL to HttpActivity as the "url" extra with a fixed
                // title.
                LaunchResponse launchResponse = UserManager.getManager().getLaunchResponse();
                startActivity(new Intent().putExtra("title", "用户协议").putExtra("url", launchResponse.getUser_protocol()).setClass(this, HttpActivity.class));
                break;
            case R.id.tv_login:
                loginIn();
                break;
            case R.id.tv_forget_password:
                startActivity(new Intent(this, FindPasswordActivity.class));
                break;
            case R.id.tv_login_fast:
                // The screen is started for a result so that onActivityResult can close this
                // screen once fast login reports RESULT_OK.
                startActivityForResult(new Intent(this, FastLoginActivity.class), FAST_LOGIN);
                break;
        }
    }

    /**
     * This initializes the Alibc login SDK and then shows its login UI straight away, without
     * waiting for init's callback, which only logs failures. On success the session's nick, avatar
     * URL, openId and userid go to login with type "taobao".
     */
    private void loginTaobao() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.init(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i, String s, String s1) {
            }

            @Override
            public void onFailure(int i, String msg) {
                Log.e("AAA", i + "  msg : " + msg);
            }
        });

        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {
                com.hjq.toast.ToastUtils.show("登录成功");
                Session session = AlibcLogin.getInstance().getSession();
                Log.i("AAA", "获取淘宝用户信息: " + session.nick);
                try {
                    // The avatar URL is Base64-encoded from its UTF-8 bytes, the same encoding
                    // loginOauth applies to iconurl. The arguments follow login's order: name,
                    // icon, openid, uid.
                    login("taobao", session.nick, Base64.encodeBase64String(session.avatarUrl.getBytes("UTF-8")), session.openId, session.userid);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.d("AAA", code + "   " + msg);
                com.hjq.toast.ToastUtils.show("登录失败");
            }
        });
    }


    /**
     * 判断是否获取到当前平台的授权配置，
     * 如果为null视为不支持第三方授权登录
     *
     * @param share_media 分享平台
     * @return 当前平台是否缺少授权配置
     */
    public boolean lacksAuthConfig(SHARE_MEDIA share_media) {
        // The result is false only for QQ or WEIXIN when the matching auth block is non-null. Any
        // other platform, or a null launchResponse, gives true; for example, WEIXIN with
        // getWeixin_auth() returning null gives true, and the caller shows a toast.
        if (launchResponse != null) {
            if (share_media.equals(SHARE_MEDIA.QQ) && launchResponse.getQq_auth() != null) {
                return false;
            } else if (share_media.equals(SHARE_MEDIA.WEIXIN) && launchResponse.getWeixin_auth() != null) {
                return false;
            }
        }
        return true;
    }

    /**
     * 第三方授权登录
     *
     * @param type 授权平台
     */
    private void loginOauth(final SHARE_MEDIA type) {
        // getPlatformInfo runs the platform's authorization and delivers the profile map to
        // onComplete. onStart only shows a toast when the configured app key is empty and does not
        // stop the request.
        UMShareAPI.get(this).getPlatformInfo(this, type, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                if (launchResponse.getWeixin_auth().getApp_key().isEmpty() && share_media.equals(SHARE_MEDIA.WEIXIN)) {
                    ToastUtils.showLong(App.getApp(),
                            "亲，暂时不支持微信登录哦～");
                }
                if (launchResponse.getQq_auth() != null && launchResponse.getQq_auth().getApp_key().isEmpty() && share_media.equals(SHARE_MEDIA.QQ)) {
                    ToastUtils.showLong(App.getApp(), "亲，暂时不支持QQ登录哦～");
                }
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                try {
                    String name = map.get("name"); //用户名字
                    // getBytes(String) declares UnsupportedEncodingException, but Java requires
                    // every runtime to support UTF-8, so the catch below is not reached for this
                    // charset.
                    String iconUrl = Base64.encodeBase64String(map.get("iconurl").getBytes("UTF-8"));
                    String uid = map.get("uid");
                    String openid = map.get("openid");
                    // Any platform other than WEIXIN or QQ falls back to "taobao". From
                    // onViewClicked, only WEIXIN reaches loginOauth.
                    String typeName = SHARE_MEDIA.WEIXIN.equals(type) ? "weixin" : SHARE_MEDIA.QQ.equals(type) ? "qq" : "taobao";
                    login(typeName, name, iconUrl, openid, uid);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                com.hjq.toast.ToastUtils.show("亲，授权好像有点问题哦～");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                com.hjq.toast.ToastUtils.show("授权取消");
            }
        });
    }

    private void login(final String typeName, final String name, final String iconUrl, final String openid, final String uid) {
        // The third-party identity is sent with empty strings in two argument slots. The success
        // branches below depend only on getOauth_status; unlike loginIn, this path does not call
        // getUserInfo before finishing.
        UserManager.getManager().loginOauth(typeName, name, iconUrl, "", openid, uid, "",
                new CirclesHttpCallBack<LoginOauthResponse>() {

                    @Override
                    public void onSuccess(LoginOauthResponse loginOauthResponse, String msg) {
                        //"0"：登录成功；"1"：未绑定，跳转绑定手机号
                        if ("0".equals(loginOauthResponse.getOauth_status())) {
                            SaveLoginInfo.save(NewLoginActivity.this, loginOauthResponse.getUser());
                            SaveLoginInfo.saveToken(NewLoginActivity.this, loginOauthResponse.getUser_token());
                            finish();

                        } else if ("1".equals(loginOauthResponse.getOauth_status())) {
                            Intent intent = new Intent(NewLoginActivity.this, AddPhoneActivity.class);
                            intent.putExtra("name", name);
                            intent.putExtra("typeName", typeName);
                            intent.putExtra("iconUrl", iconUrl);
                            intent.putExtra("uid", uid);
                            intent.putExtra("openid", openid);
                            // Starting the bind screen with ADD_PHONE lets onActivityResult finish
                            // this screen once binding returns RESULT_OK. All five identity values
                            // are forwarded so the bind screen can repeat the third-party login.
                            startActivityForResult(intent, ADD_PHONE);
                        } else {
                            ToastUtils.showShort(NewLoginActivity.this, msg);
                        }
                    }

                    @Override
                    public void onFail(String resultCode, String backMsg) {

                    }
                });
    }

    private void loginIn() {
        String name = etLoginNumber.getText().toString().trim();
        // The trimmed username is saved before the request, so it is prefilled on the next visit
        // even if this login fails.
        SpUtils.putString(this, "username", name);
        String pass = etLoginPassword.getText().toString().trim();
        UserManager.getManager().login(name, pass, "", "", "", new CirclesHttpCallBack<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean, String msg) {
                SaveLoginInfo.save(NewLoginActivity.this, userInfoBean.getUser());
                SaveLoginInfo.saveToken(NewLoginActivity.this, userInfoBean.getUser_token());
                // The profile request uses the uid and token just returned rather than rereading
                // them from storage, so it does not depend on SaveLoginInfo having finished
                // writing.
                getUserInfo(userInfoBean.getUser_token().getUid(), userInfoBean.getUser_token().getToken());

            }

            @Override
            public void onFail(String resultCode, String backMsg) {
                // On failure only flag_1 is set to false, and the screen stays open for another
                // try.
                SpUtils.putBoolean(NewLoginActivity.this, "flag_1", false);
            }
        });
    }

    /**
     * 获取用户信息
     *
     * @param uid
     * @param token
     */
    private void getUserInfo(String uid, String token) {
        // Password login closes the screen only after this request succeeds and every profile
        // field is copied into SpUtils. If it fails, the user is already logged in but the screen
        // stays open.
        ShareManager.getManager().getUserInfo(uid, token, new CirclesHttpCallBack<com.ixrador.laizhegou.ui.bean.UserInfoBean>() {
            @Override
            public void onFail(String resultCode, String backMsg) {

            }

            @Override
            public void onSuccess(com.ixrador.laizhegou.ui.bean.UserInfoBean userInfoBean, String msg) {
                //保存用户信息
                SpUtils.putString(NewLoginActivity.this, "money", userInfoBean.getUser().getMoney());
                SpUtils.putString(NewLoginActivity.this, "avatar", userInfoBean.getUser().getAvatar());
                SpUtils.putString(NewLoginActivity.this, "score", userInfoBean.getUser().getScore());
                SpUtils.putString(NewLoginActivity.this, "income", userInfoBean.getUser().getIncome());
                SpUtils.putString(NewLoginActivity.this, "mobile", userInfoBean.getUser().getMobile());
                SpUtils.putString(NewLoginActivity.this, "groupname", userInfoBean.getUser().getGroupname());
                SpUtils.putString(NewLoginActivity.this, "nickname", userInfoBean.getUser().getNickname());
                SpUtils.putString(NewLoginActivity.this, "realname", userInfoBean.getUser().getRealname());
                SpUtils.putString(NewLoginActivity.this, "dai_fanli", userInfoBean.getUser().getDai_fanli());
                SpUtils.putString(NewLoginActivity.this, "is_agent", userInfoBean.getUser().getIs_agent());
                SpUtils.putString(NewLoginActivity.this, "alipay_account", userInfoBean.getUser().getAlipay_account());
                SpUtils.putString(NewLoginActivity.this, "invitecode", userInfoBean.getUser().getInvitecode());
                SpUtils.putString(NewLoginActivity.this, "user_pid", userInfoBean.getUser().getUser_pid());
                SpUtils.putString(NewLoginActivity.this, "is_show_qrcode", userInfoBean.getUser().getIs_show_qrcode());
                SpUtils.putString(NewLoginActivity.this, "qrcode_show_url", userInfoBean.getUser().getQrcode_show_url());
                SpUtils.putString(NewLoginActivity.this, "groupid", userInfoBean.getUser().getGroupid());
                SpUtils.putString(NewLoginActivity.this, "today_ygfh", userInfoBean.getUser().getToday_ygfh());
                SpUtils.putString(NewLoginActivity.this, "todat_yamout", userInfoBean.getUser().getTodat_yamout());
                SpUtils.putString(NewLoginActivity.this, "usedscore", userInfoBean.getUser().getUsedscore());
                SpUtils.putString(NewLoginActivity.this, "this_month_ygfh", userInfoBean.getUser().getThis_month_ygfh());
                SpUtils.putString(NewLoginActivity.this, "present_month_yamout", userInfoBean.getUser().getPresent_month_yamout());
                // finish runs only after every profile key above has been written.
                finish();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both child screens report completion with RESULT_OK. Any other result, such as the
        // default RESULT_CANCELED when the user backs out, leaves this screen open so the user can
        // try again.
        if (requestCode == FAST_LOGIN && resultCode == RESULT_OK) {
            finish();
        }
        if (requestCode == ADD_PHONE && resultCode == RESULT_OK) {
            finish();
        }
    }
}
