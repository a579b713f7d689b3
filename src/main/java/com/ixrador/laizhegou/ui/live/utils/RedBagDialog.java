/*
 * Shows a centered, full-width dialog with a transparent background that announces a received red
 * packet and its amount, and passes a confirm tap back through RedBagDialogListener.
 * showRedBagDialogDialog stores the bean, closes any dialog still open, builds and shows a new
 * one, then wires the confirm and close views to onClick. onClick reads the stored dialog and
 * bean, so the listener gets the bean from the latest show call. Both showing and dismissing do
 * nothing once the host activity is null or finishing.
 */
package com.ixrador.laizhegou.ui.live.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.live.Bean.GetRedBean;

/**
 * 简介: 直播间收到红包弹出框
 */
public class RedBagDialog implements View.OnClickListener {
    private Dialog redBagDialog;
    private RedBagDialogListener listener;
    private Activity activity;
    private GetRedBean dataBean;

    public RedBagDialog(Activity activity, RedBagDialogListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void showRedBagDialogDialog(GetRedBean dataBean) {
        // The bean is stored before the alive check, so a later confirm tap reports the latest
        // bean even if this call returns early.
        this.dataBean = dataBean;
        try {
            if (!activityIsAlive()) {
                return;
            }
            // 关闭红包dialog
            dismissDialog(redBagDialog);
            // 弹出红包dialog
            redBagDialog = new Dialog(activity, R.style.myDialog);
            redBagDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_edit, null);
            redBagDialog.setContentView(view);
            redBagDialog.setCancelable(true);
            WindowManager m = activity.getWindowManager();
            DisplayMetrics d = new DisplayMetrics();
            m.getDefaultDisplay().getMetrics(d);
            Window window = redBagDialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            // A factor of 1.0 gives the dialog the full display width: a 1080-pixel-wide display
            // gives lp.width 1080.
            lp.width = (int) (d.widthPixels * 1.0);
            window.setAttributes(lp);
            redBagDialog.show();

            TextView tvMoney = view.findViewById(R.id.tv_money);
            // The string form of getMoney() is followed by 元, so a money value of 5 displays as
            // "5元".
            tvMoney.setText(dataBean.getMoney() + "元");
            ((LinearLayout) view.findViewById(R.id.tv_confirm)).setOnClickListener(this);
            ((ImageView) view.findViewById(R.id.iv_close)).setOnClickListener(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // The dialog closes on confirm only when a listener is set; with a null listener a
                // confirm tap leaves it open.
                if (listener != null) {
                    listener.confirmButton(dataBean);
                    dismissDialog(redBagDialog);
                }
                break;
            case R.id.iv_close:
                dismissDialog(redBagDialog);
                break;
        }
    }

    /**
     * This does nothing when the activity is gone or the dialog is null or already hidden, so
     * calling it again after a dismiss has no further effect.
     */
    public void dismissDialog(Dialog dialog) {
        if (!activityIsAlive()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected boolean activityIsAlive() {
        return activity != null && !activity.isFinishing();
    }

    public interface RedBagDialogListener {
        void confirmButton(GetRedBean dataBean);
    }
}
