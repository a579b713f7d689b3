package com.ixrador.laizhegou.ui.bean;

/**
 * Answer to saving an address. No field of it is read.
 */
public class AddAddressBean {
}
