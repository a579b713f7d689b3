/*
 * Carries a third-party login: the constructor stores seven values from the outside login, and
 * getOther puts each under a key of the same name, then hands the map with LOGIN_OAUTH to
 * CountSign.getTempUrl. No value is checked here, and a null one still goes into the map, since
 * HashMap accepts null values.
 */
package com.ixrador.laizhegou.user.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class LoginOauthRequest extends BaseRequest {

    String openid;
    String accesstoken;
    String nickname;
    String avatar;
    String gender;
    String unionid;
    String oauth_type;

    /**
     * All seven parameters are Strings, so passing two in the wrong order compiles and sends them
     * under each other's keys.
     */
    public LoginOauthRequest(String openid, String accesstoken, String nickname, String avatar, String gender, String unionid, String oauth_type) {
        this.openid = openid;
        this.accesstoken = accesstoken;
        this.nickname = nickname;
        this.avatar = avatar;
        this.gender = gender;
        this.unionid = unionid;
        this.oauth_type = oauth_type;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("openid", openid);
        map.put("accesstoken", accesstoken);
        map.put("nickname", nickname);
        map.put("avatar", avatar);
        map.put("gender", gender);
        map.put("unionid", unionid);
        map.put("oauth_type", oauth_type);
        return CountSign.getTempUrl(LOGIN_OAUTH, map, App.getApp());
    }
}
