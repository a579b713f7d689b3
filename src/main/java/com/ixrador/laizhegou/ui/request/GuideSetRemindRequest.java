/*
 * Carries the data for a remind call: stores the user id, item id, a remind time and a JSON
 * payload as strings, then getOther places them in a map sent with GUIDE_REMIND to
 * CountSign.getTempUrl.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class GuideSetRemindRequest extends BaseRequest {


    String uid;
    String num_iid;
    /**
     * Holds already-serialized JSON text, passed through unchanged as one parameter value.
     */
    String json_data;
    String remind_time;

    /**
     * Argument order matches the map keys: uid, num_iid, json_data, remind_time.
     */
    public GuideSetRemindRequest(String uid, String num_iid, String json_data, String remind_time) {
        this.uid = uid;
        this.num_iid = num_iid;
        this.json_data = json_data;
        this.remind_time = remind_time;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNum_iid() {
        return num_iid;
    }

    public void setNum_iid(String num_iid) {
        this.num_iid = num_iid;
    }

    public String getJson_data() {
        return json_data;
    }

    public void setJson_data(String json_data) {
        this.json_data = json_data;
    }

    public String getRemind_time() {
        return remind_time;
    }

    public void setRemind_time(String remind_time) {
        this.remind_time = remind_time;
    }

    @Override
    public String getOther() {
        // Each call builds a new map, so setter changes show up in the next result.
        Map<String, String> maps = new HashMap<>();
        maps.put("uid",uid);
        maps.put("num_iid",num_iid);
        maps.put("json_data",json_data);
        maps.put("remind_time",remind_time);
        return CountSign.getTempUrl(GUIDE_REMIND,maps,App.getApp());
    }
}
