/*
 * Singleton that keeps the signed-in user and the app's launch configuration, and wraps the
 * user-related HttpUtil requests. Most methods pass the result straight to the caller's callback.
 * launch, login, loginOauth and getUserInfo also change the shared state. Every change to the
 * current user goes through setCurrentUser, which binds or unbinds the push account. launch saves
 * the configuration to SpUtils, sets the share platform keys and registers push. getPid and
 * getAdzoneid prefer the user's own values and fall back to the launch configuration.
 */
package com.ixrador.laizhegou.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.alisdk.MyMessageIntentService;
import com.ixrador.laizhegou.global.SaveLoginInfo;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.net.HttpUtil;
import com.ixrador.laizhegou.ui.anew.NewLoginActivity;
import com.ixrador.laizhegou.ui.bean.UploadBean;
import com.ixrador.laizhegou.ui.request.UploadProofRequest;
import com.ixrador.laizhegou.user.bean.UserInfoBean;
import com.ixrador.laizhegou.user.request.AgentApplyRequest;
import com.ixrador.laizhegou.user.request.AvatarRequest;
import com.ixrador.laizhegou.user.request.DrawInfoRequest;
import com.ixrador.laizhegou.user.request.LaunchRequest;
import com.ixrador.laizhegou.user.request.LoginOauthRequest;
import com.ixrador.laizhegou.user.request.LoginRequest;
import com.ixrador.laizhegou.user.request.PaymentRequest;
import com.ixrador.laizhegou.user.request.RegisterRequest;
import com.ixrador.laizhegou.user.request.ResetPasswordRequest;
import com.ixrador.laizhegou.user.request.SmsSendRequest;
import com.ixrador.laizhegou.user.request.UserDrawRequest;
import com.ixrador.laizhegou.user.request.UserEditRequest;
import com.ixrador.laizhegou.ui.request.UserInfoRequest;
import com.ixrador.laizhegou.user.response.AgentApplyResponse;
import com.ixrador.laizhegou.user.response.DrawInfoResponse;
import com.ixrador.laizhegou.user.response.LaunchResponse;
import com.ixrador.laizhegou.user.response.LoginOauthResponse;
import com.ixrador.laizhegou.user.response.PaymentResponse;
import com.ixrador.laizhegou.user.response.RegisterResponse;
import com.ixrador.laizhegou.user.response.ResetResponse;
import com.ixrador.laizhegou.user.response.SmsSendResponse;
import com.ixrador.laizhegou.user.response.UpFileResponse;
import com.ixrador.laizhegou.user.response.UserDrawResponse;
import com.ixrador.laizhegou.utils.SpUtils;
import com.umeng.socialize.PlatformConfig;

import java.io.File;

/**
 * 功能：用户系统管理
 */
public class UserManager {
    /**
     * Created lazily on the first getManager call and then reused for the life of the process.
     */
    private static UserManager manager;
    /**
     * Holds the current user; null means logged out. It is set through setCurrentUser and cleared
     * directly in logout.
     */
    private UserInfoBean userInfoBean;
    /**
     * Set by a successful launch, or restored from the "launchInfo" preference by
     * getLaunchResponse.
     */
    private LaunchResponse launchResponse;

    public static UserManager getManager() {
        if (manager == null) {
            manager = new UserManager();
        }
        return manager;
    }

    /**
     * Returns the user's own pid when a user is loaded and it is non-empty; otherwise the launch
     * configuration's pid. For example, a user_pid of "" falls through to the launch value. This
     * reads the field directly rather than through getLaunchResponse, so it sees only what launch
     * or an earlier getLaunchResponse call stored.
     */
    public static String getPid() {
        UserInfoBean userInfoBean = getManager().getCurrentUser();
        if (userInfoBean != null && userInfoBean.getUser() != null) {
            String user_pid = userInfoBean.getUser().getUser_pid();
            if (!TextUtils.isEmpty(user_pid)) {
                return user_pid;
            }
        }
        return getManager().launchResponse.getPid();
    }

