/*
 * Sends the same six goods-list fields as TaobaoGetGoodsRequest, but under the TM_GET method.
 */
package com.ixrador.laizhegou.ui.request;

public class TMaoGetGoodsRequest extends TaobaoGetGoodsRequest {

    public TMaoGetGoodsRequest(String keywords, String sort, String p, String page_size, String cat_id, String uid) {
        super(TM_GET, keywords, sort, p, page_size, cat_id, uid);
    }
}
