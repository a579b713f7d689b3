package com.ixrador.laizhegou.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrador.laizhegou.EditTextChangeListener;

/**
 * Watches a form's fields for the button that submits it: after each edit the listener is told
 * whether all fields have text, and the screen enables or restyles its button.
 */
public class CheckEditForButton implements TextWatcher {
    private EditText[] editTexts = new EditText[0];
    private EditTextChangeListener listener;

    /**
     * @param button the form's submit button; the listener, not this class, changes it
     */
    public CheckEditForButton(TextView button) {
    }

    public void addEditText(EditText... editTexts) {
        this.editTexts = editTexts;
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(this);
        }
    }

    /**
     * Also reports the current state at once, so fields filled before this call count.
     */
    public void setListener(EditTextChangeListener listener) {
        this.listener = listener;
        notifyListener();
    }

    private boolean allHasContent() {
        for (EditText editText : editTexts) {
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                return false;
            }
        }
        return true;
    }

    private void notifyListener() {
        if (listener != null) {
            listener.allHasContent(allHasContent());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        notifyListener();
    }
}
