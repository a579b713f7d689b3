package com.ixrador.laizhegou.user.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a registration: mobile, password, code, invite_code and code2 are stored unchanged, and
 * getOther puts each under a key of the same name before passing the map with USER_REGISTER to
 * CountSign.getTempUrl.
 */
public class RegisterRequest extends BaseRequest {

    String mobile;
    String password;
    String code;
    String invite_code;
    String code2;

    /**
     * code and code2 are neighbouring String arguments, so the caller must keep their order;
     * nothing here tells them apart.
     */
    public RegisterRequest(String mobile, String password, String code, String invite_code, String code2) {
        this.mobile = mobile;
        this.password = password;
        this.code = code;
        this.invite_code = invite_code;
        this.code2 = code2;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);
        map.put("code", code);
        map.put("invite_code", invite_code);
        map.put("code2", code2);
        return CountSign.getTempUrl(USER_REGISTER, map, App.getApp());
    }
}
