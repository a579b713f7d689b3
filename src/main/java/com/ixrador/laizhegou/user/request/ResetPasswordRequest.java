package com.ixrador.laizhegou.user.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the password reset call: phone, psw, code and type are stored as given and sent under the
 * same key names with USER_RESET through CountSign.getTempUrl.
 */
public class ResetPasswordRequest extends BaseRequest {

    /**
     * The number goes out under the key phone, while RegisterRequest and SmsSendRequest use
     * mobile; keep each key as written when copying code between these classes.
     */
    String phone;
    String psw;
    String code;
    String type;

    public ResetPasswordRequest(String phone, String psw, String code, String type) {
        this.phone = phone;
        this.psw = psw;
        this.code = code;
        this.type = type;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("psw", psw);
        map.put("code", code);
        map.put("type", type);
        return CountSign.getTempUrl(USER_RESET, map, App.getApp());
    }
}
