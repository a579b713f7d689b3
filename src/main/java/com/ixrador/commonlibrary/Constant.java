/*
 * Holds app-wide string values in one place: default account and ID strings, a base HTTP endpoint,
 * a long set of dotted operation names grouped by feature under the ixrador prefix, and one helper
 * that turns a dashed year-month-day string into epoch milliseconds. Everything is static, so
 * callers read the fields directly and never create an instance. Final fields are fixed at compile
 * time, while fields declared without final can be reassigned by any code at runtime.
 */
package com.ixrador.commonlibrary;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Constant {
    /**
     * Each static final String here has a literal initializer, so it is a compile-time constant
     * that the compiler copies into every class that uses it; changing one means recompiling those
     * classes, not just this one.
     */
    public static final String DEFAULT_PROJECT_ID = "YOUR_PROJECT_ID";
    public static final String DEFAULT_TENANT_ID = "YOUR_TENANT_ID";
    public static final String DEFAULT_CUSTOMER_ACCOUNT = "admin";
    public static final String DEFAULT_CUSTOMER_APPKEY = "YOUR_APP_KEY";
    public static final String DEFAULT_NICK_NAME = "在线客服";
    /**
     * The only endpoint here, over plain http; the dotted names below are separate values and
     * nothing in this class joins them to this string.
     */
    public static final String URL = "http://router.shop.example/api";

    //mall 商城相关
    public static String GOODS_TYPE = "ixrador.app.cat.get";
    public static final String SUPER_UP = "ixrador.app.super.upsuper";//升级vip
    public static final String SCORE_GOODS = "ixrador.app.score.list";//积分 兑换站列表数据
    public static final String SCORE_MALL = "ixrador.app.score.pro";//积分 兑换站首页数据
    public static final String ORDER_LIST = "ixrador.app.order.list";//订单列表
    public static final String ORDER_DETAILS = "ixrador.app.order.details";//订单详情
    public static final String CAT_LIST = "ixrador.app.cat.getsub";//分类列表
    public static final String HELP_INDEX = "ixrador.app.help.index";
    public static final String NEW_COUPON = "ixrador.app.coupon.get";//券链接转换
    public static final String TRANFROM = "ixrador.app.item.tranfrom";//普通链接转换
    public static final String COLLECTION_FOOT ="ixrador.app.collection.foot";//添加足迹
    public static final String USER_COLLECT = "ixrador.app.user.collect";//用户收藏列表
    public static final String SIGN = "ixrador.app.user.sign";//用户签到
    public static final String SIGN_INDEX = "ixrador.app.sign.index";//用户签到首页
    public static final String SIGN_STATUS = "ixrador.app.user.signstatus";//用户签到检测
    public static final String SIGN_KAI = "ixrador.app.user.signkai";//用户签到领取
    public static String DELETE_COLLECTION = "ixrador.app.user.deletecf";//删除收藏
    /**
     * Holds the same string as COLLECTION_FOOT, so the two constants are interchangeable; both are
     * final, so they cannot drift apart.
     */
    public static final String ADD_FOOT = "ixrador.app.collection.foot";//添加足迹
    public static String ADDRESS = "ixrador.app.score.addrlist";//获取地址列表
    public static String SCORE_RECORD = "ixrador.app.score.record";//积分记录
    public static String ADD_ADDR = "ixrador.app.score.optaddr";//添加地址
    public static String DEFAULT_ADDRESS = "ixrador.app.score.defaultaddr";//设置默认地址
    public static String DELETE_ADDRESS = "ixrador.app.score.deladdr";//删除地址
    public static String EXCHANGE = "ixrador.app.score.phyexchange";//积分兑换实物
    /**
     * Same string as SAVE_SCORE_ORDER, but this one is mutable, so after a runtime reassignment
     * the two no longer match.
     */
    public static String SAVE_ORDER = "ixrador.app.score.saveorder";//提交订单
    public static String AUTO_SEARCH = "ixrador.app.autosearch";//自动补全
    public static String SERACH_COUPON = "ixrador.app.cat.voucher";//查询优惠券
    public static String BRAND_COUPON = "ixrador.app.items.brand";//品牌品类
    public static String JD_GET = "ixrador.app.jd.get";//京东精选
    public static String GOODS_RANK = "ixrador.app.item.rank";//排行商品
    public static String PDD_GET = "ixrador.app.pdd.get";//拼多多
    public static String SUCAI_GET = "ixrador.app.sucai.get";//选品
    public static String UPOPER_INI = "ixrador.app.upoper.ini";//spvip开通会员
    public static String UPOPER_PAY = "ixrador.app.upoper.pay";//spvip升级
    public static String UPOPER_PAYINI = "ixrador.app.upoper.payini";//spvip
    public static String FREE_NEWINI = "ixrador.app.free.newini";//免费报名
    public static String FREE_NEW_DETAIL = "ixrador.app.free.newdetail";
    public static String FREE_NEW_GRAB = "ixrador.app.free.newgrab";//免费抓取报名
    public static String FREE_NEW_GRAB_FREE = "ixrador.app.free.grabfree";//抓取免费拉新
    public static String FREE_NEW_GRAB_INI = "ixrador.app.free.newgrabini";//抓取免费拉新
    /**
     * Not every name starts with "ixrador.app."; this one and the miao, cat and shop entries use
     * other prefixes, so names can't be built from one common prefix.
     */
    public static String HONGBAO_GET = "ixrador.alipay.hongbao.get";//红包领取

    /**
     * The diamond names, and the hui names below, share everything up to the last segment and
     * differ only there; the field name need not echo that segment, as HUI_RECORD carries hui.my.
     */
    public static String DIAMOND_PAY = "ixrador.app.diamond.pay";
    public static String DIAMOND_PAYINI = "ixrador.app.diamond.payini";
    public static String DIAMOND_FREE_UP = "ixrador.app.diamond.freeup";
    public static String DIAMOND_INI = "ixrador.app.diamond.ini";

    public static String HUI_INVREC = "ixrador.app.hui.invrec";
    public static String HUI_MONEY = "ixrador.app.hui.money";
    public static String HUI_RECORD = "ixrador.app.hui.my";
    public static String HUI_TASK = "ixrador.app.hui.task";

    public static String SPECIAL_HEAD="ixrador.app.topic.ini";//头部信息
    public static String SPECIAL_DATA="ixrador.app.topic.index";
    public static final String SPECIAL_LIST = "ixrador.app.topic.more";
    public static String GOOD_COUPON = "ixrador.app.items.quan";
    public static String MIAO_TIME_GET = "ixrador.miao.time.get";//时间
    public static String MIAO_COUPON_GET = "ixrador.miao.coupon.get";
    public static String MOTHER_BABY = "ixrador.app.items.mother.baby";
    public static String MIAO_REMIND_GET= "ixrador.miao.remind.get";//设置秒杀活动提醒
    public static String MIAO_UNSET_GET= "ixrador.miao.unset.remind";//取消秒杀活动提醒

    /**
     * From here the block mixes final and non-final entries, so whether a given name can change at
     * runtime has to be read from its own declaration.
     */
    public static final String LAUNCH_METHOD = "ixrador.app.launch";
    public static final String USER_REGISTER = "ixrador.app.user.register";
    public static final String LOGIN_METHOD = "ixrador.app.user.login";
    public static final String LOGIN_OAUTH = "ixrador.app.user.oauth";
    public static final String MODITY_USER = "ixrador.app.user.edit";
    public static final String USER_RESET = "ixrador.app.user.reset";
    public static final String USER_INFO = "ixrador.app.user.info";
    public static final String SCORE_MALL_DETAILS = "ixrador.app.score.prodetail";//商城商品详情
    public static final String SAVE_SCORE_ORDER = "ixrador.app.score.saveorder";//商城积分换购提交订单
    public static final String INDEX_DATA = "ixrador.app.index.get";
    /**
     * Same string as MAKE_MONEY_INCOME further down; both are final, so they always stay equal.
     */
    public static final String INCOME_RECORD = "ixrador.app.makemoney.income";
    public static final String RANK_LIST = "ixrador.app.agent.rank";
    public static final String PARTNER_INDEX = "ixrador.app.agent.index";
    public static final String MY_FANSI_LIST = "ixrador.app.agent.fans";
    public static final String MY_FANSI_ORDER_LIST = "ixrador.app.agent.fansOrder";
    public static String UP_FANS = "ixrador.app.agent.upfans";
    public static final String QUEUE = "ixrador.app.queue.usages";
    public static final String SEARCH_LIST = "ixrador.app.item.search";
    public static String GOODS_DETAILS = "ixrador.app.item.deatil";
    public static String CIRCLE = "ixrador.app.circle.index";
    public static final String SDETAILS = "ixrador.app.item.sdeatil";
    public static final String SPREAD = "ixrador.app.spread.get";
    public static final String MAKE_MONEY_POWER = "ixrador.app.makemoney.getpower";
    public static final String MAKE_MONEY_DEPOSIT = "ixrador.app.makemoney.deposit";
    public static final String MAKE_MONEY_INCOME = "ixrador.app.makemoney.income";
    public static final String DELETE_ORDER = "ixrador.app.share.delete";
    public static final String UPLOAD_HEAD = "ixrador.app.avatar.upload";
    public static final String MODIFY_SHARE_ORDER = "ixrador.app.share.update";
    public static final String SHARE_DETAILS = "ixrador.app.share.detail";
    public static String PUBLISH_SHARE = "ixrador.app.share.publish";
    public static final String UPLOAD_IMG = "ixrador.app.img.upload";
    public static final String MY_SHOW_ORDER = "ixrador.app.share.mylist";
    public static final String LOTTERY_OPT = "ixrador.app.lottery.opt";
    public static final String TODAY_MONEY = "ixrador.app.makemoney.todaymoney";
    public static String FREE_PRO = "ixrador.app.free.pro";
    public static String FREE_PRO_OPT = "ixrador.app.free.opt";
    public static String FREE_PRO_DETAIL = "ixrador.app.free.detail";
    public static String FREE_PRO_POP = "ixrador.app.free.pop";

    public static final String CAT_ALL_LIST = "ixrador.cat.coupon.get";
    public static final String CATEPRO = "ixrador.app.help.catepro";
    public static final String USER_BALANCE = "ixrador.app.user.balance";
    public static final String MSG_INI = "ixrador.app.msg.ini";
    public static final String MSG_LIST = "ixrador.app.msg.index";
    public static final String MSG_DETAILS = "ixrador.app.msg.detail";
    public static final String SMS_SEND = "ixrador.app.sms.send";
    public static final String SHOW_ORDER = "ixrador.app.share.list";
    public static final String SCRATCH = "ixrador.app.lottery.ini";
    public static final String MAKE_MONEY_INDEX = "ixrador.app.makemoney.index";
    public static final String WITHDRAW_AMOUNT = "ixrador.app.user.draw";
    public static final String MAKE_MONEY_DETAILS = "ixrador.app.makemoney.detail";
    public static final String READ_MSG = "ixrador.app.msg.readmsg";
    public static final String DELETE_MSG = "ixrador.app.msg.delmsg";
    public static final String SHARE_ORDER_COMMENT = "ixrador.app.share.comment";
    public static final String SHARE_DING = "ixrador.app.share.ding";
    public static String SPREAD_URL = "ixrador.app.spread.share";
    public static final String SEARCH_TAG = "ixrador.app.hot.search";
    public static final String SHARE_MONEY = "ixrador.app.item.share";
    public static final String SHAKE_INI = "ixrador.app.makemoney.shakeini";
    public static final String SHAKE_MAKE = "ixrador.app.makemoney.yaoyiyao";
    public static final String SHOP_COUPONS = "ixrador.shop.coupons.get";
    public static String SHARE_POSTER_BACK = "ixrador.app.makemoney.shareback";
    public static String TBOAUTH_CHECK = "ixrador.app.tboauth.check";
    public static String POSTER = "ixrador.app.poster.list";
    public static String RETRIEVE_ORDER = "ixrador.app.auto.order";
    public static String AGENT_APPLY = "ixrador.app.agent.apply";
    public static String ACTIVITY_INDEX = "ixrador.app.activity.index";//获取游戏大厅的筛选数据
    public static String FREE_BUY = "ixrador.app.items.detail.freebuy";
    public static final String ACCOUNT_RECORD = "ixrador.app.acount.record";//账户记录

    /**
     * Parses the text with the yyyy-MM-dd pattern in the JVM default time zone and returns
     * milliseconds since the epoch for local midnight of that day. A parse failure is not thrown
     * to the caller: the stack trace is printed and the time taken when the method started is
     * returned instead, so bad input looks like a valid current timestamp.
     */
    public static long getStringToDate(String dateString) {
        // A new formatter per call, because SimpleDateFormat keeps mutable parsing state and
        // cannot be shared between threads. It is lenient by default, so out-of-range fields roll
        // over: month 13 becomes January of the next year, and day 32 of a 31-day month becomes
        // day 1 of the following month.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Fallback value: it holds the current time as of this line and is replaced only if
        // parsing succeeds.
        Date date = new Date();
        try {
            // parse(String) fails only when nothing can be read from the start of the text;
            // trailing characters after the day, such as a time part like " 10:30", are ignored,
            // so such input still yields midnight.
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            // Swallowed here, so execution falls through and returns the fallback time set above.
            e.printStackTrace();
        }
        // The result is relative to the UTC epoch, so zone matters: in a zone eight hours ahead of
        // UTC it is 8 × 3,600,000 = 28,800,000 ms below the UTC midnight of the same day.
        return date.getTime();
    }

    /**
     * Like the DEFAULT_ strings, final with a literal initializer, so its value is inlined where
     * it is used.
     */
    public static final String NativePosID = "YOUR_NATIVE_POS_ID";

    public static final String APPID = "YOUR_APP_ID";
}
