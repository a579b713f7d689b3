package com.ixrador.laizhegou.ui.bean;

import java.io.Serializable;

/**
 * One picture of the share screen and whether the user picked it. The map of them travels whole
 * in an Intent to the big-picture screen and back.
 */
public class ShareMoneyPicBean implements Serializable {

    private String img;
    private boolean selected;

    public ShareMoneyPicBean(String img, boolean selected) {
        this.img = img;
        this.selected = selected;
    }

    public String getImg() {
        return img;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
