/*
 * Keeps the result of a login in two nested parts: a User with the member's profile and balances,
 * and a userToken with the uid and token. The outer class and userToken have setters, so either
 * part or either token value can be replaced later, while User has getters only. No method does
 * more than store or return a field, and every field is null until something sets it.
 */
package com.ixrador.laizhegou.user.bean;

/**
 * The login answer: the member and the uid/token pair.
 */
public class UserInfoBean {

    /**
     * Null until set; read it through getUser and check it before use.
     */
    private User user;
    private userToken user_token;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public userToken getUser_token() {
        return user_token;
    }

    public void setUser_token(userToken user_token) {
        this.user_token = user_token;
    }

    /**
     * Every member value is a String, money, score and income included, so sums or comparisons
     * need parsing and a guard against null or non-numeric text.
     */
    public static class User {

        private String nickname;
        private String avatar;
        private String mobile;
        private String realname;
        private String money;
        private String score;
        private String income;
        private String dai_fanli;
        private String groupid;
        private String groupname;
        /**
         * is_agent and is_show_qrcode are kept as text, so any test on them is a string
         * comparison, not a boolean check.
         */
        private String is_agent;
        private String invitecode;
        private String alipay_account;
        private String user_pid;
        private String user_adzoneId;
        private String is_show_qrcode;
        private String qrcode_show_url;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getMobile() {
            return mobile;
        }

        public String getRealname() {
            return realname;
        }

        public String getMoney() {
            return money;
        }

        public String getScore() {
            return score;
        }

        public String getIncome() {
            return income;
        }

        public String getDai_fanli() {
            return dai_fanli;
        }

        public String getGroupid() {
            return groupid;
        }

        public String getGroupname() {
            return groupname;
        }

        public String getIs_agent() {
            return is_agent;
        }

        public String getInvitecode() {
            return invitecode;
        }

        public String getAlipay_account() {
            return alipay_account;
        }

        public String getUser_pid() {
            return user_pid;
        }

        public String getUser_adzoneId() {
            return user_adzoneId;
        }

        public String getIs_show_qrcode() {
            return is_show_qrcode;
        }

        public String getQrcode_show_url() {
            return qrcode_show_url;
        }
    }

    /**
     * The request classes take uid and token as two separate Strings, so callers read them from
     * here with getUid and getToken.
     */
    public static class userToken {

        private String uid;
        private String token;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
