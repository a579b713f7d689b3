package com.ixrador.laizhegou.ui.bean;

/**
 * Answer of the offline order list. No field of it is read.
 */
public class OfflineBean {
}
