/*
 * Keeps the logged-in user's data in the KEY_USER_LOGIN shared-preferences file through SPUtil.
 * uid, token and a nested user object carry Gson names. Setters store each value under a fixed
 * string key. Getters here read back from preferences, not from fields, so a value stored through
 * UserBean can be read through BaseUserInfo. Each commit method copies in-memory fields into
 * preferences. These fields are set by JSON parsing or by the setters. A static instance is
 * created eagerly, and its context is used by UserBean and most getters. cleanAll empties both
 * preference files.
 */
package com.ixrador.commonlibrary.data;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.ixrador.commonlibrary.constance.SpKey;
import com.ixrador.commonlibrary.ui.BaseApplication;
import com.ixrador.commonlibrary.util.SPUtil;

public class BaseUserInfo {
    /**
     * Gson fills these three fields straight from the JSON keys without calling setters, so their
     * values reach preferences only through commit.
     */
    @SerializedName("uid")
    private String uid;
    @SerializedName("token")
    private String token;
    @SerializedName("user")
    private UserBean user;
    /**
     * Created when the class is initialised, so getInstance returns this object.
     */
    private static BaseUserInfo instance = new BaseUserInfo();
    /**
     * Captured from BaseApplication.getInstance() when each object is built, including the static
     * instance.
     */
    protected Context context = BaseApplication.getInstance();

    public BaseUserInfo() {

    }

    /**
     * Updates the field and the stored value together. getUid reads only the stored value.
     */
    public void setUid(String uid) {
        this.uid = uid;
        SPUtil.put(SpKey.KEY_USER_LOGIN, "uid", uid, context);
    }

    /**
     * Reads preferences, not the field, and returns "" when nothing is stored.
     */
    public String getUid() {
        return SPUtil.get(SpKey.KEY_USER_LOGIN, "uid", "", context);
    }

    public void setToken(String token) {
        this.token = token;
        SPUtil.put(SpKey.KEY_USER_LOGIN, "token", token, context);
    }

    /**
     * Writes only to preferences, because this class has no realname field.
     */
    public void setRealname(String realname){
        SPUtil.put(SpKey.KEY_USER_LOGIN, "realname", realname, context);
    }

    public String getToken() {
        return SPUtil.get(SpKey.KEY_USER_LOGIN, "token", "", context);
    }

    public static BaseUserInfo getInstance() {
        if (instance == null) {
            synchronized (BaseUserInfo.class) {
                if (instance == null) {
                    instance = new BaseUserInfo();
                }
            }
        }
        return instance;
    }

    /**
     * In memory only, and null unless set or filled by JSON parsing. After cleanAll it still
     * returns the old bean, while the preference getters return "".
     */
    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Uses the singleton's context, not this object's, so every instance writes to the same file.
     */
    public void setAvatar(String avatar) {
        SPUtil.put(SpKey.KEY_USER_LOGIN, "avatar", avatar, getInstance().context);
    }

    public void setNickname(String nickname) {
        SPUtil.put(SpKey.KEY_USER_LOGIN, "nickname", nickname, getInstance().context);
    }

    /**
     * All the getters below read the KEY_USER_LOGIN file and return "" for a missing key. The keys
     * match the ones UserBean's setters write.
     */
    public String getNickname() {
        return SPUtil.get(SpKey.KEY_USER_LOGIN, "nickname", "", getInstance().context);
    }

    public String getOrderall() {
        return SPUtil.get(SpKey.KEY_USER_LOGIN, "orderall", "", getInstance().context);
    }

    public String getMeeting() {
        return SPUtil.get(SpKey.KEY_USER_LOGIN, "meeting", "", getInstance().context);
    }

    public String getCollect() {
        return SPUtil.get(SpKey.KEY_USER_LOGIN, "collect", "", getInstance().context);
    }

    public String getAlipay_account() {
        return SPUtil.get(SpKey.KEY_USER_LOGIN, "alipay_account", "", getInstance().context);
    }

    public void setAlipay_account(String alipay_account) {
        SPUtil.put(SpKey.KEY_USER_LOGIN, "alipay_account", alipay_account, getInstance().context);
    }

    public String getIncome() {
        return SPUtil.get(SpKey.KEY_USER_LOGIN, "income", "", getInstance().context);
    }

    public String getRealname() {
        return SPUtil.get(SpKey.KEY_USER_LOGIN, "realname", "", getInstance().context);
    }

    public String getScore() {
        return SPUtil.get(SpKey.KEY_USER_LOGIN, "score", "", getInstance().context);
    }

