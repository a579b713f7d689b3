/*
 * Plain data holder that groups top-level counters and user details with nested records for two
 * condition sets, two sets of String thresholds, and a list of item rows. Each nested type is a
 * non-static inner class, so every Conditions, Content, UserInfoBean, NeddMoneyBean, NeedAgentBean
 * or ItemListBean instance is tied to an enclosing object and must be created through one, for
 * example outer.new Conditions(). No method computes anything: each getter returns exactly what
 * its setter stored, with 0 for unset ints and null for unset references, so callers reading a
 * partly filled instance must handle those defaults.
 */
package com.ixrador.laizhegou.ui.bean;

import java.util.List;

/**
 * Holds one snapshot; nothing is checked or derived on set, so keeping already_money consistent
 * with the nested thresholds is up to whoever fills the bean.
 */
public class MemberUpdateBean {
    /**
     * conditions_one and conditions_two share the Conditions type but are stored independently;
     * setting one never touches the other, and either stays null if never set.
     */
    private Conditions conditions_one;
    private Conditions conditions_two;
    private UserInfoBean userInfo;
    /**
     * Stored as an int while the comparable amounts in NeddMoneyBean are Strings, so any
     * comparison against them needs a conversion first; an unset value reads as 0.
     */
    private int already_money;
    /**
     * Kept as a String, unlike already_money, so it may hold any text or null rather than a
     * number.
     */
    private String already_agent;
    /**
     * nedd_money and need_agent hold two distinct types with the same three String fields; each is
     * set separately, and neither is filled from the other.
     */
    private NeddMoneyBean nedd_money;
    private NeedAgentBean need_agent;
    /**
     * The list reference is stored and returned as is: the getter hands back the same object the
     * setter received, so edits made through either reference show up in this bean.
     */
    private List<ItemListBean> item_list;

    public Conditions getConditions_one() {
        return conditions_one;
    }

    public void setConditions_one(Conditions conditions_one) {
        this.conditions_one = conditions_one;
    }

    public Conditions getConditions_two() {
        return conditions_two;
    }

    public void setConditions_two(Conditions conditions_two) {
        this.conditions_two = conditions_two;
    }

    /**
     * Returns the same mutable UserInfoBean that was set, so calling its setters on the returned
     * reference changes this bean's state too.
     */
    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public int getAlready_money() {
        return already_money;
    }

    public void setAlready_money(int already_money) {
        this.already_money = already_money;
    }

    public String getAlready_agent() {
        return already_agent;
    }

    public void setAlready_agent(String already_agent) {
        this.already_agent = already_agent;
    }

    public NeddMoneyBean getNedd_money() {
        return nedd_money;
    }

    public void setNedd_money(NeddMoneyBean nedd_money) {
        this.nedd_money = nedd_money;
    }

    public NeedAgentBean getNeed_agent() {
        return need_agent;
    }

    public void setNeed_agent(NeedAgentBean need_agent) {
        this.need_agent = need_agent;
    }

    /**
     * Returns null, not an empty list, when setItem_list was never called; iterate only after a
     * null check.
     */
    public List<ItemListBean> getItem_list() {
        return item_list;
    }

    public void setItem_list(List<ItemListBean> item_list) {
        this.item_list = item_list;
    }

    /**
     * Three Content records of the same shape grouped under one object; as an inner class of
     * MemberUpdateBean, each instance keeps a reference to the enclosing bean.
     */
    public  class Conditions{

        /**
         * lc, hh and vip are independent slots that each default to null, so a chain such as
         * getLc().getLeft_num() throws NullPointerException when lc was never set.
         */
        private Content lc;
        private Content hh;
        private Content vip;

        public Content getVip() {
            return vip;
        }

        public void setVip(Content vip) {
            this.vip = vip;
        }

        public Content getHh() {
            return hh;
        }

        public void setHh(Content hh) {
            this.hh = hh;
        }

        public Content getLc() {
            return lc;
        }

        public void setLc(Content lc) {
            this.lc = lc;
        }

        /**
         * Inner class of Conditions, so a Content must be created from a Conditions instance
         * (conditions.new Content()), which itself needs a MemberUpdateBean. The already_ and
         * left_ values are ints, while num and money are Strings.
         */
        public class Content{
            /**
             * Unset ints read as 0, so a Content whose setters were never called reports
             * already_num 0 and left_num 0, the same as one explicitly set to zero.
             */
            private int already_num;
            private int left_num;
            /**
             * num and money are Strings beside int siblings; nothing here keeps them in step with
             * the int counts and amounts, and comparing them numerically means parsing first.
             */
            private String num ;
            private int already_money;
            private int left_money;
            private String money ;


            /**
             * Getters and setters are plain field access: setting already_num does not adjust
             * left_num, so a caller that changes one must update the other itself.
             */
            public int getAlready_num() {
                return already_num;
            }

            public void setAlready_num(int already_num) {
                this.already_num = already_num;
            }

            public int getLeft_num() {
                return left_num;
            }

