package com.ixrador.laizhegou.ui.bean;

/**
 * ResponseResult (code, msg) with a getter for the message.
 */
public class Result extends ResponseResult {

    public String getMsg() {
        return msg;
    }
}
