/*
 * Web page fragment loading frame1.html with the title 优选.
 */
package com.ixrador.laizhegou.ui.fragment;

import com.ixrador.laizhegou.utils.widgets.HttpFrame;

public class SelectFragment extends HttpFrame {
    public SelectFragment() {
        super("frame1.html", "优选");
    }

}
