/*
 * Holds the configuration returned at start-up: loose String settings plus six nested types for an
 * app ad, a layer ad, the bottom tabs, share texts, two auth key pairs and push keys. Every class
 * here is a plain holder in which a getter returns its field and a setter replaces it, with no
 * checks, defaults or derived values. Switches, numbers and versions are all kept as text, so
 * callers decide what each value means and must handle null for anything not yet set.
 */
package com.ixrador.laizhegou.user.response;

import java.util.List;

/**
 * The start-up configuration. It is kept as fastjson text between starts, so every field has a
 * getter and a setter.
 */
public class LaunchResponse {

    /**
     * This pic_url belongs to the outer object; App_ad and LayerAd each carry their own pic_url,
     * so the three are separate values and setting one leaves the others alone.
     */
    private String pic_url;
    /**
     * ad_open is stored apart from app_ad and nothing here ties them together, so app_ad can hold
     * data whatever ad_open says; code reading them should look at both.
     */
    private String ad_open;
    private App_ad app_ad;
    /**
     * layer_open and layerAd follow the same pattern; layerAd is camel case while its neighbours
     * use underscores, and its accessors are getLayerAd and setLayerAd.
     */
    private String layer_open;
    private LayerAd layerAd;
    /**
     * Both a null list and an empty one are possible; the list keeps the order it was filled in,
     * and entries come back in that order.
     */
    private List<Bottom_icon> bottom_icon;
    /**
     * android_version is text, so comparing versions needs parsing first: as Strings,
     * "10".compareTo("9") is negative, which would rank version 10 below 9.
     */
    private String android_version;
    /**
     * This is text as well; whatever values it takes are compared as strings.
     */
    private String android_force_update;
    private String android_versioninfo;
    private String az_url;
    /**
     * pid and adzoneId here are separate from user_pid and user_adzoneId in UserInfoBean.User; the
     * two pairs live in different objects and nothing shown copies one into the other.
     */
    private String pid;
    private String adzoneId;
    private String tk_appkey;
    /**
     * The URL-named fields from here on are plain Strings; nothing checks that they are
     * well-formed links, and a null one stays null.
     */
    private String tmall_url;
    private String one_url;
    private String help_url;
    private String user_protocol;
    private String recharge_protocol;
    private String kefu_tel;
    private String invite_user_url;
    private String share_item_url;
    private String share_order_url;
    /**
     * share_text, jd_share_text and pdd_share_text are three independent texts; this class has no
     * method that picks one for a given platform.
     */
    private String share_text;
    private String jd_share_text;
    private String pdd_share_text;
    /**
     * invite_share, invite_jihe and share_my all use ShareInfo, so a change to ShareInfo affects
     * all three, while each field is set on its own.
     */
    private ShareInfo invite_share;
    private ShareInfo invite_jihe;
    private ShareInfo share_my;
    /**
     * The four agent_ fields are independent Strings, separate from is_agent in UserInfoBean.User.
     */
    private String agent_applypic;
    private String agent_applyurl;
    private String agent_backpic;
    private String agent_adinfo;
    /**
     * alipay_open and wxpay_open are kept as text, one per pay way; nothing here turns them into
     * booleans, so compare them as strings.
     */
    private String alipay_open;
    private String wxpay_open;
    /**
     * auto_search, buy_login, buy_way and coupon_showType are text settings whose allowed values
     * are not fixed by this class.
     */
    private String auto_search;
    private String buy_login;
    private String buy_way;
    private String coupon_showType;
    /**
     * weixin_auth and qq_auth share AuthInfo, while push_android uses PushInfo; the two classes
     * have the same two fields but are unrelated types, so one cannot be assigned to the other.
     */
    private AuthInfo weixin_auth;
    private AuthInfo qq_auth;
    private PushInfo push_android;

    /**
     * Each getter returns its field as stored and each setter overwrites it; none of them
     * validates, trims or defaults a value.
     */
    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getAd_open() {
        return ad_open;
    }

    public void setAd_open(String ad_open) {
        this.ad_open = ad_open;
    }

    public App_ad getApp_ad() {
        return app_ad;
    }

    public void setApp_ad(App_ad app_ad) {
        this.app_ad = app_ad;
    }

    public String getLayer_open() {
        return layer_open;
    }

    public void setLayer_open(String layer_open) {
        this.layer_open = layer_open;
    }

    public LayerAd getLayerAd() {
        return layerAd;
    }

