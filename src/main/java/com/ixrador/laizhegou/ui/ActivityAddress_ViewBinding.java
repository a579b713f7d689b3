/*
 * Fills ActivityAddress's four view fields from the source view and clears them on unbind.
 * Utils.findRequiredViewAsType fails binding when an id is missing or has the wrong view type.
 * unbind works once only: nulling target makes a second call throw IllegalStateException.
 */
package com.ixrador.laizhegou.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;

public class ActivityAddress_ViewBinding<T extends ActivityAddress> implements Unbinder {
    /**
     * Non-null between construction and unbind; a null value marks bindings already cleared.
     */
    protected T target;

    @UiThread
    public ActivityAddress_ViewBinding(T target, View source) {

        this.target = target;

        target.rv_address = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rv_address'",
                RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'",
                TextView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the null check and the field clearing use one reference.
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target.rv_address = null;
        target.tv_title = null;
        target.tv_right_title = null;
        target.iv_back = null;
        // Clearing target is what makes later unbind calls throw instead of repeating the work.
        this.target = null;
    }
}
