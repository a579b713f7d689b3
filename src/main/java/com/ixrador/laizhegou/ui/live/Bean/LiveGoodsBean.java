/*
 * A live room's goods: count as the server sent it, kept apart from and not derived from the
 * GoodsInfo list.
 */
package com.ixrador.laizhegou.ui.live.Bean;

import com.ixrador.laizhegou.base.GoodsInfo;

import java.util.ArrayList;

public class LiveGoodsBean {

    private int count;
    private ArrayList<GoodsInfo> goods;

    public int getCount() {
        return count;
    }

    public ArrayList<GoodsInfo> getGoods() {
        return goods;
    }
}
