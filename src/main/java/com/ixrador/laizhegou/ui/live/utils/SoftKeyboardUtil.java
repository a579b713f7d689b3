/*
 * Hides the soft keyboard for an activity, using the focused view's window token or, with nothing
 * focused, the decor view's.
 */
package com.ixrador.laizhegou.ui.live.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftKeyboardUtil {

    /**
     * Closes the soft keyboard opened for the activity's focused view, if any.
     */
    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // The decor view still gives the window's token, so the hide request goes out even with no
        // focus; a null service skips it.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
