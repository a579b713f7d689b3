/*
 * Stand-in for Android-PickerView 4.1 (not served here): the common part of the pickers. It
 * shows the caller's custom layout with the wheels under it (or inside its ViewGroup with the
 * app id named by the subclass, when the layout has one), either in a Dialog (isDialog) or laid
 * over the activity's content at the bottom.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnDismissListener;

public class BasePickerView {

    protected final PickerOptions mOptions;
    private final FrameLayout mRootView;
    private final LinearLayout mContentContainer;
    private final LinearLayout mWheelsLayout;
    private Dialog mDialog;
    private OnDismissListener mOnDismissListener;
    private boolean mShowing;

    BasePickerView(PickerOptions options, String wheelsIdName) {
        mOptions = options;
        Context context = options.context;
        mRootView = new FrameLayout(context);
        mContentContainer = new LinearLayout(context);
        mContentContainer.setOrientation(LinearLayout.VERTICAL);
        mContentContainer.setClickable(true);
        mRootView.addView(mContentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        ViewGroup wheelsParent = mContentContainer;
        View custom = null;
        if (options.layoutRes != 0) {
            custom = LayoutInflater.from(context).inflate(options.layoutRes, mContentContainer, false);
            mContentContainer.addView(custom);
            int id = context.getResources().getIdentifier(wheelsIdName, "id", context.getPackageName());
            View holder = id != 0 ? custom.findViewById(id) : null;
            if (holder instanceof ViewGroup) {
                wheelsParent = (ViewGroup) holder;
            }
        }
        mWheelsLayout = new LinearLayout(context);
        mWheelsLayout.setOrientation(LinearLayout.HORIZONTAL);
        mWheelsLayout.setGravity(Gravity.CENTER);
        mWheelsLayout.setBackgroundColor(options.bgColor);
        wheelsParent.addView(mWheelsLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (custom != null && options.customListener != null) {
            options.customListener.customLayout(custom);
        }
        if (options.isDialog) {
            mDialog = new Dialog(context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(mRootView);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mDialog.setCanceledOnTouchOutside(options.outSideCancelable);
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    notifyDismiss();
                }
            });
        } else {
            mRootView.setBackgroundColor(0x60000000);
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOptions.outSideCancelable) {
                        dismiss();
                    }
                }
            });
        }
    }

    /** Adds a wheel of min..max (shown as labels when given) and its unit label. */
    NumberPicker addWheel(int min, int max, int value, String[] displayed, String label) {
        Context context = mOptions.context;
        // Each wheel is the platform NumberPicker rather than the library's own wheel view, so it
        // looks and scrolls like the system picker.
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setDisplayedValues(displayed);
        picker.setValue(Math.max(min, Math.min(max, value)));
        picker.setWrapSelectorWheel(false);
        // Text color and size reach the wheel only on Android 10 (API 29) and later, where
        // NumberPicker has these setters. The library applies them on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextColor(mOptions.textColorCenter);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    mOptions.textSizeContent, context.getResources().getDisplayMetrics()));
        }
        mWheelsLayout.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (!TextUtils.isEmpty(label)) {
            TextView labelView = new TextView(context);
            labelView.setText(label);
            labelView.setTextColor(mOptions.textColorCenter);
            mWheelsLayout.addView(labelView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return picker;
    }

    void clearWheels() {
        mWheelsLayout.removeAllViews();
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    public void show() {
        if (mDialog != null) {
            mDialog.show();
            mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return;
        }
        if (mShowing) {
            return;
        }
        ViewGroup content = ((Activity) mOptions.context).findViewById(android.R.id.content);
        // The overlay appears and goes at once, without the slide-in and slide-out animation that
        // the library plays.
        content.addView(mRootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mShowing = true;
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
            return;
        }
        if (!mShowing) {
            return;
        }
        ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        mShowing = false;
        notifyDismiss();
    }

    private void notifyDismiss() {
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(this);
        }
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return mContentContainer;
    }
}