    public String getMoney() {
        return SPUtil.get(SpKey.KEY_USER_LOGIN, "money", "", getInstance().context);
    }

    public String getMobile() {
        return SPUtil.get(SpKey.KEY_USER_LOGIN, "mobile", "", getInstance().context);
    }

    public String getOrderpay() {
        return SPUtil.get(SpKey.KEY_USER_LOGIN, "orderpay", "", getInstance().context);
    }

    public String getOrderok() {
        return SPUtil.get(SpKey.KEY_USER_LOGIN, "orderok", "", getInstance().context);
    }

    public String getUsername() {
        return SPUtil.get(SpKey.KEY_USER_LOGIN, "username", "", getInstance().context);
    }

    public String getNews() {
        return SPUtil.get(SpKey.KEY_USER_LOGIN, "news", "", getInstance().context);
    }

    public String getIs_new() {
        return SPUtil.get(SpKey.KEY_USER_LOGIN, "is_new", "", getInstance().context);
    }

    public String getUser_pid() {
        return SPUtil.get(SpKey.KEY_USER_LOGIN, "user_pid", "", getInstance().context);
    }

    public String getUser_adzoneId() {
        return SPUtil.get(SpKey.KEY_USER_LOGIN, "user_adzoneId", "", getInstance().context);
    }

    public String getFoot() {
        return SPUtil.get(SpKey.KEY_USER_LOGIN, "foot", "", getInstance().context);
    }

    public String getSign_status() {
        return SPUtil.get(SpKey.KEY_USER_LOGIN, "sign_status", "", getInstance().context);
    }

    public String getToday_ymoney() {
        return SPUtil.get(SpKey.KEY_USER_LOGIN, "today_ymoney", "", getInstance().context);
    }

    public String getYesterday_ymoney() {
        return SPUtil.get(SpKey.KEY_USER_LOGIN, "yesterday_ymoney", "", getInstance().context);
    }

    public String getMonth_yamout() {
        return SPUtil.get(SpKey.KEY_USER_LOGIN, "month_yamout", "", getInstance().context);
    }

    public String getGroupname() {
        return SPUtil.get(SpKey.KEY_USER_LOGIN, "groupname", "", getInstance().context);
    }

    public String getIs_agent() {
        return SPUtil.get(SpKey.KEY_USER_LOGIN, "is_agent", "", getInstance().context);
    }

    public String getAvatar() {
        return SPUtil.get(SpKey.KEY_USER_LOGIN, "avatar", "", getInstance().context);
    }

    public String getInvitecode() {
        return SPUtil.get(SpKey.KEY_USER_LOGIN, "invitecode", "", getInstance().context);
    }

    public String getRole() {
        return SPUtil.get(SpKey.KEY_USER_LOGIN, "role", "", getInstance().context);
    }

    /**
     * Reads the key "is_new_person", which setIs_new_persons writes, though the method name ends
     * in "s".
     */
    public String getIs_new_persons() {
        return SPUtil.get(SpKey.KEY_USER_LOGIN, "is_new_person", "", getInstance().context);
    }

    public String getWx_kefu() {
        return SPUtil.get(SpKey.KEY_USER_LOGIN, "wx_kefu", "", getInstance().context);
    }

    /**
     * A non-static inner class, so each instance refers to an enclosing BaseUserInfo. Its setters
     * still write through the singleton's context. Each setter stores its field and writes the
     * same value to preferences under the field's name.
     */
    public class UserBean {
        private String id;
        private String username;
        private String nickname;
        private String avatar;
        private String news;
        private String groupname;
        /**
         * Held in memory only. Its setter does not write to preferences, and commit skips it.
         */
        private String status;
        private String invitecode;
        /**
         * Stored under "is_new_person", and set through setIs_new_persons.
         */
        private String is_new_person;
        private String wx_kefu;
        private String mobile;
        private String money;
        private String income;
        private String collect;
        private String foot;
        private String is_new;
        private String role;
        private String is_agent;
        private String sign_status;
        private String score;
        private String user_adzoneId;
        private String user_pid;
        private String alipay_account;
        private String orderall;
        private String meeting;
        private String orderpay;
        private String orderok;
        /**
         * Typed as UserInfo.UserBean.AllowApplyAgentBean, which is the AllowApplyAgentBean declared
         * below (UserInfo extends BaseUserInfo). It is held in memory only.
         */
        private UserInfo.UserBean.AllowApplyAgentBean allow_apply_agent;
        private String realname;
        private String yesterday_ymoney;
        private String today_ymoney;
        private String month_yamout;

