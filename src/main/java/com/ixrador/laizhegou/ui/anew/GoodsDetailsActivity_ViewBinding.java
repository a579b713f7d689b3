/*
 * Connects GoodsDetailsActivity's @BindView fields to the views in its inflated layout and sends
 * clicks on six of them to onViewClicked. The constructor looks up each id in source, casts the
 * view to the field's type and assigns it on target. The six clickable views are also kept in
 * private fields so unbind can later remove their listeners. unbind clears every field and
 * listener and drops target, so it works once per binding.
 */
package com.ixrador.laizhegou.ui.anew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;
import com.stx.xhb.xbanner.XBanner;

public class GoodsDetailsActivity_ViewBinding<T extends GoodsDetailsActivity> implements Unbinder {
    /**
     * Held until unbind, which sets it to null; that null is how a second unbind call is detected.
     */
    protected T target;

    /**
     * These six fields keep the clickable views so unbind can detach their listeners without
     * looking them up again.
     */
    private View view2131231226;
    private View view2131231476;
    private View view2131231219;
    private View view2131231567;
    private View view2131231459;
    private View view2131231738;

    /**
     * Must run on the UI thread with source as the inflated view hierarchy; any id that is
     * missing, or that has another view type, makes the Utils lookup throw, so every bound id must
     * exist in the layout.
     */
    @UiThread
    public GoodsDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Clickable views use findRequiredView followed by castView, so the raw View can both fill
        // the field and receive a listener; the description text names the field and method in any
        // lookup error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131231226 = view;
        // DebouncingOnClickListener collapses rapid repeat taps, then forwards the tapped view to
        // onViewClicked, whose switch picks the action by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that only display data are looked up and cast in one call and get no listener.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.relTitle = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'relTitle'", RelativeLayout.class);
        target.xbPicture = Utils.findRequiredViewAsType(source, R.id.xb_picture, "field 'xbPicture'", XBanner.class);
        target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
        target.tvIntegrationReminder = Utils.findRequiredViewAsType(source, R.id.tv_integration_reminder, "field 'tvIntegrationReminder'", TextView.class);
        target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
        target.tvSalesVolume = Utils.findRequiredViewAsType(source, R.id.tv_sales_volume, "field 'tvSalesVolume'", TextView.class);
        target.tvPredictiveIntegral = Utils.findRequiredViewAsType(source, R.id.tv_predictive_integral, "field 'tvPredictiveIntegral'", TextView.class);
        target.linPredictiveIntegral = Utils.findRequiredViewAsType(source, R.id.lin_predictive_integral, "field 'linPredictiveIntegral'", LinearLayout.class);

        // lin_up_money and ll_up, bound below, both lead to the same upgrade branch in
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.lin_up_money, "field 'lin_up_money' and method 'onViewClicked'");
        target.lin_up_money = Utils.castView(view, R.id.lin_up_money, "field 'lin_up_money'", LinearLayout.class);
        view2131231476 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        
        target.tv_up_money = Utils.findRequiredViewAsType(source, R.id.tv_up_money, "field 'tv_up_money'", TextView.class);
        target.tvActualPrice = Utils.findRequiredViewAsType(source, R.id.tv_actual_price, "field 'tvActualPrice'", TextView.class);
        target.ivOrderPicture = Utils.findRequiredViewAsType(source, R.id.iv_order_picture, "field 'ivOrderPicture'", ImageView.class);
        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_add_shopping, "field 'ivAddShopping' and method 'onViewClicked'");
        target.ivAddShopping = Utils.castView(view, R.id.iv_add_shopping, "field 'ivAddShopping'", ImageView.class);
        view2131231219 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        
        target.tv_total_buy = Utils.findRequiredViewAsType(source, R.id.tv_total_buy, "field 'tv_total_buy'", TextView.class);
        target.tv_up_money_min = Utils.findRequiredViewAsType(source, R.id.tv_up_money_min, "field 'tv_up_money_min'", TextView.class);
        target.tv_up_money_max = Utils.findRequiredViewAsType(source, R.id.tv_up_money_max, "field 'tv_up_money_max'", TextView.class);

        view = Utils.findRequiredView(source, R.id.ll_up, "field 'll_up' and method 'onViewClicked'");
        target.ll_up = Utils.castView(view, R.id.ll_up, "field 'll_up'", LinearLayout.class);
        view2131231567 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);

        view = Utils.findRequiredView(source, R.id.lin_share_commission, "field 'linShareCommission' and method 'onViewClicked'");
        target.linShareCommission = Utils.castView(view, R.id.lin_share_commission, "field 'linShareCommission'", LinearLayout.class);
        view2131231459 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        
        // The payment area is wired last; its taps are gated by isStart and flag_1 inside
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.rel_payment, "field 'relPayment' and method 'onViewClicked'");
        target.relPayment = Utils.castView(view, R.id.rel_payment, "field 'relPayment'", RelativeLayout.class);
        view2131231738 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'linBottom'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.linEmpty = Utils.findRequiredViewAsType(source, R.id.lin_empty, "field 'linEmpty'", LinearLayout.class);
        target.tvEms = Utils.findRequiredViewAsType(source, R.id.tv_ems, "field 'tvEms'", TextView.class);
        target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", TextView.class);
        target.tvRobberyTime = Utils.findRequiredViewAsType(source, R.id.tv_robbery_time, "field 'tvRobberyTime'", TextView.class);
        target.linRobbery = Utils.findRequiredViewAsType(source, R.id.lin_robbery, "field 'linRobbery'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copied to a local so the null check and the field clearing use one reference.
        T target = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every bound field is reset, so the Activity no longer holds any of the views.
        target.ivBack = null;
        target.tvTitle = null;
        target.relTitle = null;
        target.xbPicture = null;
        target.tvOrderName = null;
        target.tvIntegrationReminder = null;
        target.tvOriginalPrice = null;
        target.tvSalesVolume = null;
        target.tvPredictiveIntegral = null;
        target.linPredictiveIntegral = null;
        target.lin_up_money = null;
        target.tv_up_money = null;
        target.tvActualPrice = null;
        target.ivOrderPicture = null;
        target.tvStoreName = null;
        target.ivAddShopping = null;
        target.tv_total_buy = null;
        target.tv_up_money_min = null;
        target.tv_up_money_max = null;
        target.ll_up = null;
        target.tvAmount = null;
        target.linShareCommission = null;
        target.relPayment = null;
        target.linBottom = null;
        target.recyclerView = null;
        target.linEmpty = null;
        target.tvEms = null;
        target.tvPayment = null;
        target.tvRobberyTime = null;
        target.linRobbery = null;

        // Each stored clickable view loses its listener before the reference is dropped, so later
        // taps no longer reach onViewClicked on the target.
        view2131231226.setOnClickListener(null);
        view2131231226 = null;
        view2131231476.setOnClickListener(null);
        view2131231476 = null;
        view2131231219.setOnClickListener(null);
        view2131231219 = null;
        view2131231567.setOnClickListener(null);
        view2131231567 = null;
        view2131231459.setOnClickListener(null);
        view2131231459 = null;
        view2131231738.setOnClickListener(null);
        view2131231738 = null;

        // Cleared last; after this the binding holds no views and no target.
        this.target = null;
    }
}
