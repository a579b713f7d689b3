/*
 * Callback contract for shopping-cart rows: opening a store, changing a goods quantity by id, and
 * pushing totals (amount, count), the select-all flag and an Integer-to-checked-flag map back to
 * the host.
 */
package com.ixrador.laizhegou.ui.listener;

import java.util.HashMap;

/**
 * 购物车相关事件处理器
 */
public interface ShopCarItemListener {
    /**
     * 跳转到详情页
     * @param storeId
     */
    void jumpToDetail(String storeId);

    /**
     * 增加商品
     * @param goodsId
     */
    void addGoods(String goodsId);

    /**
     * 减商品
     */
    void decreaseGoods(String goodsId);

    void showShoppingCartData(double amount, int count);

    void changeCheckStatus(boolean isCheckAllData);

    void refresh(HashMap<Integer, Boolean> selectMap);
}
