/*
 * Holds the server base address and a catalogue of request method names, and builds a request's
 * full address from them. Each subclass implements getOther, and getURL appends that result
 * directly to URL. The class keeps no instance state: every field is static and shared by all
 * subclasses. Final fields cannot change once the class is loaded, while the non-final names are
 * public and any code may reassign them, which changes what every later reader sees.
 */
package com.ixrador.laizhegou.base;

public abstract class BaseRequest {
    /**
     * Read once, when the class is initialized: the app.server.url system property if set,
     * otherwise the default shown. Setting the property later has no effect. getURL inserts no
     * separator, so either this value ends with a slash, as the default does, or every suffix from
     * getOther must begin with one.
     */
    public static final String URL = System.getProperty("app.server.url", "http://api.mall-service.example/");
    /**
     * Every name from here to the end begins with ixrador. followed by dot-separated segments.
     * Final fields holding a plain literal, such as this one, are compile-time constants, so
     * classes that use them copy the text in when compiled and must be recompiled to pick up an
     * edit here.
     */
    public static final String SIGN = "ixrador.app.user.sign";
    public static final String LAUNCH_METHOD = "ixrador.app.launch";
    public static final String LOGIN_METHOD = "ixrador.app.user.login";
    public static final String LOGIN_OAUTH = "ixrador.app.user.oauth";
    public static final String USER_REGISTER = "ixrador.app.user.register";
    public static final String USER_RESET = "ixrador.app.user.reset";
    public static final String USER_EDIT = "ixrador.app.user.edit";
    public static final String USER_DRAW = "ixrador.app.user.draw";
    public static final String DRAW_INFO = "ixrador.app.draw.info";
    public static final String USER_INFO = "ixrador.app.user.info";
    public static final String SMS_SEND = "ixrador.app.sms.send";
    public static final String SPREAD = "ixrador.app.spread.get";
    public static final String SHARE_MONEY = "ixrador.app.item.share";
    public static final String DEATIL = "ixrador.app.item.deatil";
    public static final String ORDER_LIST = "ixrador.app.order.list";
    public static final String TRANFROM = "ixrador.app.item.tranfrom";
    public static final String RED_PACKET = "ixrador.app.red.packet";
    public static final String RECHARGE = "ixrador.app.recharge";
    public static final String IMG_UPLOAD = "ixrador.app.img.upload";
    public static final String AVATAR_UPLOAD = "ixrador.app.avatar.upload";
    public static final String CONVERT = "ixrador.app.convert";
    public static final String SEARCH_TAG = "ixrador.app.hot.search";
    public static final String CARD_CHARGE = "ixrador.app.card.charge";  //开卡储值
    public static final String ALIPAY = "ixrador.app.pay";
    public static final String DEDUCT = "ixrador.app.deduct";  //超级分销商每月扣款接口(储值账户)；扣款成为共享股东(自营账户)
    public static final String AGENT_INDEX = "ixrador.app.agent.index"; //超级代理个人中心
    /**
     * Holds the same text as FANS on the next line, but only this one is final, so reassigning
     * FANS leaves it unchanged.
     */
    public static final String AGENT_FANS = "ixrador.app.agent.fans"; //超级代理的粉丝列表
    /**
     * Non-final, unlike the names around it: it starts equal to AGENT_FANS, but any code may
     * replace it, and every later read of FANS sees the new value.
     */
    public static String FANS = "ixrador.app.agent.fans";
    public static final String AGENT_RANK = "ixrador.app.agent.rank"; //超级代理月排行
    /**
     * Same text as AGENT_REPORT below; this copy is final, that one is not.
     */
    public static final String BIAO_BIAO = "ixrador.app.agent.report"; //超级代理粉丝飞表报表
    public static final String AGENT_APPLY = "ixrador.app.agent.apply"; //新增超级代理申请记录
    public static final String AUTO_SEARCH = "ixrador.app.autosearch";
    public static final String AUTO_ORDER = "ixrador.app.auto.order"; //跳转到代付宝，并参加该活动
    public static final String SHARE_LIST = "ixrador.app.share.list";
    public static final String SHARE_DETAIL = "ixrador.app.share.detail";
    public static final String SHARE_COMMENT = "ixrador.app.share.comment";
    public static final String SHARE_DING = "ixrador.app.share.ding";
    public static final String SHARE_ITEMSELECT = "ixrador.app.share.itemselect"; //超级大咖选品
    public static final String SHARE_PUBLISH = "ixrador.app.share.publish";
    public static final String SHARE_MYLIST = "ixrador.app.share.mylist";
    /**
     * Same text as ACCOUNT_RECORD near the end; the two are separate fields, and only that one can
     * be reassigned.
     */
    public static final String ACOUNT_RECORD = "ixrador.app.acount.record"; //收益详情-明细 账户明细
    public static String AGENT_REPORT = "ixrador.app.agent.report"; //漂表
    public static final String FANS_ORDER_LIST = "ixrador.app.agent.order"; //粉丝订单列表

