/*
 * Shows one shared toast with a custom layout and reuses it across rapid calls instead of queueing
 * new toasts. Each showToast call clears pending work on a main-looper handler. It then either
 * builds the toast or posts a text update to the existing one, and schedules hideToastRunnable
 * 2000 ms later. That runnable cancels the toast and clears the reference, so the next call builds
 * a fresh toast.
 */
package com.ixrador.commonlibrary.ui.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.auth.third.core.util.StringUtil;
import com.ixrador.commonlibrary.R;

/**
 * Description: 自定义的toast
 */
public class CustomToast {
    private static Toast mToast;
    private static Handler mHandler;

    private static Runnable hideToastRunnable = new Runnable() {
        @Override
        public void run() {
            if (mToast != null) {
                mToast.cancel();
            }
            mToast = null;
        }
    };

    /**
     * 自定义Toast 展示
     */
    public synchronized static void showToast(final Context context,
                                              final String text) {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        // Clearing every pending callback restarts the hide timer: a call at 0 s would hide at 2
        // s, but a second call at 1 s moves the hide to 3 s.
        mHandler.removeCallbacksAndMessages(null);
        // A new toast is built only when none exists and both context and text are usable; if none
        // exists and the text is empty, the posted update does nothing and nothing is shown.
        if (mToast == null && context != null && !StringUtil.isEmpty(text)) {
            View v = View.inflate(context, R.layout.custom_toast, null);
            TextView toastView = (TextView) v.findViewById(R.id.content_text);
            toastView.setText(text);
            mToast = new Toast(context);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.setView(v);
            mToast.setDuration(Toast.LENGTH_SHORT);
        } else {
            // Changing the existing toast's text is posted to the main looper, so the view is
            // touched only on the UI thread even when showToast is called from another thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mToast != null && !StringUtil.isEmpty(text)) {
                        TextView toastView = (TextView) mToast.getView().findViewById(R.id.content_text);
                        toastView.setText(text);
                    }
                }
            });
        }
        mHandler.postDelayed(hideToastRunnable, 2000);
        if (mToast != null) {
            mToast.show();
        }
    }
}
