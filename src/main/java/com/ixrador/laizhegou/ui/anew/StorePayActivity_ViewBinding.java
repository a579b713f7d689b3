/*
 * Connects StorePayActivity's annotated fields to the views under the given root and routes taps
 * on the back icon, the two channel rows and the pay button to onViewClicked. Each required lookup
 * fails with the given description naming the field if the view is missing or of the wrong type.
 * unbind nulls every field, detaches the four click listeners and clears target, so it may run
 * only once.
 */
package com.ixrador.laizhegou.ui.anew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;

public class StorePayActivity_ViewBinding<T extends StorePayActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings were already released.
     */
    protected T target;

    /**
     * The four clickable views, kept so unbind can remove their listeners.
     */
    private View view2131231226;
    private View view2131231477;
    private View view2131231420;
    private View view2131232244;

    @UiThread
    public StorePayActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131231226 = view;
        // Every listener forwards the clicked view, so onViewClicked tells the sources apart by
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that take no clicks are found and type-checked in one call; the clickable ones use
        // findRequiredView plus castView so the untyped View can also get a listener.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.relTitle = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'relTitle'", RelativeLayout.class);
        target.ivStoreImg = Utils.findRequiredViewAsType(source, R.id.iv_store_img, "field 'ivStoreImg'", ImageView.class);
        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
        target.amountUnit = Utils.findRequiredViewAsType(source, R.id.amount_unit, "field 'amountUnit'", TextView.class);
        target.etPayAmount = Utils.findRequiredViewAsType(source, R.id.et_pay_amount, "field 'etPayAmount'", EditText.class);
        target.ivWeixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.lin_weixin, "field 'linWeixin' and method 'onViewClicked'");
        target.linWeixin = Utils.castView(view, R.id.lin_weixin, "field 'linWeixin'", LinearLayout.class);
        view2131231477 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.lin_alipay, "field 'linAlipay' and method 'onViewClicked'");
        target.linAlipay = Utils.castView(view, R.id.lin_alipay, "field 'linAlipay'", LinearLayout.class);
        view2131231420 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        view2131232244 = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on pay
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvTitle = null;
        target.relTitle = null;
        target.ivStoreImg = null;
        target.tvStoreName = null;
        target.amountUnit = null;
        target.etPayAmount = null;
        target.ivWeixin = null;
        target.linWeixin = null;
        target.ivAlipay = null;
        target.linAlipay = null;
        target.tvPay = null;

        // Listeners are removed before the references are dropped, so the views stop holding the
        // target through them.
        view2131231226.setOnClickListener(null);
        view2131231226 = null;
        view2131231477.setOnClickListener(null);
        view2131231477 = null;
        view2131231420.setOnClickListener(null);
        view2131231420 = null;
        view2131232244.setOnClickListener(null);
        view2131232244 = null;

        this.target = null;
    }
}
