/*
 * Carries one item id and turns it into a single-entry parameter map sent under the literal method
 * name ixrador.app.item.deatil through CountSign.getTempUrl.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class DeatilRequest extends BaseRequest {

    public DeatilRequest(String num_iid) {
        this.num_iid = num_iid;
    }

    public String getNum_iid() {
        return num_iid;
    }

    public void setNum_iid(String num_iid) {
        this.num_iid = num_iid;
    }

    /**
     * Set by the constructor and setter; each getOther call reads its current value.
     */
    String num_iid;


    @Override
    public String getOther() {
        Map<String, String> maps = new HashMap<>();
        maps.put("num_iid", num_iid);
        return CountSign.getTempUrl("ixrador.app.item.deatil",maps, App.getApp());
    }
}
