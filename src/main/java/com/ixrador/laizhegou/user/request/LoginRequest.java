/*
 * Builds the account login call: account, psw, code, login_type and login_client are stored as
 * given and sent under keys of the same names with LOGIN_METHOD through CountSign.getTempUrl.
 */
package com.ixrador.laizhegou.user.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class LoginRequest extends BaseRequest {

    String account;
    String psw;
    String code;
    String login_type;
    String login_client;

    /**
     * All five arguments are Strings, so swapping two at a call site compiles and sends them under
     * the wrong keys.
     */
    public LoginRequest(String account, String psw, String code, String login_type, String login_client) {
        this.account = account;
        this.psw = psw;
        this.code = code;
        this.login_type = login_type;
        this.login_client = login_client;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("account", account);
        map.put("psw", psw);
        map.put("code", code);
        map.put("login_type", login_type);
        map.put("login_client", login_client);
        return CountSign.getTempUrl(LOGIN_METHOD, map, App.getApp());
    }
}
