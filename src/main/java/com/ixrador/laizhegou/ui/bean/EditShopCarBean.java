package com.ixrador.laizhegou.ui.bean;

/**
 * Answer to changing a cart quantity. No field of it is read.
 */
public class EditShopCarBean {
}
