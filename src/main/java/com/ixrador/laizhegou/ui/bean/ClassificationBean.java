/*
 * Holds a category name with its SubBean children, plus a selected flag, which is the only field
 * with a setter.
 */
package com.ixrador.laizhegou.ui.bean;

import java.util.List;

/**
 * A first-level mall category with its second-level ones. selected is only the list's choice.
 */
public class ClassificationBean {

    private String name;
    private List<SubBean> sub;
    /**
     * False by default, so no category shows as chosen until setSelected is called.
     */
    private boolean selected;

    public String getName() {
        return name;
    }

    public List<SubBean> getSub() {
        return sub;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public static class SubBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