            public void setLeft_num(int left_num) {
                this.left_num = left_num;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public int getAlready_money() {
                return already_money;
            }

            /**
             * setAlready_money leaves left_money untouched. It also writes a separate field from
             * MemberUpdateBean.already_money despite the shared name, and the two are never
             * synchronized.
             */
            public void setAlready_money(int already_money) {
                this.already_money = already_money;
            }

            public int getLeft_money() {
                return left_money;
            }

            public void setLeft_money(int left_money) {
                this.left_money = left_money;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }
        }
    }
    /**
     * User details, all Strings; an unset field reads as null, so display code needs its own
     * fallback.
     */
    public  class UserInfoBean{
        private String id;
        private String wxnickname;
        private String avatar;
        private String agentLevel;
        /**
         * expireTime is a String, not a date type, so ordering or comparing expiry requires
         * parsing; plain String comparison goes by character order.
         */
        private String expireTime;


        /**
         * This id is unrelated to ItemListBean's id field; both are Strings, but they belong to
         * different classes and are set separately.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getWxnickname() {
            return wxnickname;
        }

        public void setWxnickname(String wxnickname) {
            this.wxnickname = wxnickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAgentLevel() {
            return agentLevel;
        }

        public void setAgentLevel(String agentLevel) {
            this.agentLevel = agentLevel;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }
    }
    /**
     * Three String slots, oper, vip and company, with the same shape as NeedAgentBean; the two
     * classes are separate types, so a value of one cannot be assigned to a field of the other.
     */
    public class  NeddMoneyBean{
        private String oper ;
        private String vip ;

        public String getVip() {
            return vip;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }

        public String getOper() {
            return oper;
        }

        public void setOper(String oper) {
            this.oper = oper;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        /**
         * Declared after its accessors; Java resolves fields regardless of their position in the
         * class body, so company behaves like oper and vip and starts as null.
         */
        private String company ;
    }
    /**
     * Same three String slots as NeddMoneyBean but a distinct class, so copying between the two
     * has to go field by field.
     */
    public class NeedAgentBean{
        private String oper;
        private String vip;
        private String  company;

        public String getVip() {
            return vip;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }

        public String getOper() {
            return oper;
        }

        public void setOper(String oper) {
            this.oper = oper;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }
    }
    /**
     * One row of item_list. Most fields are Strings even where they hold prices, counts or rates,
     * and a group are typed Object, so those can hold any type and callers must check with
     * instanceof before casting.
     */
    public class ItemListBean{


        /**
         * id, ordid, cate_id, zc_id and orig_id are Strings, so identifiers must be compared with
         * equals; == only tests whether two references are the same object.
         */
        private String id;
        private String ordid;
        private String cate_id;
        private String zc_id;
        private String orig_id;
        private String title;
        private String s_title;
        private String intro;
        private String tags;
        private String nick;
        /**
         * sellerid is one of the Object-typed fields; getSellerid returns whatever was stored,
         * whether a Number, a String or null, and a cast to the wrong type throws
         * ClassCastException.
         */
        private Object sellerid;
        private String uid;
        private String uname;
        private String sup_uid;
        private String sup_username;
        private String pic_url;
        private String pic_urls;
        /**
         * cost_price, market_price and price are Strings, so arithmetic or sorting by price
         * requires conversion; comparing the Strings directly orders by characters, so "10" sorts
         * before "9".
         */
        private String cost_price;
        private String market_price;
        private String price;
        /**
         * click_url is Object, unlike pic_url and taourl, which are Strings; a caller wanting a
         * link string must check the runtime type first.
         */
        private Object click_url;
        /**
         * volume and sales_volume are separate Strings; setting one does not update the other.
         */
        private String volume;
        private Object zktype;
        /**
         * commission and commission_rate are stored separately with no link between them; neither
         * is computed from the other or from price in this class.
         */
        private String commission;
        private String commission_rate;
        private String ding;
        private String coupon_rate;
        /**
         * The coupon start and end times are plain Strings with no check that start precedes end.
         */
        private String coupon_start_time;
        private String coupon_end_time;
        private String pass;
        /**
         * status, fail_reason, shop_type and item_url accept any object, and nothing narrows them
         * on set. For example, a status stored as Integer 1 is not equal under equals to the
         * String "1", so comparisons need the same type on both sides.
         */
        private Object status;
        private Object fail_reason;
        private Object shop_type;
        private Object item_url;
        private String ems;
        /**
         * totalfee and totalnum are independent Strings; no total is computed in this class.
         */
        private String totalfee;
        private String totalnum;
        private Object pay_id;
        private String pay_status;
        private Object qq;
        private String mobile;
        private Object realname;
        /**
         * hits, likes and inventory are Strings; an unset one reads as null, not as a number.
         */
        private String hits;
        private String isshow;
        private String likes;
        private String inventory;
        private Object from;
        private String seo_title;
        private String seo_keys;
        private String seo_desc;
        private String astime;
        private String add_time;
        private String last_rate_time;
        private String is_collect_comments;
        private String desc;
        private String cu;
        private Object sex;
        private String isq;
        /**
         * quan, quanurl, quan_condition, quan_surplus and quan_receive are all typed Object, so
         * each may hold a different runtime type, or null, independently of the others.
         */
        private Object quan;
        private Object quanurl;
        private Object quan_condition;
        private Object quan_surplus;
        private Object quan_receive;
        private String tui;
        private Object taotoken;
        private String dx;
        /**
         * is_integral, is_activity, is_more and isshow are Strings, not booleans, so any test on
         * them has to compare text.
         */
        private String is_integral;
        private String integral;
        private String integral_money;
        private String weight;
        private String sales_volume;
        private String dividend_rate;
        private String is_activity;
        private Object rush_time;
        private String fh_commission;
        /**
         * one_rate, two_rate and three_rate are three separate String slots; nothing here relates
         * them to each other or to commission_rate.
         */
        private String one_rate;
        private String two_rate;
        private String three_rate;
        private String integral_rate;
        private String taourl;
        private String is_more;
        private String spic_url;
        /**
         * share_money and share_smoney are independent Strings, changed only through their own
         * setters.
         */
        private String share_money;
        private String share_smoney;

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

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public Object getSellerid() {
            return sellerid;
        }

