/*
 * Shows a web page in a fragment, frame0.html by default, and reloads it on start when the stored
 * "uid" changes.
 */
package com.ixrador.laizhegou.ui.fragment;

import android.annotation.SuppressLint;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.widgets.HttpFrame;

@SuppressLint("ValidFragment")
public class ThirdPageFragment extends HttpFrame {

    public ThirdPageFragment(String url, String title) {
        super(url, title);
    }

    public ThirdPageFragment() {
        super("frame0.html", null);
    }

    String uid = SpUtils.getString(App.getApp(), "uid");

    // reload the page when the stored user id has changed
    @Override
    public void onStart() {
        super.onStart();
        String thisUid = SpUtils.getString(App.getApp(), "uid");
        // == catches only both-null or the same String object.
        if (uid == thisUid) {
            return;
        } else {
            // Example: "abc" becoming "ABC" counts as no change, so no reload happens.
            if (uid == null || !uid.equalsIgnoreCase(thisUid)) {
                uid = thisUid;
                my_web_view.reload();
            }
        }
    }
}