    /*线下门店*/
    public static String OFFLINE_ORDER = "ixrador.app.store.orderlist";
    /**
     * Like OFFLINE_ORDER just above, this and every later name is declared without final, so each
     * is read from its field at run time and can be changed by plain assignment.
     */
    public static String OFFLINE_DETAIL = "ixrador.app.store.orderdetail";
    public static String STORE_DETAIL = "ixrador.app.store.detail";
    public static String STORE_LIST = "ixrador.app.store.list";
    public static String SEARCH_STORE = "ixrador.app.store.search";
    public static String STORE_PAY_INIT = "ixrador.app.store.settle";
    public static String STORE_PAY = "ixrador.app.store.pay";
    public static String MALL_SHARE_MONEY = "ixrador.app.shop.word";  //商城分享转链接和分享文案
    /*积分商城*/
    public static String SCORE_MALL = "ixrador.app.score.pro";
    public static String SCORE_ALL = "ixrador.app.score.list";
    public static String SCORE_RECORD = "ixrador.app.score.record";
    public static String SCORE_DETAILS = "ixrador.app.score.prodetail";
    public static String EXCHANGE = "ixrador.app.score.phyexchange";
    /*地址管理*/
    public static String ADDRESS = "ixrador.app.score.addrlist";
    public static String ADD_ADDR = "ixrador.app.score.optaddr";
    public static String DELETE_ADDRESS = "ixrador.app.score.deladdr";
    public static String DEFAULT_ADDRESS = "ixrador.app.score.defaultaddr";
    public static String SAVE_ORDER = "ixrador.app.score.saveorder"; //创建订单
    public static String HELP_CATEPRO = "ixrador.app.help.catepro";
    public static String Integral_Dividend = "ixrador.app.jackpot.jffh"; // 累积积分分红
    public static String Integral_Validity = "ixrador.app.score.myscore"; // 有效积分

    /*新商城*/
    public static String SHOP_HOME = "ixrador.app.shop.home";
    public static String SHOP_CAR_LIST = "ixrador.app.shop.car";
    public static String ADD_SHOP_CAR = "ixrador.app.shop.car.add";
    public static String EDIT_SHOP_CAR = "ixrador.app.shop.car.edit";
    public static String DEL_SHOP_CAR = "ixrador.app.shop.car.del";
    public static String SORDER_UPLOAD = "ixrador.app.sorder.upload";
    public static String SORDER_DETAIL = "ixrador.app.sorder.detail";
    /**
     * Same text as PAY_SHOP_CAR below; both are non-final, so each can be reassigned on its own
     * and the two can then differ.
     */
    public static String SORDER_PAY = "ixrador.app.sorder.pay";
    public static String SORDER_WULIU = "ixrador.app.sorder.wuliu";
    /**
     * The four address names under the sorder segment mirror ADDRESS, ADD_ADDR, DELETE_ADDRESS and
     * DEFAULT_ADDRESS, which use the score segment with the same last part, for example
     * score.addrlist against sorder.addrlist; picking from the wrong group yields the other method
     * name.
     */
    public static String SORDER_OPTADDR = "ixrador.app.sorder.optaddr";
    public static String SORDER_DEFAULT_ADDR = "ixrador.app.sorder.defaultaddr";
    public static String SORDER_ADDRLIST = "ixrador.app.sorder.addrlist";
    public static String SORDER_DELETE_ADDR = "ixrador.app.sorder.deladdr";
    public static String ARTICLE_CATE = "ixrador.app.help.index";
    public static String SHOP_GOODS = "ixrador.app.shop.goods";
    public static String SEARCH_GOODS = "ixrador.app.shop.goodssearch";
    public static String GOODS_DETAILS = "ixrador.app.shop.goodsdetail";