        public UserBean() {
        }

        /**
         * The field and the stored preference are updated together, so the bean and the
         * BaseUserInfo getters agree after any of these setters.
         */
        public void setNickname(String nickname) {
            this.nickname = nickname;
            SPUtil.put(SpKey.KEY_USER_LOGIN, "nickname", nickname, BaseUserInfo.getInstance().context);
        }

        public void setAlipay_account(String alipay_account) {
            this.alipay_account = alipay_account;
            SPUtil.put(SpKey.KEY_USER_LOGIN, "alipay_account", alipay_account, BaseUserInfo.getInstance().context);
        }

        public void setRealname(String realname) {
            this.realname = realname;
            SPUtil.put(SpKey.KEY_USER_LOGIN, "realname", realname, BaseUserInfo.getInstance().context);
        }

        public void setToday_ymoney(String today_ymoney) {
            this.today_ymoney = today_ymoney;
            SPUtil.put(SpKey.KEY_USER_LOGIN, "today_ymoney", today_ymoney, BaseUserInfo.getInstance().context);
        }

        public void setYesterday_ymoney(String yesterday_ymoney) {
            this.yesterday_ymoney = yesterday_ymoney;
            SPUtil.put(SpKey.KEY_USER_LOGIN, "yesterday_ymoney", yesterday_ymoney, BaseUserInfo.getInstance().context);
        }

        public void setMonth_yamout(String month_yamout) {
            this.month_yamout = month_yamout;
            SPUtil.put(SpKey.KEY_USER_LOGIN, "month_yamout", month_yamout, BaseUserInfo.getInstance().context);
        }

        public void setMoney(String money) {
            this.money = money;
            SPUtil.put(SpKey.KEY_USER_LOGIN, "money", money, BaseUserInfo.getInstance().context);
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
            SPUtil.put(SpKey.KEY_USER_LOGIN, "mobile", mobile, BaseUserInfo.getInstance().context);
        }

        public void setScore(String score) {
            this.score = score;
            SPUtil.put(SpKey.KEY_USER_LOGIN, "score", score, BaseUserInfo.getInstance().context);
        }

        public void setIncome(String income) {
            this.income = income;
            SPUtil.put(SpKey.KEY_USER_LOGIN, "income", income, BaseUserInfo.getInstance().context);
        }

        public void setCollect(String collect) {
            this.collect = collect;
            SPUtil.put(SpKey.KEY_USER_LOGIN, "collect", collect, BaseUserInfo.getInstance().context);
        }

        public void setFoot(String foot) {
            this.foot = foot;
            SPUtil.put(SpKey.KEY_USER_LOGIN, "foot", foot, BaseUserInfo.getInstance().context);
        }

        public void setInvitecode(String invitecode) {
            this.invitecode = invitecode;
            SPUtil.put(SpKey.KEY_USER_LOGIN, "invitecode", invitecode, BaseUserInfo.getInstance().context);
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
            SPUtil.put(SpKey.KEY_USER_LOGIN, "avatar", avatar, BaseUserInfo.getInstance().context);
        }

        public void setGroupname(String groupname) {
            this.groupname = groupname;
            SPUtil.put(SpKey.KEY_USER_LOGIN, "groupname", groupname, BaseUserInfo.getInstance().context);
        }

        public void setRole(String role) {
            this.role = role;
            SPUtil.put(SpKey.KEY_USER_LOGIN, "role", role, BaseUserInfo.getInstance().context);
        }

        public void setOrderall(String orderall) {
            this.orderall = orderall;
            SPUtil.put(SpKey.KEY_USER_LOGIN, "orderall", orderall, BaseUserInfo.getInstance().context);
        }

        public void setOrderpay(String orderpay) {
            this.orderpay = orderpay;
            SPUtil.put(SpKey.KEY_USER_LOGIN, "orderpay", orderpay, BaseUserInfo.getInstance().context);
        }

        public void setOrderok(String orderok) {
            this.orderok = orderok;
            SPUtil.put(SpKey.KEY_USER_LOGIN, "orderok", orderok, BaseUserInfo.getInstance().context);
        }

        public void setMeeting(String meeting) {
            this.meeting = meeting;
            SPUtil.put(SpKey.KEY_USER_LOGIN, "meeting", meeting, BaseUserInfo.getInstance().context);
        }

        public void setUser_pid(String user_pid) {
            this.user_pid = user_pid;
            SPUtil.put(SpKey.KEY_USER_LOGIN, "user_pid", user_pid, BaseUserInfo.getInstance().context);
        }

