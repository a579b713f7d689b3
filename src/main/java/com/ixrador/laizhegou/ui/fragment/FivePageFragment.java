package com.ixrador.laizhegou.ui.fragment;

import android.annotation.SuppressLint;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.utils.SpUtils;
import com.ixrador.laizhegou.utils.widgets.HttpFrame;

/**
 * H5 page of a bottom tab, built by MainActivity from the tab's url and title.
 */
@SuppressLint("ValidFragment")
public class FivePageFragment extends HttpFrame {

    /**
     * The uid when the fragment was created; onStart reloads the page once it changes.
     */
    String uid = SpUtils.getString(App.getApp(), "uid");

    public FivePageFragment() {
        super("frame0.html", null);
    }

    public FivePageFragment(String url, String title) {
        super(url, title);
    }

    // reload the page when the stored user id has changed (log in, log out, other account)
    @Override
    public void onStart() {
        super.onStart();
        String currentUid = SpUtils.getString(App.getApp(), "uid");
        if (uid == currentUid) {
            return;
        }
        if (uid == null || !uid.equalsIgnoreCase(currentUid)) {
            uid = currentUid;
            my_web_view.reload();
        }
    }
}
