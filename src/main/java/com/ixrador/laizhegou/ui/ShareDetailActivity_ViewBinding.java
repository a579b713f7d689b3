/*
 * Binds ShareDetailActivity's six annotated view fields by id from the given source view and
 * clears them again on unbind. findRequiredViewAsType fails when a view is missing or has another
 * type, and names the field in its message.
 */
package com.ixrador.laizhegou.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;

public class ShareDetailActivity_ViewBinding<T extends ShareDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ShareDetailActivity_ViewBinding(T target, View source) {
        // Kept so unbind can null the same fields later.
        this.target = target;

        target.iv_back = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'iv_back'", ImageView.class);
        target.iv_share = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'iv_share'", ImageView.class);
        target.tv_write_comment = Utils.findRequiredViewAsType(source, R.id.tv_write_comment, "field 'tv_write_comment'", TextView.class);
        target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
        target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
        target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one clears target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_back = null;
        target.iv_share = null;
        target.tv_write_comment = null;
        target.tv_like = null;
        target.tv_comment = null;
        target.lv_list = null;

        this.target = null;
    }
}