    //新增社群
    public static String CIRCLE = "ixrador.app.circle.index";
    /*商城订单*/
    public static String MALL_ORDER = "ixrador.app.sorder.list";
    public static String ACTIVITY_SHOP = "ixrador.app.shop.activity"; // 活动商品列表
    public static String ACTIVITY_REMIND = "ixrador.app.shop.remind"; // 提醒我
    public static String ACTIVITY_UNREMIND = "ixrador.app.shop.unremind"; // 取消提醒
    public static String MEMBER_UPDATE = "ixrador.app.user.update"; // 版本升级

    /*拼多多*/
    public static String PDD_GET = "ixrador.app.pdd.get";
    /**
     * PDD_GET and the three names here follow one pattern, ending in .get and differing only in
     * the middle segment: pdd, tmall, taobao and jd.
     */
    public static String TM_GET = "ixrador.app.tmall.get";
    public static String TB_GET = "ixrador.app.taobao.get";
    public static String JD_GET = "ixrador.app.jd.get";
    /*消息*/
    public static String MSG_INIT = "ixrador.app.msg.ini";
    public static String MSG_LIST = "ixrador.app.msg.index";
    public static String MSG_DETAIL = "ixrador.app.msg.detail";
    public static String READ_MSG = "ixrador.app.msg.readmsg";
    /**
     * These three guide names and GET_GUIDE_TIME further down use the ixrador.miao prefix instead
     * of ixrador.app.
     */
    public static String GUIDE_SHOP = "ixrador.miao.coupon.get";
    public static String GUIDE_REMIND = "ixrador.miao.remind.get"; // 提醒我
    public static String GUIDE_UNREMIND = "ixrador.miao.unset.remind"; // 取消提醒
    public static String PAY_SHOP_CAR = "ixrador.app.sorder.pay"; // 支付
    public static String PAY_INIT = "ixrador.app.sorder.payini"; // 订单支付初始化
    public static String MALL_PAY = "ixrador.app.sorder.opay"; // 支付
    /**
     * Uses the ixrador.cat prefix; GOODS_TYPE below is ixrador.app.cat.get, a different string
     * despite the shared cat segment.
     */
    public static String COUPON_GET = "ixrador.cat.coupon.get";
    public static String GOODS_RANK = "ixrador.app.item.rank"; // 首页热销榜
    public static String APPLY_REFUND = "ixrador.app.sorder.apply"; // 退款申请
    public static String INIT_REFUND = "ixrador.app.sorder.refundini"; // 退款初始化
    public static String CANCEL_ORDER = "ixrador.app.sorder.otpstatus"; // 取消订单
    public static String RECEIPT_ORDER = "ixrador.app.sorder.receipt";
    public static String CHANGE_NUM = "ixrador.app.sorder.changenum"; // 修改数量
    public static String GOODS_TYPE = "ixrador.app.cat.get"; // 商品分类
    public static String ACCOUNT_RECORD = "ixrador.app.acount.record"; // 账户明细

