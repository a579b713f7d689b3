/*
 * Shows and hides one reusable loading dialog, and hands alert calls to a DialogUtil that is
 * created on first use. displayLoading posts its work to a Handler on the main looper, so the
 * dialog is built and shown on the main thread. dismissLoading first removes every pending message
 * on that handler, which drops any show still queued and any earlier delayed dismissal.
 * lastLoadingTime marks when the latest show was requested, and a non-immediate dismissal compares
 * it with Constant.MinLoadingTime. The same Dialog instance is reused for later shows, with only
 * its text updated.
 */
package com.ixrador.commonlibrary.controller;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.ixrador.commonlibrary.constance.Constant;
import com.ixrador.commonlibrary.util.DialogUtil;

/**
 * Dialog 控制器
 */
public class DialogController {
    private Context context;
    private Handler handler;
    private DialogInterface.OnCancelListener onCancelListener;
    private DialogUtil dialogUtil;

    /**
     * Created by the first getLoading call and reused afterwards.
     */
    private Dialog loading;
    /**
     * SystemClock.elapsedRealtime() in milliseconds at the latest displayLoading call.
     */
    private long lastLoadingTime = 0;
    /**
     * Set only when dismissLoading schedules a delayed dismissal.
     */
    private Runnable callBackAction;

    public DialogController(Context context) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
        onCancelListener = null;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    public DialogUtil getDialogs() {
        if (dialogUtil == null) {
            dialogUtil = new DialogUtil(context);
        }
        return dialogUtil;
    }

    /**
     * Builds the dialog once and afterwards only replaces its text. Both branches make it
     * non-cancelable, so only displayLoading can turn cancelling on. A null message also sets the
     * background dim to 0.
     */
    private Dialog getLoading(String message) {
        if (loading == null) {
            loading = getDialogs().getLoadingDialog(message);
        } else {
            getDialogs().setContent(loading, message);
        }
        if (onCancelListener != null) {
            loading.setCancelable(false);
            loading.setOnCancelListener(onCancelListener);
        } else {
            loading.setCancelable(false);
        }
        if (message == null) {
            loading.getWindow().setDimAmount(0);
        }
        return loading;
    }

    /**
     * The null token removes every callback and message on the handler, including a queued show,
     * not only callBackAction. Because callBackAction is never cleared, every call after the first
     * delayed dismissal clears everything.
     */
    private void removeCallBackAction() {
        if (callBackAction != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void displayLoading() {
        displayLoading(null);
    }

    public void displayLoading(final String message) {
        displayLoading(message, onCancelListener);
    }

    /**
     * The parameter shadows the field. Passing a listener different from the field makes the
     * dialog cancelable. For example, if the field is null and L is passed, the dialog becomes
     * cancelable with L. If the field is L and null is passed, it becomes cancelable and keeps L,
     * which getLoading attached. The shorter overloads pass the field itself, so the dialog stays
     * non-cancelable.
     */
    public void displayLoading(final String message, final DialogInterface.OnCancelListener onCancelListener) {
        removeCallBackAction();
        // The time is taken when the show is requested, not when the posted runnable actually
        // shows the dialog.
        lastLoadingTime = SystemClock.elapsedRealtime();
        handler.post(new Runnable() {
            @Override
            public void run() {
                Dialog loading = getLoading(message);
                // Compared by reference, not with equals.
                if (onCancelListener != DialogController.this.onCancelListener) {
                    if (onCancelListener != null) {
                        loading.setCancelable(true);
                        loading.setOnCancelListener(onCancelListener);
                    } else {
                        loading.setCancelable(true);
                    }
                }
                loading.show();
            }
        });
    }

    public void dismissLoading() {
        dismissLoading(false);
    }

    /**
     * If immediately is true, the dialog closes now. Otherwise the call honours MinLoadingTime. Either
     * way, a show still queued is dropped, and nothing else happens unless the dialog is currently showing.
     */
    public void dismissLoading(boolean immediately) {
        // Dropping pending posts here stops a show that is still queued from appearing after this
        // dismissal.
        handler.removeCallbacksAndMessages(null);
        // 直接关闭
        if (immediately) {
            if (loading != null && loading.isShowing()) {
                loading.dismiss();
            }
            // 延迟关闭
        } else {
            if (loading != null && loading.isShowing()) {
                // The result is the time since the show request minus the minimum. For example,
                // with a minimum of 500 and 200 ms elapsed, diff is -300, and dismissal is retried
                // 300 ms later.
                long diff = SystemClock.elapsedRealtime() - lastLoadingTime - Constant.MinLoadingTime;
                if (diff < 0) {
                    callBackAction = new Runnable() {
                        @Override
                        public void run() {
                            // The retry takes the non-immediate path again, so it checks the
                            // elapsed time once more.
                            dismissLoading();
                        }
                    };
                    handler.postDelayed(callBackAction, -diff);
                } else {
                    loading.dismiss();
                }
            }
        }
    }

    /****************************************************************************************************
     * Alert
     ***************************************************************************************************/

    public void alert(String message, DialogInterface.OnClickListener onClickPositiveListener) {
        // Shows no title, a positive button labelled 确定 and no negative button.
        alert(null, message, "确定", onClickPositiveListener);
    }

    public void alert(String title, String message, String positiveButton, DialogInterface.OnClickListener onClickPositiveListener) {
        getDialogs().alert(title, message, positiveButton, null, onClickPositiveListener);
    }

    public void alert(String title, String message, String positiveButton, String negativeButton, DialogInterface.OnClickListener onClickPositiveListener) {
        getDialogs().alert(title, message, positiveButton, negativeButton, onClickPositiveListener);
    }

}
