/*
 * Getter-only holder for one row of nickname, avatar and money, all kept as strings.
 */
package com.ixrador.laizhegou.ui.response;

public class AgenTrankResponse {

    private String nickname;
    private String avatar;
    private String money;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMoney() {
        return money;
    }
}
