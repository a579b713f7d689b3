/*
 * Groups score-related data into nested beans. userscore and countscore each carry a score and
 * score_yl pair, jackpo holds zy and dg figures, bonus holds today and yesterday values, score
 * holds total and usescore, and record is a list of entries. All leaf values are Strings and every
 * nested type is static, so each can be created on its own. The outer class only stores
 * references, and any nested field that was never set stays null, so callers must check each level
 * before reading deeper.
 */
package com.ixrador.laizhegou.ui.bean;

import java.util.List;

public class IntegralCellBean {
    private UserscoreBean userscore;

    public UserscoreBean getUserscore() {
        return userscore;
    }

    public void setUserscore(UserscoreBean userscore) {
        this.userscore = userscore;
    }

    public CountscoreBean getCountscore() {
        return countscore;
    }

    public void setCountscore(CountscoreBean countscore) {
        this.countscore = countscore;
    }

    /**
     * Declared after the accessors that use it. In Java an instance field's position does not
     * matter to the methods that read it, so this ordering has no effect on behaviour.
     */
    private CountscoreBean countscore;
    private JackpoBean jackpo;
    private BonusBean bonus;
    private ScoreBean score;
    /**
     * The setter stores the caller's list itself, not a copy, so changes made to that list later
     * appear through getRecord.
     */
    private List<RecordBean> record;

    public JackpoBean getJackpo() {
        return jackpo;
    }

    public void setJackpo(JackpoBean jackpo) {
        this.jackpo = jackpo;
    }

    public BonusBean getBonus() {
        return bonus;
    }

    public void setBonus(BonusBean bonus) {
        this.bonus = bonus;
    }

    public ScoreBean getScore() {
        return score;
    }

    public void setScore(ScoreBean score) {
        this.score = score;
    }

    public List<RecordBean> getRecord() {
        return record;
    }

    public void setRecord(List<RecordBean> record) {
        this.record = record;
    }

    /**
     * Holds the zy_jackpot and dg_jackpot strings and computes nothing from them.
     */
    public static class JackpoBean {

        private String zy_jackpot;
        private String dg_jackpot;

        public String getZy_jackpot() {
            return zy_jackpot;
        }

        public void setZy_jackpot(String zy_jackpot) {
            this.zy_jackpot = zy_jackpot;
        }

        public String getDg_jackpot() {
            return dg_jackpot;
        }

        public void setDg_jackpot(String dg_jackpot) {
            this.dg_jackpot = dg_jackpot;
        }
    }

    public static class BonusBean {

        private String today;
        private String yesterday;

        public String getToday() {
            return today;
        }

        public void setToday(String today) {
            this.today = today;
        }

        public String getYesterday() {
            return yesterday;
        }

        public void setYesterday(String yesterday) {
            this.yesterday = yesterday;
        }
    }

    /**
     * total and usescore are independent strings; no remaining balance is computed from them here.
     */
    public static class ScoreBean {

        private String total;
        private String usescore;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getUsescore() {
            return usescore;
        }

        public void setUsescore(String usescore) {
            this.usescore = usescore;
        }
    }

    /**
     * Each record keeps ten Strings, including id, uid, buy_uid, money, user_money and type. type
     * is text, so any branching on it is a string comparison in callers.
     */
    public static class RecordBean {

        private String id;
        private String uid;
        private String orderid;
        private String num_iid;
        private String buy_uid;
        private String money;
        private String user_money;
        private String type;
        private String create_time;
        private String remark;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getNum_iid() {
            return num_iid;
        }

        public void setNum_iid(String num_iid) {
            this.num_iid = num_iid;
        }

        public String getBuy_uid() {
            return buy_uid;
        }

        public void setBuy_uid(String buy_uid) {
            this.buy_uid = buy_uid;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getUser_money() {
            return user_money;
        }

        public void setUser_money(String user_money) {
            this.user_money = user_money;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * CountscoreBean and UserscoreBean have the same two fields but are separate classes. One
     * cannot be assigned where the other is expected, so a value has to be copied field by field.
     */
    public static class CountscoreBean {

        private String score;
        private String score_yl;

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getScore_yl() {
            return score_yl;
        }

        public void setScore_yl(String score_yl) {
            this.score_yl = score_yl;
        }
    }

    public static class UserscoreBean {

        private String score;
        private String score_yl;

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getScore_yl() {
            return score_yl;
        }

        public void setScore_yl(String score_yl) {
            this.score_yl = score_yl;
        }
    }
}
