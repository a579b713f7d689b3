package com.ixrador.laizhegou.ui.bean;

/**
 * One withdrawal record of the account-record list (type 3): an amount and a time, like an income
 * record.
 */
public class TixianDetailBean extends FenxiaoDetailBean {
}
