/*
 * The four public methods differ only in length and argument order; all end in show, which drops a
 * null context or empty text and reposts itself to the main looper when called from another
 * thread.
 */
package com.ixrador.laizhegou.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Plain system toasts. One toast is reused so a new message replaces the one showing; calls from
 * other threads are posted to the main thread.
 */
public class ToastUtils {
    private static Toast toast;
    private static Handler handler;

    public static void showShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    public static void makeShortText(String msg, Context context) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void makeLongText(String msg, Context context) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    private static void show(final Context context, final String msg, final int duration) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Created lazily and shared by all calls; it is bound to the main looper, so creating
            // it on a worker thread is fine.
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    show(context, msg, duration);
                }
            });
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        // The application context is used so the shared static toast does not hold on to an
        // activity.
        toast = Toast.makeText(context.getApplicationContext(), msg, duration);
        toast.show();
    }
}
