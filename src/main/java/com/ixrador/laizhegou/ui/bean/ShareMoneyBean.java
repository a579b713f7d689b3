/*
 * Holds one goods record behind a single wrapper field. ShareMoneyBean carries nothing but a
 * GoodsBean, and GoodsBean stores a flat set of private fields, each reached only through its own
 * getter and setter pair. Values go in through the setters and come back unchanged through the
 * getters, with no checks, defaults or conversions, so whatever fills the object decides every
 * value. Most fields are String, several are declared Object, and sharemoney is the only
 * primitive, an int. No method depends on another, so the calls can come in any order.
 */
package com.ixrador.laizhegou.ui.bean;

/**
 * The wrapper adds no state beyond goods, and a new instance has goods set to null until setGoods
 * runs, so code that reaches into getGoods() must check for null first.
 */
public class ShareMoneyBean {

    /**
     * Holds whatever reference setGoods last received, shared rather than copied, so changes made
     * through that same GoodsBean reference show up here too.
     */
    private GoodsBean goods;

    /**
     * Returns the stored reference itself, or null before any setGoods call; a chain such as
     * getGoods().getPrice() throws NullPointerException in that case.
     */
    public GoodsBean getGoods() {
        return goods;
    }

    /**
     * Accepts null, which clears the payload, and replaces any earlier GoodsBean without looking
     * at it.
     */
    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    /**
     * Static nested class, so it can be created on its own without a ShareMoneyBean and keeps no
     * link to one; with the implicit no-argument constructor every reference field starts null and
     * sharemoney starts at 0.
     */
    public static class GoodsBean {
        /**
         * Identifiers such as id, ordid, cate_id, orig_id, uid and sellerId are kept as String, so
         * comparing two of them needs equals rather than ==, and any numeric use needs an explicit
         * parse.
         */
        private String id;
        private String ordid;
        private String cate_id;
        private String zc_id;
        private String orig_id;
        private String title;
        private String s_title;
        private String intro;
        /**
         * Declared as Object, like pic_urls, click_url, commission, fail_reason and the other
         * Object fields below; nothing limits what runtime type they hold, so a reader must test
         * with instanceof before casting.
         */
        private Object tags;
        private String nick;
        private String sellerId;
        private String uid;
        private String uname;
        private String sup_uid;
        private String sup_username;
        private String pic_url;
        private Object pic_urls;
        /**
         * cost_price, market_price and price are text, not numbers, so arithmetic or ordering
         * needs a parse: new BigDecimal("19.90") gives 19.90, a null value throws
         * NullPointerException, and non-numeric text throws NumberFormatException.
         */
        private String cost_price;
        private String market_price;
        private String price;
        private Object click_url;
        private String volume;
        private Object zkType;
        /**
         * commission is Object while commission_rate just below is String, so the two cannot be
         * read through the same typed code path.
         */
        private Object commission;
        private String commission_rate;
        private String ding;
        private String coupon_rate;
        /**
         * Both coupon times are plain strings with no format enforced; ordering them with
         * compareTo works only if every value shares one fixed-width format, otherwise they must
         * be parsed first.
         */
        private String coupon_start_time;
        private String coupon_end_time;
        private String pass;
        private String status;
        private Object fail_reason;
        private String shop_type;
        private String item_url;
        private String ems;
        /**
         * totalfee and totalnum are text: Integer.parseInt("3") gives 3, while "3.0" or null makes
         * parseInt throw, so a caller that needs a number must handle both cases.
         */
        private String totalfee;
        private String totalnum;
        private Object pay_id;
        private String pay_status;
        private Object qq;
        /**
         * mobile is a String while the neighbouring qq and realname are Object, so they need
         * different handling even though they sit together.
         */
        private String mobile;
        private Object realname;
        private String hits;
        private String isshow;
        private String likes;
        private String inventory;
        private Object from;
        private Object seo_title;
        private Object seo_keys;
        private Object seo_desc;
        /**
         * astime, add_time and last_rate_time are stored as raw strings, so any date logic has to
         * parse them and cope with a null value when they were never set.
         */
        private String astime;
        private String add_time;
        private String last_rate_time;
        private String is_collect_comments;
        private Object desc;
        private Object cu;
        private String sex;
        private String isq;
        private String quan;
        private String quanurl;
        /**
         * The quan_ fields are all String, so a count like quan_surplus must be parsed before it
         * is compared with quan_receive; as strings, "10".compareTo("9") is negative.
         */
        private String quan_condition;
        private String quan_surplus;
        private String quan_receive;
        private String tui;
        private Object taotoken;
        private String dx;
        private String is_integral;

