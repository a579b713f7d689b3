package com.ixrador.laizhegou.ui.bean;

/**
 * Answer to adding goods to the cart; only msg is shown.
 */
public class AddShopCarBean extends Result {
}
