/*
 * Request with no parameters: getOther passes an empty map to CountSign.getTempUrl with a literal
 * method string rather than a BaseRequest constant.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class SearchTagRequest extends BaseRequest {


    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        return  CountSign.getTempUrl("ixrador.app.hot.search",map,App.getApp());
    }
}
