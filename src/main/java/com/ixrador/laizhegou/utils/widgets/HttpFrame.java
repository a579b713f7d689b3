package com.ixrador.laizhegou.utils.widgets;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrador.laizhegou.utils.WebViewUtil;

/**
 * A tab that shows a web page: a title bar (when a title is given) over a web view. A url that
 * does not start with "http" names a page of the app's own html in assets/html/.
 */
@SuppressLint("ValidFragment")
public class HttpFrame extends Fragment {
    private static final String LOCAL_HTML = "file:///android_asset/html/";

    private final String url;
    private final String title;
    protected WebView my_web_view;

    public HttpFrame(String url, String title) {
        this.url = url;
        this.title = title;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(getContext());
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            titleView.setTextColor(Color.parseColor("#333333"));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            titleView.setPadding(0, pad, 0, pad);
            root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        my_web_view = new WebView(getContext());
        root.addView(my_web_view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String page = url == null ? "" : url;
        if (!page.isEmpty() && !page.startsWith("http")) {
            page = LOCAL_HTML + page;
        }
        WebViewUtil.initWebView(my_web_view, getActivity(), page);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        if (my_web_view != null) {
            my_web_view.destroy();
        }
        super.onDestroyView();
    }
}
