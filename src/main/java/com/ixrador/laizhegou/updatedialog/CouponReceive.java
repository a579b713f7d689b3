/*
 * Shows a focusable PopupWindow with a transparent background, sized to its inflated layout,
 * centered over the anchor's window as soon as it is constructed.
 */
package com.ixrador.laizhegou.updatedialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class CouponReceive extends PopupWindow {

    private Context context;

    public CouponReceive(Context context, int layoutResId, View anchor) {


        // Inflating with a null parent ignores the layout root's own size, so the WRAP_CONTENT
        // width and height here decide the size; the final true makes the popup focusable.
        super(LayoutInflater.from(context).inflate(layoutResId, null, false), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);//popwindow之外的区域可点击
        setTouchable(true);// 让popwindow可点击
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        // Because the popup is shown from the constructor, callers get a visible popup right away,
        // so the anchor must already be attached to a window.
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

}
