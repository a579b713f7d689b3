/*
 * Web page fragment that opens frame0.html by default and reloads its web view in onStart when the
 * stored user id differs from the one seen last.
 */
package com.ixrador.laizhegou.ui.fragment;

import android.annotation.SuppressLint;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.widgets.HttpFrame;

@SuppressLint("ValidFragment")
public class SecondPageFragment extends HttpFrame {
    /**
     * Read when the fragment is constructed, and updated only when onStart sees a different id.
     */
    String uid = SpUtils.getString(App.getApp(), "uid");
    public SecondPageFragment() {
        super("frame0.html", null);
    }
    public SecondPageFragment(String url, String title) {
        super(url, title);
    }

    @Override
    public void onStart() {
        super.onStart();
        String currentUid = SpUtils.getString(App.getApp(), "uid");
        //当前用户身份未改变 不做操作 防止下次进来重置
        if(uid==currentUid){
            return;
        }
        //用户身份改变，重新加载页面
        if(uid==null||!uid.equalsIgnoreCase(currentUid)){
            uid=currentUid;
            my_web_view.reload();
        }

    }

}
