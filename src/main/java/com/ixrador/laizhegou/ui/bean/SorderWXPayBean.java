package com.ixrador.laizhegou.ui.bean;

/**
 * The WeChat variant of SorderPayBean; pay_data carries the WeChat pay parameters as JSON text.
 */
public class SorderWXPayBean extends SorderPayBean {
}
