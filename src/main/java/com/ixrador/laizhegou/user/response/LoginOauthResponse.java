package com.ixrador.laizhegou.user.response;

import com.ixrador.laizhegou.user.bean.UserInfoBean;

/**
 * The third-party login answer: oauth_status "0" is logged in with user and user_token, "1" needs a
 * phone binding.
 */
public class LoginOauthResponse extends UserInfoBean {

    private String oauth_status;

    public String getOauth_status() {
        return oauth_status;
    }
}