        public void setSellerid(Object sellerid) {
            this.sellerid = sellerid;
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

        public String getPic_urls() {
            return pic_urls;
        }

        public void setPic_urls(String pic_urls) {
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

        public String getPrice() {
            return price;
        }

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

        public Object getZktype() {
            return zktype;
        }

        public void setZktype(Object zktype) {
            this.zktype = zktype;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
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

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public Object getFail_reason() {
            return fail_reason;
        }

        public void setFail_reason(Object fail_reason) {
            this.fail_reason = fail_reason;
        }

        public Object getShop_type() {
            return shop_type;
        }

        public void setShop_type(Object shop_type) {
            this.shop_type = shop_type;
        }

        public Object getItem_url() {
            return item_url;
        }

        public void setItem_url(Object item_url) {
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

        public String getSeo_title() {
            return seo_title;
        }

        public void setSeo_title(String seo_title) {
            this.seo_title = seo_title;
        }

        public String getSeo_keys() {
            return seo_keys;
        }

        public void setSeo_keys(String seo_keys) {
            this.seo_keys = seo_keys;
        }

        public String getSeo_desc() {
            return seo_desc;
        }

        public void setSeo_desc(String seo_desc) {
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

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getCu() {
            return cu;
        }

        public void setCu(String cu) {
            this.cu = cu;
        }

        public Object getSex() {
            return sex;
        }

        public void setSex(Object sex) {
            this.sex = sex;
        }

        public String getIsq() {
            return isq;
        }

        public void setIsq(String isq) {
            this.isq = isq;
        }

        public Object getQuan() {
            return quan;
        }

        public void setQuan(Object quan) {
            this.quan = quan;
        }

        public Object getQuanurl() {
            return quanurl;
        }

        public void setQuanurl(Object quanurl) {
            this.quanurl = quanurl;
        }

        public Object getQuan_condition() {
            return quan_condition;
        }

        public void setQuan_condition(Object quan_condition) {
            this.quan_condition = quan_condition;
        }

        public Object getQuan_surplus() {
            return quan_surplus;
        }

        public void setQuan_surplus(Object quan_surplus) {
            this.quan_surplus = quan_surplus;
        }

        public Object getQuan_receive() {
            return quan_receive;
        }

        public void setQuan_receive(Object quan_receive) {
            this.quan_receive = quan_receive;
        }

        public String getTui() {
            return tui;
        }

        public void setTui(String tui) {
            this.tui = tui;
        }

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

        public String getOne_rate() {
            return one_rate;
        }

        public void setOne_rate(String one_rate) {
            this.one_rate = one_rate;
        }

        public String getTwo_rate() {
            return two_rate;
        }

        public void setTwo_rate(String two_rate) {
            this.two_rate = two_rate;
        }

        public String getThree_rate() {
            return three_rate;
        }

        public void setThree_rate(String three_rate) {
            this.three_rate = three_rate;
        }

        public String getIntegral_rate() {
            return integral_rate;
        }

        public void setIntegral_rate(String integral_rate) {
            this.integral_rate = integral_rate;
        }

        public String getTaourl() {
            return taourl;
        }

        public void setTaourl(String taourl) {
            this.taourl = taourl;
        }

        public String getIs_more() {
            return is_more;
        }

        public void setIs_more(String is_more) {
            this.is_more = is_more;
        }

        public String getSpic_url() {
            return spic_url;
        }

        public void setSpic_url(String spic_url) {
            this.spic_url = spic_url;
        }

        public String getShare_money() {
            return share_money;
        }

        public void setShare_money(String share_money) {
            this.share_money = share_money;
        }

        public String getShare_smoney() {
            return share_smoney;
        }

        public void setShare_smoney(String share_smoney) {
            this.share_smoney = share_smoney;
        }
    }
}
