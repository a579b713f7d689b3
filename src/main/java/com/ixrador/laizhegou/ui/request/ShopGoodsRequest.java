/*
 * Carries category, page size, page, user id and sort as strings. getOther maps them under keys of
 * the same names for CountSign.getTempUrl with BaseRequest.SHOP_GOODS. Data moves one way: the
 * constructor or setters fill the fields, and getOther reads them into a new map.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class ShopGoodsRequest extends BaseRequest {

    private String cat_id;
    private String page_size;
    private String p;
    private String uid;
    private String sort;

    /**
     * uid comes before p in the arguments, unlike the field order. For example, new
     * ShopGoodsRequest(cat, "20", uid, "1", sort) sets page_size to "20" and p to "1".
     */
    public ShopGoodsRequest(String cat_id, String page_size, String uid, String p, String sort) {
        this.cat_id = cat_id;
        this.page_size = page_size;
        this.p = p;
        this.uid = uid;
        this.sort = sort;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getPage_size() {
        return page_size;
    }

    public void setPage_size(String page_size) {
        this.page_size = page_size;
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * Every field becomes a map entry, null or not, and the map is rebuilt on each call.
     */
    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("cat_id", cat_id);
        map.put("page_size", page_size);
        map.put("p", p);
        map.put("uid", uid);
        map.put("sort", sort);
        return CountSign.getTempUrl(BaseRequest.SHOP_GOODS, map, App.getApp());
    }
}
