/*
 * Reuses TaobaoGetGoodsRequest unchanged, passing JD_GET as its first constructor argument and the
 * six values in the same order.
 */
package com.ixrador.laizhegou.user.request;

import com.ixrador.laizhegou.ui.request.TaobaoGetGoodsRequest;

public class JdGetGoodsRequest extends TaobaoGetGoodsRequest {

    public JdGetGoodsRequest(String keywords, String sort, String p, String page_size, String cat_id, String uid) {
        super(JD_GET, keywords, sort, p, page_size, cat_id, uid);
    }
}
