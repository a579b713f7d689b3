/*
 * Builds the parameters for an item-detail call from a single item id, handing them with AD_DEATIL
 * to CountSign.getTempUrl.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class AdDetailsRequest extends BaseRequest {

    String num_iid;

    public AdDetailsRequest(String num_iid) {
        this.num_iid = num_iid;
    }

    public String getNum_iid() {
        return num_iid;
    }

    public void setNum_iid(String num_iid) {
        this.num_iid = num_iid;
    }

    @Override
    public String getOther() {
        // Rebuilt on every call, so the latest setNum_iid value is the one sent.
        Map<String, String> maps = new HashMap<>();
        maps.put("num_iid", num_iid);
        return CountSign.getTempUrl(AD_DEATIL,maps, App.getApp());
    }
}