        /**
         * integral and integral_money are strings while is_integral beside them is also a string
         * rather than a boolean, so any flag test must compare text.
         */
        private String integral;
        private String integral_money;
        private String weight;
        private String sales_volume;
        private String dividend_rate;
        private String is_activity;
        private Object rush_time;
        private String fh_commission;
        /**
         * one_rate, two_rate and three_rate are Object while integral_rate below is String, so
         * these rates cannot share one parsing routine without a type check.
         */
        private Object one_rate;
        private Object two_rate;

        private Object three_rate;
        private String integral_rate;


        /**
         * The only primitive field: it can never be null, so an unset value reads as 0 and cannot
         * be told apart from an explicit zero, and it holds whole numbers only, so a fractional
         * amount must be rounded or scaled before setSharemoney.
         */
        private int sharemoney;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrdid() {
            return ordid;
        }

        public void setOrdid(String ordid) {
            this.ordid = ordid;
        }

        public String getCate_id() {
            return cate_id;
        }

        public void setCate_id(String cate_id) {
            this.cate_id = cate_id;
        }

        public String getZc_id() {
            return zc_id;
        }

        public void setZc_id(String zc_id) {
            this.zc_id = zc_id;
        }

        public String getOrig_id() {
            return orig_id;
        }

        public void setOrig_id(String orig_id) {
            this.orig_id = orig_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getS_title() {
            return s_title;
        }

        public void setS_title(String s_title) {
            this.s_title = s_title;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        /**
         * Returns the stored Object as it is; the caller owns the cast, and a wrong cast fails
         * with ClassCastException at the call site, not here.
         */
        public Object getTags() {
            return tags;
        }

        public void setTags(Object tags) {
            this.tags = tags;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getSellerId() {
            return sellerId;
        }

        public void setSellerId(String sellerId) {
            this.sellerId = sellerId;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getSup_uid() {
            return sup_uid;
        }

        public void setSup_uid(String sup_uid) {
            this.sup_uid = sup_uid;
        }

        public String getSup_username() {
            return sup_username;
        }

        public void setSup_username(String sup_username) {
            this.sup_username = sup_username;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        /**
         * Returns the raw Object with no conversion, so code that expects a collection must check
         * its type and handle null before iterating.
         */
        public Object getPic_urls() {
            return pic_urls;
        }

        public void setPic_urls(Object pic_urls) {
            this.pic_urls = pic_urls;
        }

        public String getCost_price() {
            return cost_price;
        }

        public void setCost_price(String cost_price) {
            this.cost_price = cost_price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        /**
         * Returns null when price was never set, unlike getSharemoney, which falls back to 0.
         */
        public String getPrice() {
            return price;
        }

        /**
         * Stores the string unchecked; nothing confirms that it is numeric, so bad text surfaces
         * only when a reader parses it.
         */
        public void setPrice(String price) {
            this.price = price;
        }

        public Object getClick_url() {
            return click_url;
        }

        public void setClick_url(Object click_url) {
            this.click_url = click_url;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public Object getZkType() {
            return zkType;
        }

        public void setZkType(Object zkType) {
            this.zkType = zkType;
        }

        /**
         * Returns whatever the setter stored, so callers may receive a String, a number or null,
         * depending on what was passed to setCommission.
         */
        public Object getCommission() {
            return commission;
        }

        public void setCommission(Object commission) {
            this.commission = commission;
        }

        public String getCommission_rate() {
            return commission_rate;
        }

        public void setCommission_rate(String commission_rate) {
            this.commission_rate = commission_rate;
        }

        public String getDing() {
            return ding;
        }

        public void setDing(String ding) {
            this.ding = ding;
        }

        public String getCoupon_rate() {
            return coupon_rate;
        }

        public void setCoupon_rate(String coupon_rate) {
            this.coupon_rate = coupon_rate;
        }

        public String getCoupon_start_time() {
            return coupon_start_time;
        }

        public void setCoupon_start_time(String coupon_start_time) {
            this.coupon_start_time = coupon_start_time;
        }

        /**
         * The returned string is not parsed or compared to getCoupon_start_time here, so nothing
         * guarantees the end comes after the start.
         */
        public String getCoupon_end_time() {
            return coupon_end_time;
        }

        public void setCoupon_end_time(String coupon_end_time) {
            this.coupon_end_time = coupon_end_time;
        }

        public String getPass() {
            return pass;
        }

        public void setPass(String pass) {
            this.pass = pass;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Object getFail_reason() {
            return fail_reason;
        }

        public void setFail_reason(Object fail_reason) {
            this.fail_reason = fail_reason;
        }

        public String getShop_type() {
            return shop_type;
        }

        public void setShop_type(String shop_type) {
            this.shop_type = shop_type;
        }

        public String getItem_url() {
            return item_url;
        }

        public void setItem_url(String item_url) {
            this.item_url = item_url;
        }

        public String getEms() {
            return ems;
        }

        public void setEms(String ems) {
            this.ems = ems;
        }

        public String getTotalfee() {
            return totalfee;
        }

        public void setTotalfee(String totalfee) {
            this.totalfee = totalfee;
        }

        /**
         * Returns the raw text, so a caller that multiplies it by a price must parse both values
         * first.
         */
        public String getTotalnum() {
            return totalnum;
        }

        public void setTotalnum(String totalnum) {
            this.totalnum = totalnum;
        }

        public Object getPay_id() {
            return pay_id;
        }

        public void setPay_id(Object pay_id) {
            this.pay_id = pay_id;
        }

        public String getPay_status() {
            return pay_status;
        }

        public void setPay_status(String pay_status) {
            this.pay_status = pay_status;
        }

        public Object getQq() {
            return qq;
        }

        public void setQq(Object qq) {
            this.qq = qq;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public Object getRealname() {
            return realname;
        }

        public void setRealname(Object realname) {
            this.realname = realname;
        }

        public String getHits() {
            return hits;
        }

        public void setHits(String hits) {
            this.hits = hits;
        }

        public String getIsshow() {
            return isshow;
        }

        public void setIsshow(String isshow) {
            this.isshow = isshow;
        }

        public String getLikes() {
            return likes;
        }

        public void setLikes(String likes) {
            this.likes = likes;
        }

        public String getInventory() {
            return inventory;
        }

        public void setInventory(String inventory) {
            this.inventory = inventory;
        }

        public Object getFrom() {
            return from;
        }

        public void setFrom(Object from) {
            this.from = from;
        }

        public Object getSeo_title() {
            return seo_title;
        }

        public void setSeo_title(Object seo_title) {
            this.seo_title = seo_title;
        }

        public Object getSeo_keys() {
            return seo_keys;
        }

        public void setSeo_keys(Object seo_keys) {
            this.seo_keys = seo_keys;
        }

        public Object getSeo_desc() {
            return seo_desc;
        }

        public void setSeo_desc(Object seo_desc) {
            this.seo_desc = seo_desc;
        }

        public String getAstime() {
            return astime;
        }

        public void setAstime(String astime) {
            this.astime = astime;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getLast_rate_time() {
            return last_rate_time;
        }

        public void setLast_rate_time(String last_rate_time) {
            this.last_rate_time = last_rate_time;
        }

        public String getIs_collect_comments() {
            return is_collect_comments;
        }

        public void setIs_collect_comments(String is_collect_comments) {
            this.is_collect_comments = is_collect_comments;
        }

        public Object getDesc() {
            return desc;
        }

        public void setDesc(Object desc) {
            this.desc = desc;
        }

        public Object getCu() {
            return cu;
        }

        public void setCu(Object cu) {
            this.cu = cu;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getIsq() {
            return isq;
        }

        public void setIsq(String isq) {
            this.isq = isq;
        }

        public String getQuan() {
            return quan;
        }

        public void setQuan(String quan) {
            this.quan = quan;
        }

        public String getQuanurl() {
            return quanurl;
        }

        public void setQuanurl(String quanurl) {
            this.quanurl = quanurl;
        }

        public String getQuan_condition() {
            return quan_condition;
        }

        public void setQuan_condition(String quan_condition) {
            this.quan_condition = quan_condition;
        }

        public String getQuan_surplus() {
            return quan_surplus;
        }

        public void setQuan_surplus(String quan_surplus) {
            this.quan_surplus = quan_surplus;
        }

        public String getQuan_receive() {
            return quan_receive;
        }

        public void setQuan_receive(String quan_receive) {
            this.quan_receive = quan_receive;
        }

        public String getTui() {
            return tui;
        }

        public void setTui(String tui) {
            this.tui = tui;
        }

        /**
         * Returns the stored Object with no conversion; a caller that needs text must check the
         * type and call toString itself, guarding against null.
         */
        public Object getTaotoken() {
            return taotoken;
        }

        public void setTaotoken(Object taotoken) {
            this.taotoken = taotoken;
        }

        public String getDx() {
            return dx;
        }

        public void setDx(String dx) {
            this.dx = dx;
        }

        public String getIs_integral() {
            return is_integral;
        }

        public void setIs_integral(String is_integral) {
            this.is_integral = is_integral;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getIntegral_money() {
            return integral_money;
        }

        public void setIntegral_money(String integral_money) {
            this.integral_money = integral_money;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getSales_volume() {
            return sales_volume;
        }

        public void setSales_volume(String sales_volume) {
            this.sales_volume = sales_volume;
        }

        public String getDividend_rate() {
            return dividend_rate;
        }

        public void setDividend_rate(String dividend_rate) {
            this.dividend_rate = dividend_rate;
        }

        public String getIs_activity() {
            return is_activity;
        }

        public void setIs_activity(String is_activity) {
            this.is_activity = is_activity;
        }

        public Object getRush_time() {
            return rush_time;
        }

        public void setRush_time(Object rush_time) {
            this.rush_time = rush_time;
        }

        public String getFh_commission() {
            return fh_commission;
        }

        public void setFh_commission(String fh_commission) {
            this.fh_commission = fh_commission;
        }

        public Object getOne_rate() {
            return one_rate;
        }

        public void setOne_rate(Object one_rate) {
            this.one_rate = one_rate;
        }

        public Object getTwo_rate() {
            return two_rate;
        }

        public void setTwo_rate(Object two_rate) {
            this.two_rate = two_rate;
        }

        public Object getThree_rate() {
            return three_rate;
        }

        public void setThree_rate(Object three_rate) {
            this.three_rate = three_rate;
        }

        public String getIntegral_rate() {
            return integral_rate;
        }

        public void setIntegral_rate(String integral_rate) {
            this.integral_rate = integral_rate;
        }

        /**
         * Reads 0 when setSharemoney was never called, because int fields default to zero in Java.
         */
        public int getSharemoney() {
            return sharemoney;
        }

        /**
         * Any int is accepted, negative values and zero included, since there is no range check.
         */
        public void setSharemoney(int sharemoney) {
            this.sharemoney = sharemoney;
        }
    }
}
