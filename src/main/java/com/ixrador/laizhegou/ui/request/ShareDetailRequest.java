/*
 * Wraps one share id. getOther sends it to CountSign.getTempUrl as the only entry, share_id,
 * together with a literal method string, and returns that call's result.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class ShareDetailRequest extends BaseRequest {
    String share_id;

    public ShareDetailRequest(String share_id) {
        this.share_id = share_id;
    }

    public String getShare_id() {
        return share_id;
    }

    public void setShare_id(String share_id) {
        this.share_id = share_id;
    }

    /**
     * The id is read when this runs, so setShare_id after construction takes effect.
     */
    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("share_id", share_id);
        return CountSign.getTempUrl("ixrador.app.share.detail", map, App.getApp());
    }
}
