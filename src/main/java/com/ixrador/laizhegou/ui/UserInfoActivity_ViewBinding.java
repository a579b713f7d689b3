/*
 * ButterKnife view binding for UserInfoActivity: the constructor looks up each @BindView id in the
 * source view and assigns it, cast to its declared type, to the matching field of target, and
 * unbind sets those same fields back to null. findRequiredViewAsType fails with the quoted field
 * name when an id is missing or has another type, so layout ids and fields must be kept in step. A
 * second unbind throws IllegalStateException.
 */
package com.ixrador.laizhegou.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.utils.widgets.RoundImageView;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
    /**
     * Held only until unbind clears it; its null state is how a repeated unbind is detected.
     */
    protected T target;

    @UiThread
    public UserInfoActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_alipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay, "field 'tv_alipay'", TextView.class);
        // The left_img id is bound to iv_back, so field names need not match ids.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'iv_back'", ImageView.class);
        target.title_top = Utils.findRequiredViewAsType(source, R.id.title_top, "field 'title_top'", RelativeLayout.class);
        target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
        target.layout_nick_name = Utils.findRequiredViewAsType(source, R.id.layout_nick_name, "field 'layout_nick_name'", LinearLayout.class);
        target.riv_head = Utils.findRequiredViewAsType(source, R.id.riv_head, "field 'riv_head'", RoundImageView.class);
        target.tv_tao_auth = Utils.findRequiredViewAsType(source, R.id.tv_tao_auth, "field 'tv_tao_auth'", TextView.class);
        target.tv_tao_account = Utils.findRequiredViewAsType(source, R.id.tv_tao_account, "field 'tv_tao_account'", TextView.class);
        target.layout_alipay = Utils.findRequiredViewAsType(source, R.id.layout_alipay, "field 'layout_alipay'", LinearLayout.class);
        target.tv_ali_account = Utils.findRequiredViewAsType(source, R.id.tv_ali_account, "field 'tv_ali_account'", TextView.class);
        target.tv_account_sec = Utils.findRequiredViewAsType(source, R.id.tv_account_sec, "field 'tv_account_sec'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared last below, so any later call lands on this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_alipay = null;
        target.iv_back = null;
        target.title_top = null;
        target.tv_nick_name = null;
        target.layout_nick_name = null;
        target.riv_head = null;
        target.tv_tao_auth = null;
        target.tv_tao_account = null;
        target.layout_alipay = null;
        target.tv_ali_account = null;
        target.tv_account_sec = null;

        this.target = null;
    }
}
