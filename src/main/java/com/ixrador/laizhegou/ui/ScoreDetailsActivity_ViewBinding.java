/*
 * Assigns ScoreDetailsActivity's nine bound view fields by looking up each id under a root view
 * with its expected type, and nulls them again on unbind. The lookups are required ones. A layout
 * lacking any of these ids, or holding a view of another type, fails at bind time instead of
 * leaving a null field for later code to hit.
 */
package com.ixrador.laizhegou.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;

public class ScoreDetailsActivity_ViewBinding<T extends ScoreDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ScoreDetailsActivity_ViewBinding(T target, View source) {
    // Target is stored before the lookups so that unbind can later find the same activity.
    this.target = target;

    target.iv_score_details_pic = Utils.findRequiredViewAsType(source, R.id.iv_score_details_pic, "field 'iv_score_details_pic'", ImageView.class);
    target.tv_score_details_jifen = Utils.findRequiredViewAsType(source, R.id.tv_score_details_jifen, "field 'tv_score_details_jifen'", TextView.class);
    target.tv_score_details_kucun = Utils.findRequiredViewAsType(source, R.id.tv_score_details_kucun, "field 'tv_score_details_kucun'", TextView.class);
    target.tv_score_details_price = Utils.findRequiredViewAsType(source, R.id.tv_score_details_price, "field 'tv_score_details_price'", TextView.class);
    target.tv_score_details_time = Utils.findRequiredViewAsType(source, R.id.tv_score_details_time, "field 'tv_score_details_time'", TextView.class);
    target.tv_score_details_title = Utils.findRequiredViewAsType(source, R.id.tv_score_details_title, "field 'tv_score_details_title'", TextView.class);
    target.tv_score_details_sub = Utils.findRequiredViewAsType(source, R.id.tv_score_details_sub, "field 'tv_score_details_sub'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    // Guards against a double unbind: after the first call target is null, so the second throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_score_details_pic = null;
    target.tv_score_details_jifen = null;
    target.tv_score_details_kucun = null;
    target.tv_score_details_price = null;
    target.tv_score_details_time = null;
    target.tv_score_details_title = null;
    target.tv_score_details_sub = null;
    target.tv_title = null;
    target.iv_back = null;

    // Clearing the reference last drops this object's hold on the activity.
    this.target = null;
  }
}
