/*
 * Holds a reply's message text and a user token typed as UserInfoBean.userToken, both readable
 * only through getters.
 */
package com.ixrador.laizhegou.user.response;

import com.ixrador.laizhegou.user.bean.UserInfoBean;

public class RegisterResponse {

    private String msg;
    private UserInfoBean.userToken user_token;

    public String getMsg() {
        return msg;
    }

    public UserInfoBean.userToken getUser_token() {
        return user_token;
    }
}
