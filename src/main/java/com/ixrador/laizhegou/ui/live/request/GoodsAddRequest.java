package com.ixrador.laizhegou.ui.live.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class GoodsAddRequest extends BaseRequest {

    String uid;
    String goods;

    public GoodsAddRequest(String uid, String goods) {
        this.uid = uid;
        this.goods = goods;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("goods", goods);
        return CountSign.getTempUrl(LIVE_ADD_GOODS, map, App.getApp());
    }
}
