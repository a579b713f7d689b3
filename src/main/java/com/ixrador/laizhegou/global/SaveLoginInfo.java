/*
 * Persists and clears the signed-in user's profile and session through SpUtils under fixed string
 * keys. save copies a UserInfoBean.User's fields and sets flag_1 to true, while saveToken stores
 * token and uid separately, so a full login needs both calls. quit resets every key either method
 * writes, plus CookieStr and authorization, using the application context so it needs no caller
 * context.
 */
package com.ixrador.laizhegou.global;

import android.content.Context;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.user.bean.UserInfoBean;
import com.ixrador.laizhegou.utils.SpUtils;

/**
 * 登录信息统一保存
 */
public class SaveLoginInfo {
    /**
     * Writes flag_1 first, then one string per profile field; token and uid are left untouched, so
     * refreshing the profile keeps the existing session values.
     */
    public static void save(Context mContext, UserInfoBean.User mInfo) {
        SpUtils.putBoolean(mContext, "flag_1", true);
        SpUtils.putString(mContext, "money", mInfo.getMoney());
        SpUtils.putString(mContext, "avatar", mInfo.getAvatar());
        SpUtils.putString(mContext, "score", mInfo.getScore());
        SpUtils.putString(mContext, "income", mInfo.getIncome());
        SpUtils.putString(mContext, "mobile", mInfo.getMobile());
        SpUtils.putString(mContext, "groupname", mInfo.getGroupname());
        SpUtils.putString(mContext, "nickname", mInfo.getNickname());
        SpUtils.putString(mContext, "realname", mInfo.getRealname());
        SpUtils.putString(mContext, "dai_fanli", mInfo.getDai_fanli());
        SpUtils.putString(mContext, "is_agent", mInfo.getIs_agent());
        SpUtils.putString(mContext, "alipay_account", mInfo.getAlipay_account());
        SpUtils.putString(mContext, "invitecode", mInfo.getInvitecode());
        SpUtils.putString(mContext, "user_pid", mInfo.getUser_pid());
        SpUtils.putString(mContext, "is_show_qrcode", mInfo.getIs_show_qrcode());
        SpUtils.putString(mContext, "qrcode_show_url", mInfo.getQrcode_show_url());
        SpUtils.putString(mContext, "groupid", mInfo.getGroupid());
    }
    /**
     * Stores only the session pair and does not touch flag_1, so flag_1 being true still depends
     * on a call to save.
     */
    public static void saveToken(Context mContext, UserInfoBean.userToken mToken) {
        SpUtils.putString(mContext, "token", mToken.getToken());
        SpUtils.putString(mContext, "uid", mToken.getUid());
    }


    /**
     * Overwrites each key with an empty string or false rather than removing it, so later reads
     * see "" and false; every key written by save and saveToken is covered.
     */
    public static void quit() {
        SpUtils.putBoolean(App.getApp(), "flag_1", false);
        SpUtils.putString(App.getApp(), "money", "");
        SpUtils.putString(App.getApp(), "avatar", "");
        SpUtils.putString(App.getApp(), "score", "");
        SpUtils.putString(App.getApp(), "income", "");
        SpUtils.putString(App.getApp(), "groupname", "");
        SpUtils.putString(App.getApp(), "nickname", "");
        SpUtils.putString(App.getApp(), "mobile", "");
        SpUtils.putString(App.getApp(), "token", "");
        SpUtils.putString(App.getApp(), "uid", "");
        SpUtils.putString(App.getApp(), "dai_fanli", "");
        SpUtils.putString(App.getApp(), "is_agent", "");
        SpUtils.putString(App.getApp(), "alipay_account", "");
        SpUtils.putString(App.getApp(), "realname", "");
        SpUtils.putString(App.getApp(), "CookieStr", "");
        SpUtils.putBoolean(App.getApp(), "authorization", false); //AuthorizationId 清空
        SpUtils.putString(App.getApp(), "invitecode", "");
        SpUtils.putString(App.getApp(), "user_pid", "");
        SpUtils.putString(App.getApp(), "is_show_qrcode", "");
        SpUtils.putString(App.getApp(), "qrcode_show_url", "");
        SpUtils.putString(App.getApp(), "groupid", "");
    }
}
