/*
 * Connects the lv_account_detail view of a Fragment_credit_detail. The constructor finds it by id
 * in the root view and assigns it to the target, and unbind clears both the field and the stored
 * target.
 */
package com.ixrador.laizhegou.ui.tab.acountdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.utils.widgets.AutoListView;

public class Fragment_credit_detail_ViewBinding<T extends Fragment_credit_detail> implements Unbinder {
  protected T target;

  @UiThread
  public Fragment_credit_detail_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife raises an error naming this field if the id is absent from the root view or the
    // view found is not an AutoListView.
    target.lv_account_detail = Utils.findRequiredViewAsType(source, R.id.lv_account_detail, "field 'lv_account_detail'", AutoListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_account_detail = null;

    this.target = null;
  }
}
