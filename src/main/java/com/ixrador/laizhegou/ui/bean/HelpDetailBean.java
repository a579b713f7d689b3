package com.ixrador.laizhegou.ui.bean;

/**
 * One entry of the help detail list. No field of it is read.
 */
public class HelpDetailBean {
}
