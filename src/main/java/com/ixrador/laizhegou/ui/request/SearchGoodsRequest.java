/*
 * Holds the four string parameters of a goods search. getOther hands them to CountSign.getTempUrl
 * under BaseRequest.SEARCH_GOODS, keyed as keywords, page_size, p and sort. Every value, page
 * numbers included, is taken as a string, so callers format numbers themselves.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class SearchGoodsRequest extends BaseRequest {

    private String keywords;
    private String page_size;
    private String p;
    private String sort;

    /**
     * The parameter order is keywords, page size, page, sort. Both paging values are strings, so
     * swapping them still compiles.
     */
    public SearchGoodsRequest(String keywords, String page_size, String p, String sort) {
        this.keywords = keywords;
        this.page_size = page_size;
        this.p = p;
        this.sort = sort;
    }



    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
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
     * Fields are read at call time, so a setter call between construction and getOther changes the
     * result. A null field goes into the HashMap as a null value rather than being left out.
     */
    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("keywords", keywords);
        map.put("page_size", page_size);
        map.put("p", p);
        map.put("sort", sort);
        return CountSign.getTempUrl(BaseRequest.SEARCH_GOODS, map, App.getApp());
    }
}
