/*
 * Holds one money value as a String, null until set.
 */
package com.ixrador.laizhegou.ui.live.Bean;

public class GetRedBean {
    String money;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
