/*
 * Public code and msg Strings, read and written directly without accessors.
 */
package com.ixrador.laizhegou.ui.bean;

public class ResponseResult {

    public String code;
    public String msg;
}
