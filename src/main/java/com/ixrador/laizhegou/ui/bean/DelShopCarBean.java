package com.ixrador.laizhegou.ui.bean;

/**
 * Answer to deleting cart goods; only msg is shown.
 */
public class DelShopCarBean extends Result {
}
