package com.ixrador.laizhegou;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Message dialog with a cancel and a confirm button. The message may hold simple HTML such as a
 * font colour. An optional input field is handed to the listener with the button choice.
 * The setters work before and after show().
 */
public class DialogBase extends Dialog implements View.OnClickListener {

    private String content;
    private OnCloseListener listener;
    private String submitText;
    private boolean showCancel = true;
    private boolean showEditText = false;
    private boolean successMode = false;
    private boolean showButtons = true;

    private TextView contentTxt;
    private TextView submitTxt;
    private TextView cancelTxt;
    private EditText editText;
    private ImageView ivSuccess;
    private LinearLayout llButtons;

    public DialogBase(Context context, int themeResId, String content) {
        super(context, themeResId);
        this.content = content;
    }

    public DialogBase(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base);
        contentTxt = (TextView) findViewById(R.id.tv_dialog_base_content);
        submitTxt = (TextView) findViewById(R.id.tv_dialog_base_submit);
        cancelTxt = (TextView) findViewById(R.id.tv_dialog_base_cancel);
        editText = (EditText) findViewById(R.id.et_dialog_base);
        ivSuccess = (ImageView) findViewById(R.id.iv_dialog_base_success);
        llButtons = (LinearLayout) findViewById(R.id.ll_dialog_base_buttons);
        submitTxt.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);
        contentTxt.setText(content == null ? "" : Html.fromHtml(content));
        applyState();
    }

    private void applyState() {
        if (contentTxt == null) {
            return;
        }
        if (submitText != null) {
            submitTxt.setText(submitText);
        }
        cancelTxt.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        editText.setVisibility(showEditText ? View.VISIBLE : View.GONE);
        ivSuccess.setVisibility(successMode ? View.VISIBLE : View.GONE);
        llButtons.setVisibility(showButtons ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows or hides the cancel button.
     */
    public DialogBase showCancel(boolean show) {
        showCancel = show;
        applyState();
        return this;
    }

    /**
     * Shows or hides the input field.
     */
    public DialogBase showEditText(boolean show) {
        showEditText = show;
        applyState();
        return this;
    }

    /**
     * Turns the dialog into a success notice with its icon; the flag keeps or removes the button
     * row (without it the dialog is closed by a tap outside or back).
     */
    public DialogBase showSuccess(boolean showButtons) {
        successMode = true;
        this.showButtons = showButtons;
        applyState();
        return this;
    }

    public DialogBase setSubmitTxt(String text) {
        submitText = text;
        applyState();
        return this;
    }

    @Override
    public void onClick(View v) {
        boolean confirm = v.getId() == R.id.tv_dialog_base_submit;
        if (listener != null) {
            listener.onClick(this, confirm, editText);
        }
        dismiss();
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm, EditText editText);
    }
}
