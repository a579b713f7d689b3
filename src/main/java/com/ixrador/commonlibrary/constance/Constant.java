/*
 * Shared constants for the app: timing values in milliseconds, HTTP payload key names, location
 * request and response codes with their keys, chat intent and broadcast keys, chat type codes and
 * a page size. Every field is a static final literal or arithmetic on literals, so nothing here
 * runs code at startup.
 */
package com.ixrador.commonlibrary.constance;

public class Constant {
    /**
     * DialogController.dismissLoading waits until this many milliseconds have passed since the
     * last show request. At 0, the computed wait is never negative, so dismissal is always
     * immediate.
     */
    public static final long MinLoadingTime = 0;
    //手机验证码间隔
    public static final long VER_CODE_COUNT_DOWN_TIME = 60 * 1000;
    public static final long VER_CODE_COUNT_DOWN_INTERVAL = 1000;
    public static final long onClickSplitTime = 500;
    public static final String HTTP_BODY = "data";
    public static final String HTTP_HEADER = "header";

    /**
     * 4 * 1000 = 4000 ms between automatic page flips.
     */
    public static final int discover_auto_flip_over_interval = 4 * 1000; //发现自动轮播间隔
    //定位
    public static final int LocationResponse = 9;
    public static final int LocationRequest = 8;


    public static final String CurrentCity = "CurrentCity";

    public static final String CurrentProvince = "CurrentProvince";

    public static final String CurrentLocation = "CurrentLocation";

    public static final String CurrentOther = "CurrentOther";
    /**
     * 0xffffff is 16777215, which is far above the location codes 8 and 9 and so does not collide
     * with them.
     */
    public static final int UpdateCurrentNaviLatLng = 0xffffff;


    /************************************环信*********************************************/

    //ID : intent传递extra的key值
    public static final String EXTRA_USER_ID = "userId";
    /**
     * 会话类型
     */
    public static final String EXTRA_CHAT_TYPE = "chatType";
    /**
     * 被踢下线的广播
     */
    public static final String ACCOUNT_REMOVED = "account_removed";
    public static final String ACCOUNT_CONFLICT = "kicked_by_change_password";
    public static final String CHAT_ROBOT = "item_robots";
    public static final String CHAT_ROOM = "item_chatroom";
    public static final String GROUP_USERNAME = "item_groups";
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";
    public static final String ACTION_GROUP_CHANAGED = "action_group_changed";
    public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_CHATROOM = 3;
    /**
     * Items requested per page when results are paged.
     */
    public final static int PAGE_SIZE = 20;

}
