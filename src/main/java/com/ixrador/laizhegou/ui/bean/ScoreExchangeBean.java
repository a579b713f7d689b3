package com.ixrador.laizhegou.ui.bean;

/**
 * The goods to exchange and the member's default address.
 */
public class ScoreExchangeBean {

    private ScoreDetailsBean pro;
    private AddressListBean addr;

    public ScoreDetailsBean getPro() {
        return pro;
    }

    public AddressListBean getAddr() {
        return addr;
    }
}
