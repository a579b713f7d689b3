/*
 * Models a paged goods search with keyword, category, sort order, shop type and price bounds for a
 * user. The constructor takes the page as an int and stores it as text; getOther copies all eight
 * fields into a map sent under the literal method ixrador.app.spread.get through
 * CountSign.getTempUrl. Setters change fields after construction and the next getOther call picks
 * them up.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class GoodsSpreadRequest extends BaseRequest {


    /**
     * maxPrice : 最大价格
     * minPrice : 最小价格
     */


    String uid;
    String p;
    String q;
    String shop_type;
    String sort;
    String catId;
    String maxPrice;
    String minPrice;

    /**
     * minPrice comes before maxPrice here, while the fields list max first; shop_type is last.
     */
    public GoodsSpreadRequest(String uid,int page, String q, String catId, String sort, String minPrice, String maxPrice,String shop_type) {
        this.uid = uid;
        this.catId = catId;
        this.maxPrice = maxPrice;
        this.minPrice = minPrice;
        this.q = q;
        // String concatenation turns the int page into text, e.g. page 3 becomes "3"; setP
        // afterwards takes a String directly.
        this.p = page + "";
        this.sort = sort;
        this.shop_type = shop_type;

    }

    public String getP() {
        return p;
    }

    public String getCatId() {
        return catId;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getQ() {
        return q;
    }

    public String getShop_type() {
        return shop_type;
    }

    public String getSort() {
        return sort;
    }

    public void setP(String p) {
        this.p = p;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public void setQ(String q) {
        this.q = q;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String getOther() {
        // Price bounds are passed as given; nothing here checks that minPrice is at most maxPrice
        // or that either is numeric.
        Map<String, String> maps = new HashMap<>();
        maps.put("uid", uid);
        maps.put("p", p);
        maps.put("q", q);
        maps.put("shop_type", shop_type);
        maps.put("sort", sort);
        maps.put("maxPrice", maxPrice);
        maps.put("minPrice", minPrice);
        maps.put("catId", catId);
        return CountSign.getTempUrl("ixrador.app.spread.get",maps, App.getApp());

    }
}