        public void setUser_adzoneId(String user_adzoneId) {
            this.user_adzoneId = user_adzoneId;
            SPUtil.put(SpKey.KEY_USER_LOGIN, "user_adzoneId", user_adzoneId, BaseUserInfo.getInstance().context);
        }

        /**
         * The bean is kept in memory only, and no preference key exists for it.
         */
        public UserInfo.UserBean.AllowApplyAgentBean getAllow_apply_agent() {
            return allow_apply_agent;
        }

        public void setAllow_apply_agent(UserInfo.UserBean.AllowApplyAgentBean allow_apply_agent) {
            this.allow_apply_agent = allow_apply_agent;
        }

        public void setSign_status(String sign_status) {
            this.sign_status = sign_status;
            SPUtil.put(SpKey.KEY_USER_LOGIN, "sign_status", sign_status, BaseUserInfo.getInstance().context);
        }

        public void setIs_new(String is_new) {
            this.is_new = is_new;
            SPUtil.put(SpKey.KEY_USER_LOGIN, "is_new", is_new, BaseUserInfo.getInstance().context);
        }

        public void setUsername(String username) {
            this.username = username;
            SPUtil.put(SpKey.KEY_USER_LOGIN, "username", username, BaseUserInfo.getInstance().context);
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setIs_agent(String is_agent) {
            this.is_agent = is_agent;
            SPUtil.put(SpKey.KEY_USER_LOGIN, "is_agent", is_agent, BaseUserInfo.getInstance().context);
        }

        public void setNews(String news) {
            this.news = news;
            SPUtil.put(SpKey.KEY_USER_LOGIN, "news", news, BaseUserInfo.getInstance().context);

        }

        /**
         * The parameter name differs from the field, but the key written is "is_new_person",
         * matching getIs_new_persons.
         */
        public void setIs_new_persons(String is_new_persons) {
            this.is_new_person = is_new_persons;
            SPUtil.put(SpKey.KEY_USER_LOGIN, "is_new_person", is_new_persons, BaseUserInfo.getInstance().context);

        }

        public void setWx_kefu(String wx_kefu) {
            this.wx_kefu = wx_kefu;
            SPUtil.put(SpKey.KEY_USER_LOGIN, "wx_kefu", wx_kefu, BaseUserInfo.getInstance().context);

        }

        /**
         * Inner class of UserBean, so an instance needs an enclosing UserBean.
         */
        public class AllowApplyAgentBean {
            private int status;
            private String msg;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }
        }

        /**
         * JSON parsing fills these fields without calling setters, so this passes each field back
         * through its setter to save it. It makes 29 calls, one for every field except id, status
         * and allow_apply_agent. Each key is distinct, so the order does not matter, and each call
         * is a separate SPUtil.put.
         */
        public void commit() {
            setUsername(username);
            setIs_new(is_new);
            setAlipay_account(alipay_account);
            setMoney(money);
            setMeeting(meeting);
            setMobile(mobile);
            setNickname(nickname);
            setIs_agent(is_agent);
            setScore(score);
            setRealname(realname);
            setIncome(income);
            setCollect(collect);
            setFoot(foot);
            setInvitecode(invitecode);
            setAvatar(avatar);
            setGroupname(groupname);
            setRole(role);
            setOrderall(orderall);
            setOrderok(orderok);
            setOrderpay(orderpay);
            setUser_pid(user_pid);
            setUser_adzoneId(user_adzoneId);
            setSign_status(sign_status);
            setNews(news);
            setIs_new_persons(is_new_person);
            setWx_kefu(wx_kefu);
            setToday_ymoney(today_ymoney);
            setYesterday_ymoney(yesterday_ymoney);
            setMonth_yamout(month_yamout);
        }

    }

    /**
     * Writes only to preferences, under the same "mobile" key as UserBean.setMobile.
     */
    public void setMobile(String mobile) {
        SPUtil.put(SpKey.KEY_USER_LOGIN, "mobile", mobile, BaseUserInfo.getInstance().context);
    }

    /**
     * 保存 uid 和 token
     */
    public void commit() {
        // Saves the uid and token fields as they are, including null if the JSON had none.
        setUid(uid);
        setToken(token);

    }

    /**
     * 清空所有数据
     */
    public void cleanAll(Context context) {
        // Uses the context passed in, not the field. In-memory fields, including user, are left
        // unchanged.
        SPUtil.clear(SpKey.KEY_USER_INFO, context);
        SPUtil.clear(SpKey.KEY_USER_LOGIN, context);
    }

}
