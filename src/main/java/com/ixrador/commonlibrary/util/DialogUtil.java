/*
 * Builds and shows the app's common dialogs from one Context given to the constructor. The dialogs
 * are a non-cancelable loading dialog with an animated icon, AlertDialog confirms and alerts, a
 * list picker, date and time pickers, and a dialog around a caller's view. getLoadingDialog
 * returns its dialog unshown, and setContent later changes its message text. Every other method
 * creates, configures and shows its dialog at once and returns nothing. Button presses reach the
 * caller only through the listeners passed in.
 */
package com.ixrador.commonlibrary.util;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.graphics.drawable.Animatable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AlertDialog.Builder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrador.commonlibrary.R;
import com.ixrador.commonlibrary.ui.dialog.CustomDialog;

import java.util.Calendar;

/**
 * Dialog公用类
 */
@SuppressLint("NewApi")
public class DialogUtil {

    /**
     * The stored context themes and hosts every dialog built here. The inflater from it is used
     * only for the loading layout.
     */
    public DialogUtil(Context context) {
        super();
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private Context context;
    private LayoutInflater inflater;

    /**
     * The icon's drawable must implement Animatable, or the cast throws. A non-null message is
     * shown over the rounded toast background. A null message hides the text and keeps the
     * layout's own background. The dialog is returned unshown and cannot be cancelled, so the
     * caller must show and dismiss it.
     */
    public Dialog getLoadingDialog(String s) {
        View content = inflater.inflate(R.layout.dialog_loading, null);
        LinearLayout layout = (LinearLayout) content.findViewById(R.id.dialog_view);
        TextView loadingmsg = (TextView) content.findViewById(R.id.loadingmsg);
        ImageView ivLoadingIcon = (ImageView) content.findViewById(R.id.iv_loadingtext);
        Animatable drawable = (Animatable) ivLoadingIcon.getDrawable();
        drawable.start();

        if (s != null) {
            loadingmsg.setText(s);
            loadingmsg.setVisibility(View.VISIBLE);
            layout.setBackgroundResource(R.drawable.toast_corner_bg);
        } else {
            loadingmsg.setVisibility(View.GONE);
        }
        Dialog dialog = new CustomDialog(context, content, R.style.loading_dialog);
        dialog.setCancelable(false);
        return dialog;
    }

    public void setContent(Dialog dialog, String s) {
        // Finds the text view through the window's decor view, so the dialog must contain the
        // loadingmsg id, as one from getLoadingDialog does. Otherwise the lookup returns null and
        // setText throws. The background is not changed here.
        TextView loadingmsg = (TextView) dialog.getWindow().getDecorView().findViewById(R.id.loadingmsg);
        if (s != null) {
            loadingmsg.setText(s);
            loadingmsg.setVisibility(View.VISIBLE);
        } else {
            loadingmsg.setVisibility(View.GONE);
        }
    }

    /**
     * 默认的弹出框（确定，取消）
     *
     * @param title
     * @param msg
     * @param l1
     * @param l2
     */
    public void showConfirmDialog(
            String title,
            CharSequence msg,
            OnClickListener l1,
            OnClickListener l2) {
        // Uses 确定 (OK) and 取消 (Cancel) as the button labels.
        showConfirmDialog(title, msg, "确定", "取消", l1, l2);
    }

    /**
     * 默认的弹出框（自定义文字）
     *
     * @param title
     * @param msg
     * @param positiveText
     * @param negativeText
     * @param l1
     * @param l2
     */
    public void showConfirmDialog(
            String title,
            CharSequence msg,
            String positiveText,
            String negativeText,
            OnClickListener l1,
            OnClickListener l2) {
        // By default the back key cannot close the dialog.
        showConfirmDialog(title, msg, positiveText, negativeText, false, l1, l2);
    }

    /**
     * 默认的弹出框（自定义文字，是否返回键关闭）
     *
     * @param title
     * @param msg
     * @param positiveText
     * @param negativeText
     * @param cancelable
     * @param l1
     * @param l2
     */
    public void showConfirmDialog(
            String title,
            CharSequence msg,
            String positiveText,
            String negativeText,
            boolean cancelable,
            OnClickListener l1,
            OnClickListener l2) {
        Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(positiveText, l1);
        builder.setNegativeButton(negativeText, l2);
        // The dialog is shown but not returned, so it closes only through its buttons or, when
        // cancelable, the back key.
        Dialog dialog = builder.create();
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    /**
     * 自定义button的点击事件
     *
     * @param msg
     * @param l1
     */
    public void alert(String msg, OnClickListener l1) {
        // An empty title and the 确定 (OK) label.
        alert("", msg, "确定", l1);
    }

    public void alert(String mTitle, String mMsg, String positiveText, OnClickListener l1) {
        Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(mTitle);
        builder.setMessage(mMsg);
        builder.setPositiveButton(positiveText, l1);

        Dialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 提示框，为空的标题、内容和按钮不显示
     *
     * @param mTitle
     * @param mMsg
     * @param positiveText
     * @param negativeText
     * @param l1
     */
    public void alert(String mTitle, String mMsg, String positiveText, String negativeText, OnClickListener l1) {
        // An empty title, message or label leaves that part out. Both buttons share l1, so the
        // listener must tell them apart by its which argument (BUTTON_POSITIVE or
        // BUTTON_NEGATIVE).
        Builder builder = new AlertDialog.Builder(context);
        if (!StringUtil.isEmpty(mTitle))
            builder.setTitle(mTitle);
        if (!StringUtil.isEmpty(mMsg))
            builder.setMessage(mMsg);
        if (!StringUtil.isEmpty(positiveText))
            builder.setPositiveButton(positiveText, l1);
        if (!StringUtil.isEmpty(negativeText))
            builder.setNegativeButton(negativeText, l1);
        Dialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 列表对话框
     *
     * @param args
     * @param l
     */
    public void showListDialog(String[] args, OnClickListener l) {
        Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("");
        // Tapping an item passes its array index as which. The 关闭 (Close) button has no listener
        // and only dismisses.
        builder.setItems(args, l);
        builder.setNegativeButton("关闭", null);

        Dialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 日期选择对话框
     *
     * @param year
     * @param month
     * @param date
     * @param min
     * @param max
     * @param listener
     */
    public void showDateDialog(int year, int month, int date, long min, long max, DatePickerDialog.OnDateSetListener listener) {
        // month is zero-based as in Calendar. min and max are epoch milliseconds, and a value of
        // zero or below leaves that end unbounded.
        DatePickerDialog dialog = new DatePickerDialog(context, android.app.AlertDialog.THEME_HOLO_LIGHT, listener, year, month, date);
        if (min > 0) dialog.getDatePicker().setMinDate(min);
        if (max > 0) dialog.getDatePicker().setMaxDate(max);
        dialog.show();
    }
    /**
     * 生日日期选择对话框，最大日期为今天
     *
     * @param birthday
     * @param listener
     */
    public void showBirthdayDateDialog(Calendar birthday,DatePickerDialog.OnDateSetListener listener) {
        // No lower bound. The upper bound is the current moment, so future birthdays cannot be
        // picked.
        showDateDialog(birthday.get(Calendar.YEAR), birthday.get(Calendar.MONTH), birthday.get(Calendar.DATE), 0, Calendar.getInstance().getTimeInMillis(), listener);
    }

    /**
     * 24小时制时间选择对话框
     *
     * @param hour
     * @param minute
     * @param listener
     */
    public void showTimeDialog(int hour, int minute, TimePickerDialog.OnTimeSetListener listener) {
        // The final true selects the 24-hour clock.
        new TimePickerDialog(context, android.app.AlertDialog.THEME_HOLO_LIGHT, listener, hour, minute, true).show();
    }

    /**
     * 自定义View的对话框
     *
     * @param view
     * @param title
     * @param msg
     * @param l1
     * @param l2
     */
    public void showCustomDialog(View view, String title, String msg, OnClickListener l1, OnClickListener l2) {
        // Uses the framework AlertDialog with the Holo light theme rather than the support-library
        // builder used elsewhere. The message, the view and the 确定/取消 (OK/Cancel) buttons all
        // show.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context, android.app.AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setView(view);
        builder.setPositiveButton("确定", l1);
        builder.setNegativeButton("取消", l2);
        Dialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }


}
