package com.ixrador.laizhegou.ui.bean;

/**
 * Answer of the store detail. No field of it is read.
 */
public class StoreDetailsBean {
}
