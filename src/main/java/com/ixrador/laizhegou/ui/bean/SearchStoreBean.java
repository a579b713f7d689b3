/*
 * One store row: id, name, picture, category, popularity and distance, each a string.
 * StoreListBean.ListBean extends it unchanged, so a field added here also appears in the store
 * list rows.
 */
package com.ixrador.laizhegou.ui.bean;

public class SearchStoreBean {

    private String id;
    private String storename;
    private String storepic;
    private String category;
    private String popularity;
    private String distance;

    public String getId() {
        return id;
    }

    public String getStorename() {
        return storename;
    }

    public String getStorepic() {
        return storepic;
    }

    public String getCategory() {
        return category;
    }

    public String getPopularity() {
        return popularity;
    }

    public String getDistance() {
        return distance;
    }
}
