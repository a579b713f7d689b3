/*
 * Holds the draw_msg text of a reply, readable through one getter.
 */
package com.ixrador.laizhegou.user.response;

public class UserDrawResponse {

    private String draw_msg;

    public String getDraw_msg() {
        return draw_msg;
    }
}
