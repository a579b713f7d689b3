package com.ixrador.laizhegou.ui.bean;

import java.util.List;

/**
 * Answer of the offline order list: one page of the member's offline orders.
 */
public class OfflineBean {

    private List<OfflineOrderBean> list;

    public List<OfflineOrderBean> getList() {
        return list;
    }
}
