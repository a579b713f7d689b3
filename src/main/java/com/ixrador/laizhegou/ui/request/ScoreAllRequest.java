/*
 * Request object for the BaseRequest.SCORE_ALL call. It keeps a page number, a page size and an
 * isvirtual flag as strings. When getOther is called, it turns them into the string that
 * CountSign.getTempUrl returns.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class ScoreAllRequest extends BaseRequest {

    String p;
    String isvirtual;//是否虚拟物品
    String page_size;//每页条数


    /**
     * Page and page size arrive as ints and are stored as decimal strings, so p=2 becomes "2" and
     * pageSize=10 becomes "10". isvirtual is stored exactly as given.
     */
    public  ScoreAllRequest(String isvirtual,int p,int pageSize){
        this.p=""+p;
        this.isvirtual=isvirtual;
        this.page_size=""+pageSize;
    }
    public void setP(String p) {
        this.p = p;
    }

    public void setIsvirtual(String isvirtual) {
        this.isvirtual = isvirtual;
    }

    public void setPage_size(String page_size) {
        this.page_size = page_size;
    }

    public String getP() {
        return p;
    }

    public String getIsvirtual() {
        return isvirtual;
    }

    public String getPage_size() {
        return page_size;
    }


    /**
     * A fresh map is built from the current field values on each call, so setters used before this
     * change the output. HashMap keeps no fixed key order.
     */
    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("p", p);
        map.put("page_size", page_size);//每页条数
        map.put("isvirtual", isvirtual);//是否虚拟物品
        return CountSign.getTempUrl(BaseRequest.SCORE_ALL, map, App.getApp());
    }
}
