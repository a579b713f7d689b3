/*
 * Dialog whose content is a View supplied by the caller, optionally with a theme style resource;
 * the two constructors differ only in whether that style is passed on.
 */
package com.ixrador.commonlibrary.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class CustomDialog extends Dialog {
    public CustomDialog(Context context, View view, int style) {
        super(context, style);
        setContentView(view);
    }

    public CustomDialog(Context context, View view) {
        super(context);
        setContentView(view);
    }
}
