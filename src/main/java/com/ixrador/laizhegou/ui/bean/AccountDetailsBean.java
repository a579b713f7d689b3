/*
 * Holds one account-details result: two top-level money figures and a list of entry records, each
 * a nested ListBean. Every value, amounts and times included, is kept as a String, so nothing here
 * parses, formats or checks numbers. Callers must convert the values themselves and handle null
 * for any field that was never set. The outer bean and its entries only pass references through
 * their getters and setters.
 */
package com.ixrador.laizhegou.ui.bean;

import java.util.List;

public class AccountDetailsBean {

    private String tx_money;
    private String money_sum;
    /**
     * Null until setList is called. The setter keeps the caller's list object itself rather than a
     * copy, so later changes to that list show up through getList.
     */
    private List<ListBean> list;

    public String getTx_money() {
        return tx_money;
    }

    public void setTx_money(String tx_money) {
        this.tx_money = tx_money;
    }

    public String getMoney_sum() {
        return money_sum;
    }

    public void setMoney_sum(String money_sum) {
        this.money_sum = money_sum;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so entries can be created without an outer AccountDetailsBean instance. money
     * and true_money are separate strings, and nothing here relates one to the other.
     */
    public static class ListBean {

        private String id;
        private String money;
        private String true_money;
        private String status;
        private String funding_status;
        private String create_time;
        private String smsg;
        private String fname;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getTrue_money() {
            return true_money;
        }

        public void setTrue_money(String true_money) {
            this.true_money = true_money;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getFunding_status() {
            return funding_status;
        }

        public void setFunding_status(String funding_status) {
            this.funding_status = funding_status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getSmsg() {
            return smsg;
        }

        public void setSmsg(String smsg) {
            this.smsg = smsg;
        }

        public String getFname() {
            return fname;
        }

        public void setFname(String fname) {
            this.fname = fname;
        }
    }
}
