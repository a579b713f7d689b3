/*
 * Maps one answer onto six parts: ad and adsmall banners, menu entries, tui goods, cat categories
 * and a goods block holding a like list. The banner and menu types add only img_url to the
 * ADtypeBean and IndexHtmlType fields they extend. All values are read through getters and cannot
 * be set here.
 */
package com.ixrador.laizhegou.ui.bean;

import java.util.List;

/**
 * The mall home page: banners, menus, recommended goods, categories and "guess you like".
 */
public class ShopHomeBean {

    private List<AdBean> ad;
    private List<AdsmallBean> adsmall;
    private List<MenuBean> menu;
    private List<TuiBean> tui;
    private List<CatBean> cat;
    private GoodsBean goods;

    public List<AdBean> getAd() {
        return ad;
    }

    public List<AdsmallBean> getAdsmall() {
        return adsmall;
    }

    public List<MenuBean> getMenu() {
        return menu;
    }

    public List<TuiBean> getTui() {
        return tui;
    }

    public List<CatBean> getCat() {
        return cat;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public static class AdBean extends ADtypeBean {

        private String img_url;

        public String getImg_url() {
            return img_url;
        }
    }

    /**
     * Declares nothing of its own, so an adsmall item reads exactly like an ad item.
     */
    public static class AdsmallBean extends AdBean {
    }

    public static class MenuBean extends IndexHtmlType {

        private String img_url;

        public String getImg_url() {
            return img_url;
        }
    }

    /**
     * tui goods carry only these five fields and do not extend ShopGoodsBean.GoodsBean, so share
     * and points fields are not available for them.
     */
    public static class TuiBean {

        private String id;
        private String title;
        private String pic_url;
        private String price;
        private String market_price;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getPrice() {
            return price;
        }

        public String getMarket_price() {
            return market_price;
        }
    }

    /**
     * Only an id and a name, with no picture, unlike ShopGoodsBean.CateBean.
     */
    public static class CatBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * This GoodsBean is not ShopGoodsBean.GoodsBean: it only wraps the like list, and the LikeBean
     * items in that list are the ones that extend ShopGoodsBean.GoodsBean.
     */
    public static class GoodsBean {

        private List<LikeBean> like;

        public List<LikeBean> getLike() {
            return like;
        }

        public static class LikeBean extends ShopGoodsBean.GoodsBean {
        }
    }
}
