/*
 * A LinearLayout subclass created from code with a Context only; it declares fields for a Lottie
 * animation view and a drag-float button, and its constructor runs contactAttrs.
 */
package com.ixrador.laizhegou.utils;

import android.content.Context;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ixrador.laizhegou.utils.widgets.DragFloatActionButton;

public class DragFloadView extends LinearLayout {
    private LottieAnimationView lottieAnimationView;
    private DragFloatActionButton dragFloatActionButton;

    public DragFloadView(Context context) {
        super(context);
        contactAttrs();
    }

    private void contactAttrs() {

    }
}
