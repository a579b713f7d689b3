package com.ixrador.laizhegou.ui.bean;

/**
 * EventBus event carrying the keyword typed into the fans search box.
 */
public class SearchKeyword {

    private String keyword;

    public SearchKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
