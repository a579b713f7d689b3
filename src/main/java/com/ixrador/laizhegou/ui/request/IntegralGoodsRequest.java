/*
 * Asks for a paged list of integral goods with a page size, page number and sort order, copying
 * them into a three-entry map that getOther sends with INTEGRAL_GOODS to CountSign.getTempUrl.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class IntegralGoodsRequest extends BaseRequest {

    /**
     * Unlike the sibling requests, these fields are private and reachable only through the
     * accessors.
     */
    private String page_size;
    private String p;
    private String sort;


    /**
     * All three values stay Strings, so numeric page sizes must be formatted by the caller.
     */
    public IntegralGoodsRequest(String page_size, String p, String sort) {
        this.page_size = page_size;
        this.p = p;
        this.sort = sort;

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

    @Override
    public String getOther() {
        Map<String, String> maps = new HashMap<>();
        maps.put("page_size", page_size);
        maps.put("p", p);
        maps.put("sort", sort);
        return CountSign.getTempUrl(INTEGRAL_GOODS, maps, App.getApp());

    }
}
