/*
 * Holds a reply's message text, readable through one getter.
 */
package com.ixrador.laizhegou.user.response;

public class ResetResponse {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
