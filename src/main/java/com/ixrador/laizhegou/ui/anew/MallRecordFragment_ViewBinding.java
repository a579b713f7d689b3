/*
 * ButterKnife binding for MallRecordFragment that looks up its three views by layout id and
 * assigns them to the fragment's fields. findRequiredViewAsType throws if a view is missing or has
 * the wrong type. unbind nulls those fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.ixrador.laizhegou.ui.anew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.utils.widgets.AutoListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MallRecordFragment_ViewBinding<T extends MallRecordFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MallRecordFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.linNoData = Utils.findRequiredViewAsType(source, R.id.lin_no_data, "field 'linNoData'", LinearLayout.class);
        target.lvRecord = Utils.findRequiredViewAsType(source, R.id.lv_record, "field 'lvRecord'", AutoListView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.linNoData = null;
        target.lvRecord = null;
        target.smartRefreshLayout = null;

        this.target = null;
    }
}
