/*
 * The binding that ButterKnife.bind creates for Fragment_tixian_detail: its constructor looks up
 * the required lv_account_detail view in the inflated layout and stores it on the fragment, and
 * unbind clears that field and drops the target.
 */
package com.ixrador.laizhegou.ui.tab.acountdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.utils.widgets.AutoListView;

public class Fragment_tixian_detail_ViewBinding<T extends Fragment_tixian_detail> implements Unbinder {
    protected T target;

    @UiThread
    public Fragment_tixian_detail_ViewBinding(T target, View source) {
        this.target = target;

        target.lv_account_detail = Utils.findRequiredViewAsType(source, R.id.lv_account_detail, "field 'lv_account_detail'", AutoListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lv_account_detail = null;

        this.target = null;
    }
}
