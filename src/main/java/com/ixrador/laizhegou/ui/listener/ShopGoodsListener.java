package com.ixrador.laizhegou.ui.listener;

/**
 * 【接口】商品提交确认订单页监听器
 */
public interface ShopGoodsListener {
    /**
     * 使用积分后调用，统计多家商铺使用积分后购买总金额
     * @param isUse
     */
    void setDeduction(boolean isUse, int integral, String marketPrice);
}
