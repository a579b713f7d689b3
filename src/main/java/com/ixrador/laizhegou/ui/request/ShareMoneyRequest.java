/*
 * Produces the SHARE_MONEY request string from a click URL, title, picture URL, num_iid and
 * shop_type; the constructor URL-encodes the title once, and getOther maps all five by name for
 * CountSign.getTempUrl.
 */
package com.ixrador.laizhegou.ui.request;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.base.BaseRequest;
import com.ixrador.laizhegou.utils.CountSign;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class ShareMoneyRequest extends BaseRequest {

    String click_url;
    String title;
    String pic_url;
    String num_iid;
    String shop_type;

    /**
     * The title goes out URL-encoded (UTF-8), which its callers catch the failure of.
     */
    public ShareMoneyRequest(String click_url, String title, String pic_url, String num_iid, String shop_type) throws UnsupportedEncodingException {
        this.click_url = click_url;
        // Encoding turns spaces into + and reserved characters into %XX bytes, so "a b&c" is
        // stored as "a+b%26c"; the other four values are kept as given.
        this.title = URLEncoder.encode(title, "UTF-8");
        this.pic_url = pic_url;
        this.num_iid = num_iid;
        this.shop_type = shop_type;
    }

    @Override
    public String getOther() {
        Map<String, String> map = new HashMap<>();
        map.put("click_url", click_url);
        map.put("title", title);
        map.put("pic_url", pic_url);
        map.put("num_iid", num_iid);
        map.put("shop_type", shop_type);
        return CountSign.getTempUrl(SHARE_MONEY, map, App.getApp());
    }
}
