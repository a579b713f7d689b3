/*
 * Connects IntegralMallActivity's annotated view fields to the views in its layout, and clears
 * them again. The constructor looks up each id in source, casts the view to the field's type and
 * stores it on target. findRequiredViewAsType fails when a view is absent or of another type,
 * naming the quoted field in its message. unbind nulls every field and then drops target, so
 * calling unbind a second time throws IllegalStateException.
 */
package com.ixrador.laizhegou.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbeza.model.widgets.androidkun.PullToRefreshRecyclerView;
import com.ixrador.laizhegou.R;

public class IntegralMallActivity_ViewBinding<T extends IntegralMallActivity> implements Unbinder {
  /**
   * Set only between construction and unbind. Null afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public IntegralMallActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rv_integral_mall = Utils.findRequiredViewAsType(source, R.id.rv_integral_mall, "field 'rv_integral_mall'", RecyclerView.class);
    target.rv_exchange_record = Utils.findRequiredViewAsType(source, R.id.rv_exchange_record, "field 'rv_exchange_record'", PullToRefreshRecyclerView.class);
    target.iv_item_score_head_avd = Utils.findRequiredViewAsType(source, R.id.iv_item_score_head_avd, "field 'iv_item_score_head_avd'", ImageView.class);
    target.tv_item_score_avd_score = Utils.findRequiredViewAsType(source, R.id.tv_item_score_avd_score, "field 'tv_item_score_avd_score'", TextView.class);
    target.tv_score_record = Utils.findRequiredViewAsType(source, R.id.tv_score_record, "field 'tv_score_record'", TextView.class);
    target.tv_score_jifen = Utils.findRequiredViewAsType(source, R.id.tv_score_jifen, "field 'tv_score_jifen'", TextView.class);
    target.iv_score_jifen = Utils.findRequiredViewAsType(source, R.id.iv_score_jifen, "field 'iv_score_jifen'", ImageView.class);
    target.ll_score_exchange = Utils.findRequiredViewAsType(source, R.id.ll_score_exchange, "field 'll_score_exchange'", LinearLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_integral_mall = null;
    target.rv_exchange_record = null;
    target.iv_item_score_head_avd = null;
    target.tv_item_score_avd_score = null;
    target.tv_score_record = null;
    target.tv_score_jifen = null;
    target.iv_score_jifen = null;
    target.ll_score_exchange = null;
    target.iv_back = null;

    this.target = null;
  }
}