    /**
     * The names in this group span several middle segments (live, video, livegift, livemy, send,
     * redpacket), and a field's LIVE_ prefix does not tell which: LIVE_GOODS, for example, is
     * video.goods.
     */
    public static String LIVE_DETAIL = "ixrador.app.live.detail"; // 直播详情
    public static String LIVE_LIST = "ixrador.app.live.index"; // 直播列表
    public static String LIVE_UPLOAD = "ixrador.app.live.upload"; // 上传封面并生成直播ID
    public static String LIVE_START = "ixrador.app.live.start"; // 开始推流通知
    public static String LIVE_STOP = "ixrador.app.live.stoplive"; // 停止推流通知
    public static String LIVE_GOODS = "ixrador.app.video.goods"; // 直播购物车列表
    public static String LIVE_ADD_GOODS = "ixrador.app.video.addgoods"; // 直播购物车加入商品
    public static String LIVE_WATCHNUM = "ixrador.app.live.watchnum"; // 上传观看人数
    public static String LIVE_SEND_GIFT = "ixrador.app.livegift.sendgift"; // 转赠礼物
    public static String LIVE_TOPUP = "ixrador.app.livegift.goldcoin"; // 礼物支付初始化接口
    public static String LIVE_TOPUP_PAY = "ixrador.app.livegift.goldPay";
    public static String LIVE_REDPACKET = "ixrador.app.send.redpacket";
    public static String LIVE_GIFT_LIST = "ixrador.app.livegift.index";
    public static String LIVE_GIFT_EXCHANGE = "ixrador.app.livegift.exchange";
    public static String LIVE_MYGIFT = "ixrador.app.livegift.mygift";
    public static String LIVE_ANCHOR = "ixrador.app.live.isAnchor";
    public static String LIVE_IDENTITY = "ixrador.app.livemy.identity";
    public static String LIVE_MYLIVEGIFT = "ixrador.app.livegift.mylivegift";
    public static String LIVE_MYLIVE = "ixrador.app.livemy.mylive";
    public static String LIVE_REDPACKET_PAY = "ixrador.app.redpacket.pay";
    public static String LIVE_RED_DETAIL = "ixrador.app.video.livered";
    public static String LIVE_RED_GET = "ixrador.app.video.livetored";


    /**
     * Shares the jackpot segment with Integral_Dividend earlier in the class.
     */
    public static String JACKPOT_HOME = "ixrador.app.jackpot.home";
    public static String GET_TIME = "ixrador.app.shop.gettime";
    public static String INTEGRAL_GOODS = "ixrador.app.shop.integralgoods";
    public static String SPREAD_URL = "ixrador.app.spread.share";
    public static String GET_GUIDE_TIME = "ixrador.miao.time.get";
    // 获取小视频列表接口
    public static String LIVE_VIDEO = "ixrador.app.shipin.list";
    // 点赞小视频接口
    public static String LIVE_LIKE = "ixrador.app.shipin.zan";
    /**
     * LIVE_VIDEO and LIVE_LIKE above use the shipin segment, while this name and LIVE_DELETE_VIDEO
     * use video and LIVE_MYVIDEO uses livemy.
     */
    public static String LIVE_ADD_TITLE = "ixrador.app.video.stitle";
    public static String LIVE_MYVIDEO = "ixrador.app.livemy.myvideo";
    public static String LIVE_DELETE_VIDEO = "ixrador.app.video.delvideo";

    // 直播相关
    public static String LIVE_MY = "ixrador.app.livemy.my";
    public static String LIVE_MYGOODS = "ixrador.app.livemy.mygoods";

    public static String LIVE_EDINTRO = "ixrador.app.livemy.editIntro";
    public static String LIVE_SEARCH = "ixrador.app.video.search";  // 直播间搜索 与搜索列表一样
    public static String LIVE_VIDEO_DETAIL = "ixrador.app.video.details";

    public static String GET_ALL_CATE = "ixrador.app.shopcat.getall"; // 商城分类接口

    public static String TBOAUTH_CHECK = "ixrador.app.tboauth.check"; // 检测授权状态

    public static String POSTER = "ixrador.app.poster.list"; // 活动海报

    public static String AD_DEATIL = "ixrador.app.ad.deatil"; // 广告日志

    public static String USER_AD = "ixrador.app.user.ad"; // 自定义链接活动

    /**
     * Supplies the text placed after URL. getURL appends it unchanged, with no separator, encoding
     * or null check; Java string concatenation turns a null result into the four letters null, so
     * the address would end in null.
     */
    public abstract String getOther();

    /**
     * Rebuilt by concatenation on every call rather than cached, so a subclass whose getOther
     * depends on its own state gets the current value each time. With the default URL and a
     * getOther result of a.b, the result is the default text followed directly by a.b.
     */
    public String getURL() {
        return URL + getOther();
    }

}
