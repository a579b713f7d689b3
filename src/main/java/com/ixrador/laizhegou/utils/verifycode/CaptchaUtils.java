package com.ixrador.laizhegou.utils.verifycode;

import android.app.Activity;
import android.text.TextUtils;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.net.CirclesHttpCallBack;
import com.ixrador.laizhegou.user.UserManager;
import com.ixrador.laizhegou.user.response.SmsSendResponse;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.ToastUtils;

import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.UUID;

/**
 * Asks the server to text a verification code. The code the server answers with is kept under
 * "sms_code", where the forms compare the typed code with it.
 */
public class CaptchaUtils {
    private final Activity activity;

    public CaptchaUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * uid and token are those of the logged-in user, or "" before login; sendType names the
     * purpose ("register", "login", "reset", "oauth", "" for a change of phone or account).
     */
    public void smsSend(String uid, String token, String mobile, String sendType, final VerifyCodeManager manager) {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort(App.getApp(), "请输入手机号码");
            return;
        }
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String sign = md5(mobile + sendType + timestamp + nonce);
        UserManager.getManager().smsSend(mobile, sendType, sign, timestamp, nonce, new CirclesHttpCallBack<SmsSendResponse>() {
            @Override
            public void onSuccess(SmsSendResponse result, String json) {
                SpUtils.putString(App.getApp(), "sms_code", readCode(json));
                ToastUtils.showShort(App.getApp(), "验证码已发送");
                if (!activity.isFinishing()) {
                    manager.startCountDown();
                }
            }

            @Override
            public void onFail(String status, String msg) {
                ToastUtils.showShort(App.getApp(), TextUtils.isEmpty(msg) ? "验证码发送失败" : msg);
            }
        });
    }

    private static String readCode(String json) {
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        try {
            JSONObject data = new JSONObject(json);
            return data.optString("code", data.optString("sms_code", ""));
        } catch (Exception e) {
            return "";
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
