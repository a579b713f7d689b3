/*
 * Binds the five view fields of FansAllFragment from an inflated layout by id and clears them
 * again. The constructor fills the fields, and unbind sets them to null so that the fragment's
 * null checks can spot a destroyed view.
 */
package com.ixrador.laizhegou.ui.anew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.utils.widgets.AutoListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FansAllFragment_ViewBinding<T extends FansAllFragment> implements Unbinder {
    /**
     * Null once unbind has run, which marks this binding as already cleared.
     */
    protected T target;

    @UiThread
    public FansAllFragment_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType fails with an exception naming the field if the view is missing
        // or has the wrong type.
        target.linNoData = Utils.findRequiredViewAsType(source, R.id.lin_no_data, "field 'linNoData'", LinearLayout.class);
        target.lvFans = Utils.findRequiredViewAsType(source, R.id.lv_fans, "field 'lvFans'", AutoListView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
        target.relInviteUser = Utils.findRequiredViewAsType(source, R.id.rel_invite_user, "field 'relInviteUser'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws, because target was set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.linNoData = null;
        target.lvFans = null;
        target.smartRefreshLayout = null;
        target.tvPhoneNumber = null;
        target.relInviteUser = null;

        // Drops the reference to the fragment so it is not held after unbinding.
        this.target = null;
    }
}