    /**
     * Same choice as getPid, applied to the adzone id: the user's non-empty value wins, otherwise
     * the launch configuration's.
     */
    public static String getAdzoneid() {
        UserInfoBean userInfoBean = getManager().getCurrentUser();
        if (userInfoBean != null && userInfoBean.getUser() != null) {
            String user_adzoneid = userInfoBean.getUser().getUser_adzoneId();
            if (!TextUtils.isEmpty(user_adzoneid)) {
                return user_adzoneid;
            }
        }
        return getManager().launchResponse.getAdzoneId();
    }

    /**
     * Never returns null. It parses the JSON that launch saved and, when nothing is stored, caches
     * an empty LaunchResponse so later calls skip the preference read.
     */
    public LaunchResponse getLaunchResponse() {
        if (launchResponse == null) {
            String info = SpUtils.getString(App.getApp(), "launchInfo");
            if (!TextUtils.isEmpty(info)) {
                launchResponse = JSON.parseObject(info, LaunchResponse.class);
            } else {
                launchResponse = new LaunchResponse();
            }
        }
        return launchResponse;
    }

    /**
     * 获取当前用户
     *
     * @return 当前用户
     */
    public UserInfoBean getCurrentUser() {
        return userInfoBean;
    }

    /**
     * The bean is stored before the push call, so the current user is updated even if push binding
     * throws. The catch also covers a bean without a user_token, which fails on getUid.
     */
    public void setCurrentUser(UserInfoBean bean) {
        this.userInfoBean = bean;
        try {
            if (bean != null) {
                // The push account is keyed by the uid from the bean's user_token, so pushes can
                // be addressed to this user.
                PushServiceFactory.getCloudPushService().bindAccount(bean.getUser_token().getUid(),
                        new CommonCallback() {

                            @Override
                            public void onSuccess(String message) {
                                Log.d("AAA", "阿里推送:" + message);
                            }

                            @Override
                            public void onFailed(String code, String message) {
                            }
                        });
            } else {
                // A null bean, as on a failed login, unbinds the device from any account.
                PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {

                    @Override
                    public void onSuccess(String message) {
                        Log.d("AAA", "阿里推送:" + message);
                    }

                    @Override
                    public void onFailed(String code, String message) {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 软件启动请求接口
     */
    public void launch(final CirclesHttpCallBack<LaunchResponse> callback) {
        // Fetches the startup configuration; on failure nothing is stored and the caller's
        // callback is told.
        HttpUtil.call(new LaunchRequest(), new CirclesHttpCallBack<LaunchResponse>() {
            @Override
            public void onFail(String code, String message) {
                callback.onFail(code, message);
            }

            @Override
            public void onSuccess(LaunchResponse bean, String message) {
                // The field is set before the caller's callback runs, so that callback can already
                // use getPid and getAdzoneid.
                launchResponse = bean;
                // The callback runs before the preferences below are written, so inside it SpUtils
                // still holds the previous launch values.
                callback.onSuccess(bean, message);
                SpUtils.putString(App.getApp(), "launchImage", bean.getAd_open());
                // The whole response is saved as JSON so getLaunchResponse can rebuild it on a
                // later start without a network call.
                SpUtils.putString(App.getApp(), "launchInfo", JSON.toJSONString(bean));
                SpUtils.putString(App.getApp(), "az_url", bean.getAz_url());
                // Share platform keys are set only for the platforms the server returns
                // credentials for.
                if (bean.getWeixin_auth() != null) {
                    PlatformConfig.setWeixin(bean.getWeixin_auth().getApp_key(), bean.getWeixin_auth().getApp_secret());

                }
                if (bean.getQq_auth() != null) {
                    PlatformConfig.setQQZone(bean.getQq_auth().getApp_key(), bean.getQq_auth().getApp_secret());
                }
                // Push registration runs after launchResponse is set, so initAliSend's
                // getLaunchResponse returns this fresh bean.
                initAliSend();
            }
        }, false);
    }

    /**
     * @param account      手机号
     * @param psw          密码
     * @param code         设备串 {@link SaveLoginInfo}
     * @param login_type   登录类型
     * @param login_client 登录设备
     * @param callback     回调
     */
    public void login(String account, String psw, String code, String login_type, String login_client, final CirclesHttpCallBack<UserInfoBean> callback) {//登录
        // A failed login clears the current user and unbinds push; a successful one stores the
        // bean and binds push. Both happen before the caller's callback runs.
        HttpUtil.call(new LoginRequest(account, psw, code, login_type, login_client), new CirclesHttpCallBack<UserInfoBean>() {
            @Override
            public void onFail(String code, String message) {
                setCurrentUser(null);
                callback.onFail(code, message);
            }

            @Override
            public void onSuccess(UserInfoBean bean, String message) {
                setCurrentUser(bean);
                callback.onSuccess(bean, message);
            }
        }, true);
    }


    /**
     * 第三方登陆
     *
     * @param openid           授权KEY ID
     * @param accesstoken      授权 ID
     * @param nickname         授权 昵称
     * @param avatar           授权 头像
     * @param gender           授权 性别
     * @param unionid          授权 union ID
     * @param oauth_type       授权 类型
     * @param loginOauthPrompt 授权回调
     */
    public void loginOauth(String openid, String accesstoken, String nickname, String avatar, String gender, String unionid, String oauth_type,
                           final CirclesHttpCallBack<LoginOauthResponse> loginOauthPrompt) {//第三方登陆
        HttpUtil.call(new LoginOauthRequest(openid, accesstoken, nickname, avatar, gender, unionid, oauth_type), new CirclesHttpCallBack<LoginOauthResponse>() {
            @Override
            public void onFail(String code, String message) {
                setCurrentUser(null);
                loginOauthPrompt.onFail(code, message);
            }

            @Override
            public void onSuccess(LoginOauthResponse loginOauthResponse, String message) {
                // A user is built from the response only when it contains one. Otherwise the
                // current user is left unchanged and success is still reported to the caller.
                if (loginOauthResponse.getUser() != null) {
                    UserInfoBean userinfo = new UserInfoBean();
                    userinfo.setUser(loginOauthResponse.getUser());
                    userinfo.setUser_token(loginOauthResponse.getUser_token());
                    setCurrentUser(userinfo);
                }
                loginOauthPrompt.onSuccess(loginOauthResponse, message);
            }
        }, true);
    }

    /**
     * 上传用户头像
     *
     * @param uid          用户ID
     * @param token        TOKEN
     * @param file         文件
     * @param upFilePrompt 回调
     */
    public void upAvatar(String uid, String token, File file, final CirclesHttpCallBack<UpFileResponse> upFilePrompt) {
        // Sent through HttpUtil.upHeadImg with the file; the result is forwarded untouched.
        HttpUtil.upHeadImg(new AvatarRequest(uid, token), file, new CirclesHttpCallBack<UpFileResponse>() {
            @Override
            public void onFail(String code, String message) {
                upFilePrompt.onFail(code, message);
            }

            @Override
            public void onSuccess(UpFileResponse response, String message) {
                upFilePrompt.onSuccess(response, message);
            }
        });
    }

    /**
     * 获取手机验证码
     *
     * @param mobile    电话
     * @param send_type 验证码类型 REGISTER RESET
     * @param sign      签名
     * @param timestamp 时间
     * @param nonce     随机字符
     * @param callBack  回调
     */
    public void smsSend(String mobile, String send_type, String sign, String timestamp, String nonce, final CirclesHttpCallBack<SmsSendResponse> callBack) {
        // Pass-through: no state is read or changed, and the signing values are supplied by the
        // caller.
        HttpUtil.call(new SmsSendRequest(mobile, send_type, sign, timestamp, nonce), new CirclesHttpCallBack<SmsSendResponse>() {
            @Override
            public void onFail(String code, String message) {
                callBack.onFail(code, message);
            }

            @Override
            public void onSuccess(SmsSendResponse bean, String message) {
                callBack.onSuccess(bean, message);
            }
        });
    }

    /**
     * 注册接口
     *
     * @param mobile
     * @param password
     * @param code
     * @param invite_code
     * @param code2
     * @param callBack
     */
    public void register(String mobile, String password, String code, String invite_code, String code2, final CirclesHttpCallBack<RegisterResponse> callBack) {
        // Registration does not set the current user; signing in is a separate login call.
        HttpUtil.call(new RegisterRequest(mobile, password, code, invite_code, code2), new CirclesHttpCallBack<RegisterResponse>() {
            @Override
            public void onFail(String code, String message) {
                callBack.onFail(code, message);
            }

            @Override
            public void onSuccess(RegisterResponse response, String message) {
                callBack.onSuccess(response, message);
            }
        });
    }

    /**
     * 重置密码
     *
     * @param phone    电话
     * @param psw      密码
     * @param code     验证码
     * @param type     RESET
     * @param callBack 回调
     */
    public void reset(String phone, String psw, String code, String type, final CirclesHttpCallBack<ResetResponse> callBack) {
        // Pass-through wrapper; the response and message reach the caller unchanged.
        HttpUtil.call(new ResetPasswordRequest(phone, psw, code, type), new CirclesHttpCallBack<ResetResponse>() {
            @Override
            public void onFail(String code, String message) {
                callBack.onFail(code, message);
            }

            @Override
            public void onSuccess(ResetResponse response, String code) {
                callBack.onSuccess(response, code);
            }
        });
    }

    /**
     * 获取用户信息
     *
     * @param uid      用户ID
     * @param token    token
     * @param callBack 回调
     */
    public void getUserInfo(String uid, String token, final CirclesHttpCallBack<UserInfoBean.User> callBack) {
        // The server returns the user without a token, so the token and uid stored in preferences
        // are added back in. That keeps setCurrentUser's push binding working. The caller receives
        // only the User part.
        HttpUtil.call(new UserInfoRequest(uid, token), new CirclesHttpCallBack<UserInfoBean>() {
            @Override
            public void onFail(String code, String message) {
                callBack.onFail(code, message);
            }

            @Override
            public void onSuccess(UserInfoBean bean, String message) {
                UserInfoBean.userToken token = new UserInfoBean.userToken();
                token.setToken(SpUtils.getString(App.getApp(), "token"));
                token.setUid(SpUtils.getString(App.getApp(), "uid"));
                bean.setUser_token(token);
                setCurrentUser(bean);
                callBack.onSuccess(bean.getUser(), message);
            }
        });
    }

    /**
     * 编辑用户信息
     *
     * @param uid        用户id
     * @param token      token
     * @param nickname   昵称
     * @param avatar     头像
     * @param gender     性别
     * @param birthday   生日
     * @param city       城市
     * @param signature  个性签名
     * @param field_list 用户其他信息
     * @param callBack   回调
     */
    public void editUserInfo(String uid, String token, String nickname, String avatar, String gender, String birthday, String city, String signature, String field_list, final CirclesHttpCallBack callBack) {
        // Uses the raw callback type, so the result reaches the caller as an untyped Object.
        HttpUtil.call(new UserEditRequest(uid, token, nickname, avatar, gender, birthday, city, signature, field_list), new CirclesHttpCallBack() {
            @Override
            public void onFail(String code, String message) {
                callBack.onFail(code, message);
            }


            @Override
            public void onSuccess(Object o, String message) {
                callBack.onSuccess(o, message);
            }
        });
    }

    /**
     * 提现金额接口
     *
     * @param uid
     * @param token
     * @param callBack
     */
    public void drawInfo(String uid, String token, final CirclesHttpCallBack<DrawInfoResponse> callBack) {
        // Pass-through that fetches withdrawal figures; no state is cached.
        HttpUtil.call(new DrawInfoRequest(uid, token), new CirclesHttpCallBack<DrawInfoResponse>() {
            @Override
            public void onFail(String code, String message) {
                callBack.onFail(code, message);
            }

            @Override
            public void onSuccess(DrawInfoResponse response, String message) {
                callBack.onSuccess(response, message);
            }
        });
    }

    /**
     * 提现接口
     *
     * @param uid
     * @param token
     * @param callBack
     */
    public void draw(String uid, String token, String amount, String draw_type, final CirclesHttpCallBack<UserDrawResponse> callBack) {
        // amount and draw_type are passed as strings without checks; UserDrawActivity sends the
        // trimmed input text.
        HttpUtil.call(new UserDrawRequest(uid, token, amount, draw_type), new CirclesHttpCallBack<UserDrawResponse>() {
            @Override
            public void onFail(String code, String message) {
                callBack.onFail(code, message);
            }

            @Override
            public void onSuccess(UserDrawResponse object, String message) {
                callBack.onSuccess(object, message);
            }
        });
    }

    /**
     * 申请代理
     *
     * @param uid
     * @param token
     * @param callBack
     */
    public void agent_apply(String uid, String token, final CirclesHttpCallBack<AgentApplyResponse> callBack) {
        // Pass-through wrapper for the agent application request.
        HttpUtil.call(new AgentApplyRequest(uid, token), new CirclesHttpCallBack<AgentApplyResponse>() {
            @Override
            public void onFail(String code, String message) {
                callBack.onFail(code, message);
            }

            @Override
            public void onSuccess(AgentApplyResponse object, String message) {
                callBack.onSuccess(object, message);
            }
        });
    }


    /**
     * 退出登陆
     *
     * @param newTask 是否清除登录界面之上的界面
     */
    public void logout(boolean newTask) {
        // Saved login data is cleared first, and then the login screen is opened from the current
        // foreground activity.
        SaveLoginInfo.quit();
        // Needs a current activity; the Intent and startActivity call depend on it.
        Context context = App.getApp().getCurrentActivity();
        Intent intent = new Intent(context, NewLoginActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing login screen in the task,
        // if one is there.
        if (newTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
        // The user is cleared directly rather than through setCurrentUser, so the push account is
        // not unbound here.
        userInfoBean = null;
    }

    /**
     * @see UserManager#logout(boolean)
     */
    public void logout() {
        // The default logout clears the screens above the login screen.
        logout(true);
    }

    /**
     * The push factory is set up on every call. Registration is skipped when the launch
     * configuration has no Android push credentials.
     */
    private void initAliSend() {
        final App application = App.getApp();
        PushServiceFactory.init(application);
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        LaunchResponse response = getLaunchResponse();
        if (response == null) {
            return;
        }
        LaunchResponse.PushInfo info = response.getPush_android();
        if (info == null) {
            return;
        }
        // Registers with the app key and secret from the launch configuration; the result is only
        // logged.
        pushService.register(application, info.getApp_key(), info.getApp_secret(), new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.i("TAG", "onSuccess: " + s);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.i("TAG", "onFailed: " + errorMessage);
            }
        });
        // The message service is set only on the path where registration was attempted.
        pushService.setPushIntentService(MyMessageIntentService.class);
    }

    /**
     * 获取支付信息
     *
     * @param order_id
     * @param callBack
     */
    public void PaymentInfo(String order_id, String token, final CirclesHttpCallBack<PaymentResponse> callBack) {
        // The caller's callback is handed to PaymentRequest as well as being wrapped for the
        // response.
        HttpUtil.call(new PaymentRequest(order_id, token, callBack), new CirclesHttpCallBack<PaymentResponse>() {
            @Override
            public void onFail(String code, String message) {
                callBack.onFail(code, message);
            }

            @Override
            public void onSuccess(PaymentResponse response, String message) {
                callBack.onSuccess(response, message);
            }
        });
    }

    public void upload(String uid, String token, File file, String type, final CirclesHttpCallBack<UploadBean> callBack) {
        // Goes through HttpUtil.upload with the file and the caller's type string; the result is
        // forwarded unchanged.
        HttpUtil.upload(new UploadProofRequest(uid, token), file, type, new CirclesHttpCallBack<UploadBean>() {
            @Override
            public void onFail(String code, String message) {
                callBack.onFail(code, message);
            }

            @Override
            public void onSuccess(UploadBean bean, String message) {
                callBack.onSuccess(bean, message);
            }
        });

    }
}
