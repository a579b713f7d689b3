package com.ixrador.laizhegou.ui.message;

/**
 * One fixed entry of the message centre: an icon resource, a title and a line of text.
 */
public class MessageBean {

    private int icon;
    private String title;
    private String message;

    public MessageBean(int icon, String title, String message) {
        this.icon = icon;
        this.title = title;
        this.message = message;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
