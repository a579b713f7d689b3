/*
 * Shows the user-agreement dialog, whose buttons report cancel or confirm to the caller's listener
 * and then close it. showDialog builds a fresh Dialog each time after closing any earlier one
 * still showing, and the middle text view opens the protocol page read from the cached launch
 * data.
 */
package com.ixrador.laizhegou.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.HttpActivity;
import com.ixrador.laizhegou.user.UserManager;
import com.ixrador.laizhegou.user.response.LaunchResponse;
import com.stx.xhb.xbanner.OnDoubleClickListener;

public class AgreementDialog {

    private Dialog dialog;
    private Context context;
    private AgreementDialogListener agreementDialogListener;

    public AgreementDialog(Context context, AgreementDialogListener agreementDialogListener) {
        this.context = context;
        this.agreementDialogListener = agreementDialogListener;
    }
    /**
     * 弹出框
     */
    public void showDialog() {
        // Closes any dialog from an earlier showDialog call, so repeated calls leave one on screen
        // instead of stacking them.
        dismissDialog(dialog);
        dialog = new Dialog(context, R.style.dialog);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.dialog_agreement, null);
        // The layout is added as content at full width and wrapped height, with the look coming
        // from R.style.dialog.
        dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);
        TextView tv2 = contentView.findViewById(R.id.tv_2);
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LaunchResponse launchResponse = UserManager.getManager().getLaunchResponse();
                // The protocol address comes from launch data cached in UserManager, read when
                // tapped rather than when the dialog is built.
                context.startActivity(new Intent().putExtra("title", "用户协议").putExtra("url", launchResponse.getUser_protocol()).setClass(context, HttpActivity.class));
            }
        });
        // Cancel uses the banner library's OnDoubleClickListener and runs in onNoDoubleClick,
        // while confirm uses a plain click listener.
        tvCancel.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The listener is told before the dialog closes, so it runs while the dialog is
                // still showing.
                agreementDialogListener.cancel();
                dismissDialog(dialog);
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreementDialogListener.confirm();
                dismissDialog(dialog);
            }
        });
        dialog.show();
    }

    /**
     * A null or already hidden dialog is ignored, so calling this twice is harmless.
     */
    public void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    public interface AgreementDialogListener{
        void cancel();
        void confirm();
    }
}
