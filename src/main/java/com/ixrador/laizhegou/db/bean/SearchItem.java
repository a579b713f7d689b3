package com.ixrador.laizhegou.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One remembered search keyword, stored by SearchItemDao in table SEARCH_ITEM. A null id lets the
 * database assign the row id on insert.
 */
@Entity
public class SearchItem {

    @Id
    private Long id;
    private String item;

    public SearchItem(Long id, String item) {
        this.id = id;
        this.item = item;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }
}
