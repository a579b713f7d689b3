/*
 * Wraps a list of GoodsInfo items, null until set; getter only.
 */
package com.ixrador.laizhegou.ui.bean;

import com.ixrador.laizhegou.base.GoodsInfo;

import java.util.List;

public class GuideShopBean {

    private List<GoodsInfo> list;

    public List<GoodsInfo> getList() {
        return list;
    }
}
