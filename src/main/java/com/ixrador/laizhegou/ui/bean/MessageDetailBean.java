package com.ixrador.laizhegou.ui.bean;

/**
 * Answer to reading one message. No field of it is read.
 */
public class MessageDetailBean {
}
