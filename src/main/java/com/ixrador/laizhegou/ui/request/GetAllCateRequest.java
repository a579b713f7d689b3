/*
 * Requests the category list: getOther sends GET_ALL_CATE with an empty parameter map, so the
 * request carries no fields of its own.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class GetAllCateRequest extends BaseRequest {

    @Override
    public String getOther() {
        Map<String, String> maps = new HashMap<>();
        return CountSign.getTempUrl(GET_ALL_CATE,maps, App.getApp());

    }
}
