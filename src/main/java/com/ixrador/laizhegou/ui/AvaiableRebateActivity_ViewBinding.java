/*
 * Binds the views of AvaiableRebateActivity by resource ID and clears them again. The constructor
 * looks up each required view under source and casts it into the matching field of target. unbind
 * nulls those same fields and then drops target, so each instance can be unbound once.
 */
package com.ixrador.laizhegou.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;

/**
 * Holds the activity between binding and unbind; null afterwards marks the binding as cleared.
 */
public class AvaiableRebateActivity_ViewBinding<T extends AvaiableRebateActivity> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread, since it reads the view hierarchy under source.
   */
  @UiThread
  public AvaiableRebateActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing from the layout or the view has a
    // different type; the quoted field name goes into that error message.
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_credit = Utils.findRequiredViewAsType(source, R.id.tv_credit, "field 'tv_credit'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_credit_des = Utils.findRequiredViewAsType(source, R.id.tv_credit_des, "field 'tv_credit_des'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_credit_draw = Utils.findRequiredViewAsType(source, R.id.tv_credit_draw, "field 'tv_credit_draw'", TextView.class);
    target.tv_credit_draw_num = Utils.findRequiredViewAsType(source, R.id.tv_credit_draw_num, "field 'tv_credit_draw_num'", TextView.class);
    target.tv_credit_can_draw = Utils.findRequiredViewAsType(source, R.id.tv_credit_can_draw, "field 'tv_credit_can_draw'", TextView.class);
    target.tv_credit_can_draw_num = Utils.findRequiredViewAsType(source, R.id.tv_credit_can_draw_num, "field 'tv_credit_can_draw_num'", TextView.class);
    target.tv_credit_wait = Utils.findRequiredViewAsType(source, R.id.tv_credit_wait, "field 'tv_credit_wait'", TextView.class);
    target.tv_credit_wait_num = Utils.findRequiredViewAsType(source, R.id.tv_credit_wait_num, "field 'tv_credit_wait_num'", TextView.class);
    target.tv_draw = Utils.findRequiredViewAsType(source, R.id.tv_draw, "field 'tv_draw'", TextView.class);
    target.tv_account_detail = Utils.findRequiredViewAsType(source, R.id.tv_account_detail, "field 'tv_account_detail'", TextView.class);
    target.tv_notes = Utils.findRequiredViewAsType(source, R.id.tv_notes, "field 'tv_notes'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.layout_time = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layout_time'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the views be released with the layout, even if the activity object
    // lives on.
    target.tv_money = null;
    target.tv_credit = null;
    target.iv_back = null;
    target.tv_credit_des = null;
    target.tv_num = null;
    target.tv_credit_draw = null;
    target.tv_credit_draw_num = null;
    target.tv_credit_can_draw = null;
    target.tv_credit_can_draw_num = null;
    target.tv_credit_wait = null;
    target.tv_credit_wait_num = null;
    target.tv_draw = null;
    target.tv_account_detail = null;
    target.tv_notes = null;
    target.tv_time = null;
    target.layout_time = null;

    this.target = null;
  }
}
