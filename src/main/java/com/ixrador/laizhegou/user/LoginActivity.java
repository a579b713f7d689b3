/*
 * Signs a user in by account and password, by QQ or WEIXIN authorization through UMShareAPI, or by
 * a taobao login through AlibcLogin. It also links to fast login, registration, password reset and
 * the user agreement. Password login saves the returned user and token through SaveLoginInfo and
 * then closes. Each third-party path ends in login, which sends the profile to
 * UserManager.loginOauth and then saves the session, opens AddPhoneActivity under request code 20,
 * or shows the server message. onResume checks the uid and token kept in SpUtils, so a stored
 * session closes this screen on return and a rejected one is wiped.
 */
package com.ixrador.laizhegou.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.global.SaveLoginInfo;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.ui.HttpActivity;
import com.ixrador.laizhegou.user.bean.UserInfoBean;
import com.ixrador.laizhegou.user.response.LaunchResponse;
import com.ixrador.laizhegou.user.response.LoginOauthResponse;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.net.utils.Base64;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class LoginActivity extends Activity {

    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.et_loginUser)
    EditText et_loginUser;
    @BindView(R.id.et_loginPwd)
    EditText et_loginPwd;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.free_register)
    TextView free_register;
    @BindView(R.id.tv_forget_password)
    TextView tv_forget_password;
    //快速登录
    @BindView(R.id.tv_login_fast)
    TextView tv_login_fast;
    @BindView(R.id.wechat_login)
    LinearLayout wechat_login;
    //登录遇到问题
    @BindView(R.id.login_failed)
    TextView login_failed;

    @BindView(R.id.iv_down)
    ImageView iv_down;//下箭头
    @BindView(R.id.iv_up)
    ImageView iv_up;//上箭头

    @BindView(R.id.line_layout_login_1)
    LinearLayout line_layout_login_1;
    @BindView(R.id.line_layout_login_2)
    LinearLayout line_layout_login_2;

    @BindView(R.id.qq_login)
    TextView qq_login;
    @BindView(R.id.taobao_login)
    TextView taobao_login;
    @BindView(R.id.use_help)
    TextView use_help;

    /**
     * Start-up settings taken from UserManager in onCreate. isNull, loginOauth and the agreement
     * link read the auth entries and protocol URL from it.
     */
    private LaunchResponse launchResponse;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come right after setContentView, because every listener below is set on a
        // bound field.
        ButterKnife.bind(this);

        // Resets the stored auth_url to empty and auth_status to -1 each time this screen is
        // created.
        SpUtils.putString(LoginActivity.this, "auth_url", "");
        SpUtils.putInt(LoginActivity.this, "auth_status", -1);

        launchResponse = UserManager.getManager().getLaunchResponse();//开机画面信息

        //赋值用户名
        String userName = SpUtils.getString(this, "username");
        // A stored username prefills the account box. It is saved on every login tap, so it
        // survives a failed attempt.
        if (userName != null) {
            et_loginUser.setText(userName);
        }
        //arrow按钮,下箭头
        iv_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two login rows swap visibility: the down arrow shows the second row and the
                // up arrow restores the first, so after either tap exactly one row is visible.
                line_layout_login_1.setVisibility(View.GONE);
                line_layout_login_2.setVisibility(View.VISIBLE);
            }
        });
        //上箭头
        iv_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_layout_login_1.setVisibility(View.VISIBLE);
                line_layout_login_2.setVisibility(View.GONE);
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.this.finish();
            }
        });
        use_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //用户协议
                startActivity(new Intent().putExtra("title", "用户协议").
                        putExtra("url", launchResponse.getUser_protocol()).
                        setClass(LoginActivity.this, HttpActivity.class));
            }
        });
        tv_login_fast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, FastLoginActivity.class);
                startActivity(intent);
            }
        });
        tv_forget_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, FindPasswordActivity.class);
                startActivity(intent);
            }
        });
        free_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
            }
        });
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //登录入口 初始化响应参数
                String name = et_loginUser.getText().toString().trim();
                // The trimmed username is stored before the request is sent, whatever the outcome.
                SpUtils.putString(LoginActivity.this, "username", name);
                String pwd = et_loginPwd.getText().toString().trim();
                // Password login passes empty strings for the three remaining parameters.
                UserManager.getManager().login(name, pwd, "", "", "", new CirclesHttpCallBack<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean entity, String message) {
                        //登录成功
                        SaveLoginInfo.save(LoginActivity.this, entity.getUser());
                        // The user record and its token are saved separately, both before the
                        // screen closes.
                        SaveLoginInfo.saveToken(LoginActivity.this, entity.getUser_token());
                        LoginActivity.this.finish();
                    }

                    @Override
                    public void onFail(String code, String message) {
                        //赋值登录状态
                        SpUtils.putBoolean(LoginActivity.this, "flag_1", false);//表注销
                    }
                });


            }
        });
        //微信登录
        wechat_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isNull returns true when the start-up settings lack this platform's auth entry;
                // in that case the unsupported toast is shown instead of starting authorization.
                if (isNull(SHARE_MEDIA.WEIXIN)) {
                    ToastUtils.showLong(App.getApp(), "亲，暂时不支持微信登录哦～");
                } else {
                    loginOauth(SHARE_MEDIA.WEIXIN);
                }


            }
        });
        //qq登录
        qq_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNull(SHARE_MEDIA.QQ)) {
                    ToastUtils.showLong(App.getApp(), "亲，暂时不支持QQ登录哦～");
                } else {
                    loginOauth(SHARE_MEDIA.QQ);
                }
            }
        });
        taobao_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginTaobao();
            }
        });
    }

    /**
     * Registers a callback on AlibcLogin.init that only logs, then opens the login page. On
     * success it reads the session and hands nick, a Base64 avatar URL, openId and userid to login
     * with type "taobao".
     */
    private void loginTaobao() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        //实现登录接口AlibcLoginCallback
        alibcLogin.init(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i, String s, String s1) {
                Log.e("AAA","  i : "+i);
            }

            @Override
            public void onFailure(int i, String s) {
                Log.e("AAA",i+"  msg : "+s);
            }
        });
        //打开登录页面
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {

                //登录成功，通过Session获取登录用户信息
                com.hjq.toast.ToastUtils.show("登录成功");

                // The session is read from the singleton; the openId and userNick callback
                // arguments go unused.
                Session session = AlibcLogin.getInstance().getSession();
                Log.i("AAA","获取淘宝用户信息: "+session.nick);
                try {
                    // The avatar URL is Base64-encoded from its UTF-8 bytes, matching what the QQ
                    // and WEIXIN path does to iconurl.
                    login("taobao",session.nick,
                            Base64.encodeBase64String(session.avatarUrl.getBytes("UTF-8")),session.openId,session.userid);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                //登录失败

                Log.d("AAA",code + "   " + msg);
                com.hjq.toast.ToastUtils.show("登录失败");
            }
        });
    }

    //判断是否为空
    public boolean isNull(SHARE_MEDIA platform) {
        // For QQ the result is true exactly when qq_auth is null, for WEIXIN exactly when
        // weixin_auth is null, and for any other platform it is true. A missing launchResponse
        // also gives true. Example: with platform QQ and qq_auth set, the first clause is false,
        // so flag is false and QQ login proceeds.
        boolean flag;
        if (launchResponse != null) {
            flag = (!platform.equals(SHARE_MEDIA.QQ) || launchResponse.getQq_auth() == null) && (!platform.equals(SHARE_MEDIA.WEIXIN) || launchResponse.getWeixin_auth() == null);
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * 授权。如果授权成功，则获取用户信息
     */
    private void loginOauth(final SHARE_MEDIA type) {
        // Asks UMShareAPI for the platform's user profile, with authorization running first. The
        // profile arrives in onComplete as a map, and onActivityResult forwards activity results
        // to UMShareAPI so this flow can complete.
        UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, type, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                // These lookups rely on isNull having returned false, which guarantees
                // launchResponse and this platform's auth entry are non-null. onStart only warns
                // about an empty app_key; it does not stop the authorization already under way.
                if (share_media.equals(SHARE_MEDIA.WEIXIN) && launchResponse.getWeixin_auth().getApp_key().isEmpty()) {
                    ToastUtils.showLong(App.getApp(), "亲，暂时不支持微信登录哦～");
                }
                if (share_media.equals(SHARE_MEDIA.QQ) && launchResponse.getQq_auth().getApp_key().isEmpty()) {
                    ToastUtils.showLong(App.getApp(), "亲，暂时不支持QQ登录哦～");
                }
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                //授权成功
                String typeName = "";
                try {
                    //登录得到nickname和icon
                    String name = map.get("name");
                    String iconUrl = map.get("iconurl");
                    // The icon URL is sent as Base64 of its UTF-8 bytes rather than as plain text.
                    iconUrl = Base64.encodeBase64String(iconUrl.getBytes("UTF-8"));
                    String uid = map.get("uid");
                    String openid = map.get("openid");
                    // Maps the platform to the server's type name. Only WEIXIN and QQ reach
                    // loginOauth, so the taobao fallback is never hit from this path.
                    typeName = SHARE_MEDIA.WEIXIN.equals(type) ? "weixin" : SHARE_MEDIA.QQ.equals(type) ? "qq" : "taobao";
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

    /**
     * All third-party logins end here. An oauth_status of "0" saves the returned user and token
     * and closes. "1" opens AddPhoneActivity with the same profile fields for phone binding. Any
     * other status shows the server message as a short toast.
     */
    private void login(String typeName, String name, String iconUrl, String openid, String uid) {
        //登录入口 初始化响应参数
        UserManager.getManager().loginOauth(
                typeName,
                name,
                iconUrl,
                "",
                openid,
                uid,
                "",
                new CirclesHttpCallBack<LoginOauthResponse>() {
                    @Override
                    public void onSuccess(LoginOauthResponse entity, String message) {
                        if ("0".equals(entity.getOauth_status())) {//登录成功，存储用户信息
                            SaveLoginInfo.save(LoginActivity.this, entity.getUser());
                            SaveLoginInfo.saveToken(LoginActivity.this, entity.getUser_token());
                            LoginActivity.this.finish();
                        } else if ("1".equals(entity.getOauth_status())) {//需要绑定手机号
                            Intent intent = new Intent(LoginActivity.this, AddPhoneActivity.class);
                            intent.putExtra("name", name);
                            intent.putExtra("typeName", typeName);
                            intent.putExtra("iconUrl", iconUrl);
                            intent.putExtra("uid", uid);
                            intent.putExtra("openid", openid);
                            // Request code 20 is matched in onActivityResult, which closes this
                            // screen with RESULT_OK once phone binding reports success.
                            startActivityForResult(intent, 20);
                        } else {
                            ToastUtils.showShort(LoginActivity.this, message);
                        }
                    }

                    @Override
                    public void onFail(String code, String message) {
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to UMShareAPI first, so social authorization can complete, before the
        // phone-binding result is checked.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 20 && resultCode == RESULT_OK) {
            // RESULT_OK is passed on so the caller that started this screen for a result also
            // learns that login finished.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, including after the pages opened above. A stored
        // uid and token trigger a profile fetch that closes the screen on success. A failure
        // clears both values and sets flag_1 to false, so the same data is not checked again.
        String uid = SpUtils.getString(App.getApp(), "uid");
        String token = SpUtils.getString(App.getApp(), "token");
        if (!uid.isEmpty() && !token.isEmpty()) {
            UserManager.getManager().getUserInfo(uid, token, new CirclesHttpCallBack<UserInfoBean.User>() {
                @Override
                public void onSuccess(UserInfoBean.User entity, String message) {
                    //获取用户信息成功
                    SaveLoginInfo.save(LoginActivity.this, entity);
                    LoginActivity.this.finish();
                }

                @Override
                public void onFail(String code, String message) {
                    //赋值登录状态
                    SpUtils.putBoolean(LoginActivity.this, "flag_1", false);//表注销
                    //注销后清除用户信息
                    SpUtils.putString(App.getApp(), "token", "");
                    SpUtils.putString(App.getApp(), "uid", "");
                }
            });
        }


    }

}
