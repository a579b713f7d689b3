package com.ixrador.laizhegou.ui.live.utils.recyclepage;

/**
 * Gets one init call, then page release and selection events; isNext gives the direction.
 */
public interface OnPagerListener {

    /**
     * 初始化完成
     */
    void onInitComplete();

    /**
     * 释放
     * @param isNext 是否下一个
     * @param position position
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 选中
     * @param position  position
     * @param isBottom 是否到底部
     */
    void onPageSelected(int position, boolean isBottom);
}
