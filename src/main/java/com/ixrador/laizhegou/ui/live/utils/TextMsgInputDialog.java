/*
 * The views exist only after onCreate, which is why dismiss checks etInput for null. The send
 * button and the editor action both end in send(). That method checks the text first, then calls
 * the listener, then resets the field and the window. The listener set through
 * setmOnTextSendListener is read at each send, not when the dialog is created.
 */
package com.ixrador.laizhegou.ui.live.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrador.laizhegou.R;

/**
 * Chat input bar of the live room. Send (button or the keyboard's send key) hands the text and
 * the danmaku switch to the listener, then clears the field and closes the bar.
 */
public class TextMsgInputDialog extends Dialog {

    private EditText etInput;
    private CheckBox cbDanmu;
    private OnTextSendListener mOnTextSendListener;

    public TextMsgInputDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * May be set before or after show; while it is null, send still clears the field and closes
     * the dialog, and the text goes nowhere.
     */
    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        this.mOnTextSendListener = onTextSendListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_text_msg);
        etInput = (EditText) findViewById(R.id.et_input_message);
        cbDanmu = (CheckBox) findViewById(R.id.cb_danmu);
        findViewById(R.id.tv_send_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The event is null for plain soft-keyboard actions, hence the null check before
                // reading the key code; returning true consumes the action so the field does not
                // handle it too.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    send();
                    return true;
                }
                return false;
            }
        });
    }

    private void send() {
        // Trimming makes input of only spaces count as empty, e.g. "   " shows the prompt toast
        // and leaves the dialog open with its text.
        String msg = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(msg)) {
            Toast.makeText(getContext(), "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mOnTextSendListener != null) {
            mOnTextSendListener.onTextSend(msg, cbDanmu.isChecked());
        }
        // Cleared after the callback has the text, so the next opening starts empty.
        etInput.setText("");
        dismiss();
    }

    @Override
    public void dismiss() {
        // etInput is null if dismiss runs before onCreate; otherwise the keyboard is closed with
        // the field's window token while that window still exists.
        if (etInput != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
            }
        }
        super.dismiss();
    }

    public interface OnTextSendListener {
        /**
         * tanmuOpen is the check box state at the moment of sending.
         */
        void onTextSend(String msg, boolean tanmuOpen);
    }
}
