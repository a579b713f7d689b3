/*
 * Binds the purchase screen's back button, title text, title bar, view pager and page indicator
 * from a root view onto a PurchaseActivity, and routes a debounced back-button click to the
 * target's no-argument onViewClicked. The constructor must run first: it fills the target's fields
 * and keeps the back button so that unbind can later clear both. Butter Knife's required lookups
 * throw if an id is missing or the view has another type.
 */
package com.ixrador.laizhegou.ui.anew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PurchaseActivity_ViewBinding<T extends PurchaseActivity> implements Unbinder {
    protected T target;

    /**
     * The back button is kept here because unbind must detach its click listener after the
     * target's own field is nulled.
     */
    private View view2131231226;

    @UiThread
    public PurchaseActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131231226 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.relTitle = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'relTitle'", RelativeLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Bindings can be cleared once only; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvTitle = null;
        target.relTitle = null;
        target.viewPager = null;
        target.magicIndicator = null;

        // The listener is detached so the button no longer refers to the anonymous class, which
        // holds the target.
        view2131231226.setOnClickListener(null);
        view2131231226 = null;

        this.target = null;
    }
}
