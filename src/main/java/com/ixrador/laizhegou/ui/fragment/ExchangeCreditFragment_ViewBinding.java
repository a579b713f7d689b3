/*
 * Binds ExchangeCreditFragment's five annotated views from the given root and nulls them on
 * unbind. Each lookup throws if its id is missing or its widget has another type.
 */
package com.ixrador.laizhegou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;

@SuppressWarnings("unchecked")
public class ExchangeCreditFragment_ViewBinding<T extends ExchangeCreditFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ExchangeCreditFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The back image field is filled from the shared left_img id, so the layout must provide that
    // id.
    target.mIv_set_back = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'mIv_set_back'", ImageView.class);
    target.mTv_credit = Utils.findRequiredViewAsType(source, R.id.tv_credit, "field 'mTv_credit'", TextView.class);
    target.tv_credit_rule = Utils.findRequiredViewAsType(source, R.id.tv_credit_rule, "field 'tv_credit_rule'", TextView.class);
    target.tv_exchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'tv_exchange'", TextView.class);
    target.tv_got_credit = Utils.findRequiredViewAsType(source, R.id.tv_got_credit, "field 'tv_got_credit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, and calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIv_set_back = null;
    target.mTv_credit = null;
    target.tv_credit_rule = null;
    target.tv_exchange = null;
    target.tv_got_credit = null;

    this.target = null;
  }
}
