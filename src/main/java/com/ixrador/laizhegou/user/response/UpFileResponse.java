/*
 * Holds the avatar URL a reply carries, readable through one getter.
 */
package com.ixrador.laizhegou.user.response;

public class UpFileResponse {

    private String avatar_url;

    public String getAvatar_url() {
        return avatar_url;
    }
}
