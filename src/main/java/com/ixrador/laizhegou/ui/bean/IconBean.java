/*
 * Pairs a name with two Android Drawables, normal and press. It stores the references it is given
 * and does not load, copy or switch drawables itself.
 */
package com.ixrador.laizhegou.ui.bean;

import android.graphics.drawable.Drawable;

public class IconBean {

    private String name;
    private Drawable normal;
    private Drawable press;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Drawable getNormal() {
        return normal;
    }

    public void setNormal(Drawable normal) {
        this.normal = normal;
    }

    public Drawable getPress() {
        return press;
    }

    public void setPress(Drawable press) {
        this.press = press;
    }
}
