/*
 * Holds a nackName and text pair; both fields are package-private, so code in this package can
 * also read them without the getters.
 */
package com.ixrador.laizhegou.ui.live.Bean;

public class SendBean {
    String nackName;
    String text;

    public String getNackName() {
        return nackName;
    }

    public void setNackName(String nackName) {
        this.nackName = nackName;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