    public void setLayerAd(LayerAd layerAd) {
        this.layerAd = layerAd;
    }

    public List<Bottom_icon> getBottom_icon() {
        return bottom_icon;
    }

    /**
     * The setter keeps the list it is given, not a copy, so later changes to that list show
     * through getBottom_icon.
     */
    public void setBottom_icon(List<Bottom_icon> bottom_icon) {
        this.bottom_icon = bottom_icon;
    }

    public String getAndroid_version() {
        return android_version;
    }

    public void setAndroid_version(String android_version) {
        this.android_version = android_version;
    }

    public String getAndroid_force_update() {
        return android_force_update;
    }

    public void setAndroid_force_update(String android_force_update) {
        this.android_force_update = android_force_update;
    }

    public String getAndroid_versioninfo() {
        return android_versioninfo;
    }

    public void setAndroid_versioninfo(String android_versioninfo) {
        this.android_versioninfo = android_versioninfo;
    }

    public String getAz_url() {
        return az_url;
    }

    public void setAz_url(String az_url) {
        this.az_url = az_url;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getAdzoneId() {
        return adzoneId;
    }

    public void setAdzoneId(String adzoneId) {
        this.adzoneId = adzoneId;
    }

    public String getTk_appkey() {
        return tk_appkey;
    }

    public void setTk_appkey(String tk_appkey) {
        this.tk_appkey = tk_appkey;
    }

    public String getTmall_url() {
        return tmall_url;
    }

    public void setTmall_url(String tmall_url) {
        this.tmall_url = tmall_url;
    }

    public String getOne_url() {
        return one_url;
    }

    public void setOne_url(String one_url) {
        this.one_url = one_url;
    }

    public String getHelp_url() {
        return help_url;
    }

    public void setHelp_url(String help_url) {
        this.help_url = help_url;
    }

    public String getUser_protocol() {
        return user_protocol;
    }

    public void setUser_protocol(String user_protocol) {
        this.user_protocol = user_protocol;
    }

    public String getRecharge_protocol() {
        return recharge_protocol;
    }

    public void setRecharge_protocol(String recharge_protocol) {
        this.recharge_protocol = recharge_protocol;
    }

    public String getKefu_tel() {
        return kefu_tel;
    }

    public void setKefu_tel(String kefu_tel) {
        this.kefu_tel = kefu_tel;
    }

    public String getInvite_user_url() {
        return invite_user_url;
    }

    public void setInvite_user_url(String invite_user_url) {
        this.invite_user_url = invite_user_url;
    }

    public String getShare_item_url() {
        return share_item_url;
    }

    public void setShare_item_url(String share_item_url) {
        this.share_item_url = share_item_url;
    }

    public String getShare_order_url() {
        return share_order_url;
    }

    public void setShare_order_url(String share_order_url) {
        this.share_order_url = share_order_url;
    }

    public String getShare_text() {
        return share_text;
    }

    public void setShare_text(String share_text) {
        this.share_text = share_text;
    }

    public String getJd_share_text() {
        return jd_share_text;
    }

    public void setJd_share_text(String jd_share_text) {
        this.jd_share_text = jd_share_text;
    }

    public String getPdd_share_text() {
        return pdd_share_text;
    }

    public void setPdd_share_text(String pdd_share_text) {
        this.pdd_share_text = pdd_share_text;
    }

    public ShareInfo getInvite_share() {
        return invite_share;
    }

    public void setInvite_share(ShareInfo invite_share) {
        this.invite_share = invite_share;
    }

    public ShareInfo getInvite_jihe() {
        return invite_jihe;
    }

    public void setInvite_jihe(ShareInfo invite_jihe) {
        this.invite_jihe = invite_jihe;
    }

    public ShareInfo getShare_my() {
        return share_my;
    }

    public void setShare_my(ShareInfo share_my) {
        this.share_my = share_my;
    }

    public String getAgent_applypic() {
        return agent_applypic;
    }

    public void setAgent_applypic(String agent_applypic) {
        this.agent_applypic = agent_applypic;
    }

    public String getAgent_applyurl() {
        return agent_applyurl;
    }

    public void setAgent_applyurl(String agent_applyurl) {
        this.agent_applyurl = agent_applyurl;
    }

    public String getAgent_backpic() {
        return agent_backpic;
    }

    public void setAgent_backpic(String agent_backpic) {
        this.agent_backpic = agent_backpic;
    }

    public String getAgent_adinfo() {
        return agent_adinfo;
    }

    public void setAgent_adinfo(String agent_adinfo) {
        this.agent_adinfo = agent_adinfo;
    }

    public String getAlipay_open() {
        return alipay_open;
    }

    public void setAlipay_open(String alipay_open) {
        this.alipay_open = alipay_open;
    }

    public String getWxpay_open() {
        return wxpay_open;
    }

    public void setWxpay_open(String wxpay_open) {
        this.wxpay_open = wxpay_open;
    }

    public String getAuto_search() {
        return auto_search;
    }

    public void setAuto_search(String auto_search) {
        this.auto_search = auto_search;
    }

    public String getBuy_login() {
        return buy_login;
    }

    public void setBuy_login(String buy_login) {
        this.buy_login = buy_login;
    }

    public String getBuy_way() {
        return buy_way;
    }

    public void setBuy_way(String buy_way) {
        this.buy_way = buy_way;
    }

    public String getCoupon_showType() {
        return coupon_showType;
    }

    public void setCoupon_showType(String coupon_showType) {
        this.coupon_showType = coupon_showType;
    }

    public AuthInfo getWeixin_auth() {
        return weixin_auth;
    }

    public void setWeixin_auth(AuthInfo weixin_auth) {
        this.weixin_auth = weixin_auth;
    }

    public AuthInfo getQq_auth() {
        return qq_auth;
    }

    public void setQq_auth(AuthInfo qq_auth) {
        this.qq_auth = qq_auth;
    }

    public PushInfo getPush_android() {
        return push_android;
    }

    public void setPush_android(PushInfo push_android) {
        this.push_android = push_android;
    }

    /**
     * A self-contained ad entry with a picture, a click target and ad_time; ad_time is text and
     * must be parsed before any use as a number.
     */
    public static class App_ad {

        private String pic_url;
        private String click_url;
        private String ad_time;

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public String getClick_url() {
            return click_url;
        }

        public void setClick_url(String click_url) {
            this.click_url = click_url;
        }

        public String getAd_time() {
            return ad_time;
        }

        public void setAd_time(String ad_time) {
            this.ad_time = ad_time;
        }
    }

    /**
     * Shaped like App_ad but with day in place of ad_time; the two classes are unrelated, so code
     * written for one does not accept the other.
     */
    public static class LayerAd {

        private String pic_url;
        private String click_url;
        private String day;

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public String getClick_url() {
            return click_url;
        }

        public void setClick_url(String click_url) {
            this.click_url = click_url;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }
    }

    /**
     * A bottom tab: type picks the page, url and catid feed it.
     */
    public static class Bottom_icon {

        private String name;
        /**
         * type is text, so choosing by it means string comparison, and a null or unknown value has
         * to be handled by the caller.
         */
        private String type;
        private String url;
        /**
         * catid is a String even when it holds a number, so any numeric use needs parsing.
         */
        private String catid;
        /**
         * icon_url and icon_surl are two separate image links for the same tab; either can be null
         * on its own.
         */
        private String icon_url;
        private String icon_surl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCatid() {
            return catid;
        }

        public void setCatid(String catid) {
            this.catid = catid;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public String getIcon_surl() {
            return icon_surl;
        }

        public void setIcon_surl(String icon_surl) {
            this.icon_surl = icon_surl;
        }
    }

    /**
     * Only a title and a desc; three fields of the outer class use it, so adding a field here adds
     * it to all three.
     */
    public static class ShareInfo {

        private String title;
        private String desc;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    public static class AuthInfo {

        /**
         * app_key and app_secret are plain Strings with setters, so both can be replaced after the
         * object is built.
         */
        private String app_key;
        private String app_secret;

        public String getApp_key() {
            return app_key;
        }

        public void setApp_key(String app_key) {
            this.app_key = app_key;
        }

        public String getApp_secret() {
            return app_secret;
        }

        public void setApp_secret(String app_secret) {
            this.app_secret = app_secret;
        }
    }

    /**
     * Same two fields as AuthInfo, declared again as a separate class; changing one of them does
     * not change the other.
     */
    public static class PushInfo {

        private String app_key;
        private String app_secret;

        public String getApp_key() {
            return app_key;
        }

        public void setApp_key(String app_key) {
            this.app_key = app_key;
        }

        public String getApp_secret() {
            return app_secret;
        }

        public void setApp_secret(String app_secret) {
            this.app_secret = app_secret;
        }
    }
}
