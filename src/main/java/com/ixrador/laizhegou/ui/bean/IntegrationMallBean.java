/*
 * Wraps a goods list whose items reuse every field of ShopGoodsBean.GoodsBean unchanged.
 */
package com.ixrador.laizhegou.ui.bean;

import java.util.List;

public class IntegrationMallBean {

    private List<GoodsBean> goods;

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public static class GoodsBean extends ShopGoodsBean.GoodsBean {
    }
}
