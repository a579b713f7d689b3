/*
 * Gives the platform Dialog the app's R.style.dialog theme and adds no other setup.
 */
package com.ixrador.laizhegou.updatedialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.ixrador.laizhegou.R;

public class CouponDialog extends Dialog {


    public CouponDialog(@NonNull Context context) {
        super(context, R.style.dialog);
    }
}
