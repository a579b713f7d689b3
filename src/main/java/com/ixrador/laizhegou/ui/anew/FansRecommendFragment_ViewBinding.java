/*
 * Sets FansRecommendFragment's five view fields from the layout passed in and, on unbind, sets
 * them back to null so the fragment holds no views. No click listeners are attached, so unbind
 * only clears fields.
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

/**
 * Binds FansRecommendFragment's views from the inflated `source`; unbind releases them.
 */
public class FansRecommendFragment_ViewBinding<T extends FansRecommendFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FansRecommendFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The message names the field, so a layout mismatch fails at bind time and not
    // later as a null.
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
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linNoData = null;
    target.lvFans = null;
    target.smartRefreshLayout = null;
    target.tvPhoneNumber = null;
    target.relInviteUser = null;

    // Cleared last, because the null check at the start of unbind relies on it.
    this.target = null;
  }
}
