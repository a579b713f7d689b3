/*
 * getOther maps six fields, from keywords to uid, and passes them with the chosen method to
 * CountSign.getTempUrl; subclasses pick the method through the protected constructor.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

/**
 * The goods list of a platform's channel. The Tmall, JD and Pinduoduo lists send the same fields to
 * their own server methods.
 */
public class TaobaoGetGoodsRequest extends BaseRequest {

    String keywords;
    String sort;
    String p;
    String page_size;
    String cat_id;
    String uid;
    /**
     * transient keeps the method out of Java serialization; getOther uses it as the call's method,
     * not as a parameter.
     */
    private final transient String method;

    public TaobaoGetGoodsRequest(String keywords, String sort, String p, String page_size, String cat_id, String uid) {
        // The public constructor fixes the method to TB_GET.
        this(TB_GET, keywords, sort, p, page_size, cat_id, uid);
    }

    /**
     * Subclasses such as TMaoGetGoodsRequest call this with their own method constant.
     */
    protected TaobaoGetGoodsRequest(String method, String keywords, String sort, String p, String page_size, String cat_id, String uid) {
        this.method = method;
        this.keywords = keywords;
        this.sort = sort;
        this.p = p;
        this.page_size = page_size;
        this.cat_id = cat_id;
        this.uid = uid;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("keywords", keywords);
        map.put("sort", sort);
        map.put("p", p);
        map.put("page_size", page_size);
        map.put("cat_id", cat_id);
        map.put("uid", uid);
        return CountSign.getTempUrl(method, map, App.getApp());
    }
}
