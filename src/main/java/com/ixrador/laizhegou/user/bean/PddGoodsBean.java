package com.ixrador.laizhegou.user.bean;

import com.ixrador.laizhegou.base.GoodsInfo;
import com.ixrador.laizhegou.ui.bean.ADtypeBean;

import java.util.List;

/**
 * A goods list page with its banners.
 */
public class PddGoodsBean {

    private List<AdBean> ad;
    private List<GoodsInfo> list;

    public List<AdBean> getAd() {
        return ad;
    }

    public List<GoodsInfo> getList() {
        return list;
    }

    /**
     * A banner; it travels whole in a Bundle to the banner page.
     */
    public static class AdBean extends ADtypeBean {

        private String img_url;

        public String getImg_url() {
            return img_url;
        }
    }
}
