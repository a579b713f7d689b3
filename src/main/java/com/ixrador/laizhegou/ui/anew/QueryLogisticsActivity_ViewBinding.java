/*
 * Binds ten views of the logistics screen onto a QueryLogisticsActivity and wires two of them, the
 * back and copy icons, to the target's onViewClicked with the clicked view as argument. Both use
 * Butter Knife's DebouncingOnClickListener, and the activity's method picks the action by view id.
 * The two clickable views are also kept in fields of this class so that unbind can detach their
 * listeners after the target's fields are nulled. Each lookup is a required one and throws if an
 * id is missing or the view has another type. After unbind, target is null and a second call
 * throws.
 */
package com.ixrador.laizhegou.ui.anew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.utils.widgets.AutoListView;

public class QueryLogisticsActivity_ViewBinding<T extends QueryLogisticsActivity> implements Unbinder {
    protected T target;

    /**
     * Back icon, kept so unbind can remove its listener.
     */
    private View view2131231226;
    /**
     * Copy icon, kept so unbind can remove its listener.
     */
    private View view2131231229;

    @UiThread
    public QueryLogisticsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131231226 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so the activity's switch on getId can tell back
                // from copy.
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.relTitle = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'relTitle'", RelativeLayout.class);
        target.expressImg = Utils.findRequiredViewAsType(source, R.id.express_img, "field 'expressImg'", ImageView.class);
        target.courierServicesCompany = Utils.findRequiredViewAsType(source, R.id.courier_services_company, "field 'courierServicesCompany'", TextView.class);
        target.tvCourierServicesCompany = Utils.findRequiredViewAsType(source, R.id.tv_courier_services_company, "field 'tvCourierServicesCompany'", TextView.class);
        target.expressNumber = Utils.findRequiredViewAsType(source, R.id.express_number, "field 'expressNumber'", TextView.class);
        target.tvExpressNumber = Utils.findRequiredViewAsType(source, R.id.tv_express_number, "field 'tvExpressNumber'", TextView.class);
        // Looked up as a plain View first because the same instance is both cast into the field
        // and given a listener.
        view = Utils.findRequiredView(source, R.id.iv_copy, "field 'ivCopy' and method 'onViewClicked'");
        target.ivCopy = Utils.castView(view, R.id.iv_copy, "field 'ivCopy'", ImageView.class);
        view2131231229 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.authListView = Utils.findRequiredViewAsType(source, R.id.auth_list_view, "field 'authListView'", AutoListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvTitle = null;
        target.relTitle = null;
        target.expressImg = null;
        target.courierServicesCompany = null;
        target.tvCourierServicesCompany = null;
        target.expressNumber = null;
        target.tvExpressNumber = null;
        target.ivCopy = null;
        target.authListView = null;

        // Both listeners are detached so neither view keeps a reference to the target through its
        // listener.
        view2131231226.setOnClickListener(null);
        view2131231226 = null;
        view2131231229.setOnClickListener(null);
        view2131231229 = null;

        this.target = null;
    }
}
