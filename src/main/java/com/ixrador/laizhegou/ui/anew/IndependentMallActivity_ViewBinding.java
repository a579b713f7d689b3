/*
 * Looks up the mall screen's container, drawer, bottom bar and network frame by id, checks their
 * types and stores them on the target. No click listeners are set, so unbind only has to null the
 * four fields and clear the target. After that, any further call to unbind throws.
 */
package com.ixrador.laizhegou.ui.anew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;
import com.roughike.bottombar.BottomBar;

public class IndependentMallActivity_ViewBinding<T extends IndependentMallActivity> implements Unbinder {
    protected T target;


    @UiThread
    public IndependentMallActivity_ViewBinding(T target, View source) {
        this.target = target;


        target.frameContainer = Utils.findRequiredViewAsType(source, R.id.frame_container, "field 'frameContainer'", FrameLayout.class);
        target.dlActivityMain = Utils.findRequiredViewAsType(source, R.id.dl_activity_main, "field 'dlActivityMain'", DrawerLayout.class);
        target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomBar.class);
        target.framelayoutNetwork = Utils.findRequiredViewAsType(source, R.id.framelayout_network, "field 'framelayoutNetwork'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds the target already cleared and throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.frameContainer = null;
        target.dlActivityMain = null;
        target.bottomBar = null;
        target.framelayoutNetwork = null;

        this.target = null;
    }
}
