package com.ixrador.laizhegou.ui.bean;

/**
 * One receiving address of the shop's address list: the same record as AddressListBean.
 */
public class AddrListBean extends AddressListBean {
}
