/*
 * Shows a yes/no question: the content and listener come through the constructor, an optional
 * title through setTitle, and the views are found and filled in onCreate. Button clicks go to the
 * listener as confirm true or false.
 */
package com.ixrador.laizhegou.updatedialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixrador.laizhegou.R;

/**
 * Confirm dialog: a title, the content text and cancel / confirm buttons. The listener gets the
 * choice and decides itself whether to dismiss.
 */
public class CommomDialog extends Dialog implements View.OnClickListener {

    private TextView contentTxt;
    private TextView titleTxt;
    private TextView submitTxt;
    private TextView cancelTxt;

    private String content;
    private String title;
    private OnCloseListener listener;

    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    /**
     * Works before or after the views exist: the title is kept for initView and is also set at
     * once if titleTxt has been found. Returns this for chaining.
     */
    public CommomDialog setTitle(String title) {
        this.title = title;
        if (titleTxt != null) {
            titleTxt.setText(title);
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        // Taps outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        contentTxt = (TextView) findViewById(R.id.tv_commom_content);
        titleTxt = (TextView) findViewById(R.id.tv_commom_title);
        submitTxt = (TextView) findViewById(R.id.tv_commom_submit);
        cancelTxt = (TextView) findViewById(R.id.tv_commom_cancel);
        submitTxt.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);
        contentTxt.setText(content);
        // An empty or null title leaves the layout's own title text.
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_commom_cancel) {
            if (listener != null) {
                listener.onClick(this, false);
            }
            // Cancel always dismisses, after the listener runs, even when there is no listener.
            dismiss();
        } else if (v.getId() == R.id.tv_commom_submit) {
            if (listener != null) {
                listener.onClick(this, true);
            }
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
