/*
 * Connects the views of the score-exchange screen to fields of a ScoreExchangeActivity, then
 * disconnects them. The constructor finds each view by resource id under the given source view and
 * stores it in the matching target field. unbind clears those same fields and drops the target, so
 * each binding can be cleared only once. The layout must already be in place when the binding is
 * built, because every lookup is required.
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

public class ScoreExchangeActivity_ViewBinding<T extends ScoreExchangeActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; unbind reads null here as proof that the bindings
   * are already cleared.
   */
  protected T target;

  @UiThread
  public ScoreExchangeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted text names the field in the error; a failure stops binding, so the fields after
    // it stay unset.
    target.tv_score_exchange_couponprice = Utils.findRequiredViewAsType(source, R.id.tv_score_exchange_couponprice, "field 'tv_score_exchange_couponprice'", TextView.class);
    target.tv_score_exchange_price = Utils.findRequiredViewAsType(source, R.id.tv_score_exchange_price, "field 'tv_score_exchange_price'", TextView.class);
    target.tv_score_exchange_title = Utils.findRequiredViewAsType(source, R.id.tv_score_exchange_title, "field 'tv_score_exchange_title'", TextView.class);
    target.tv_score_exchange_score = Utils.findRequiredViewAsType(source, R.id.tv_score_exchange_score, "field 'tv_score_exchange_score'", TextView.class);
    target.iv_score_exchange_pic = Utils.findRequiredViewAsType(source, R.id.iv_score_exchange_pic, "field 'iv_score_exchange_pic'", ImageView.class);
    target.ll_score_exchange_add = Utils.findRequiredViewAsType(source, R.id.ll_score_exchange_add, "field 'll_score_exchange_add'", LinearLayout.class);
    target.tv_score_exchange_username = Utils.findRequiredViewAsType(source, R.id.tv_score_exchange_username, "field 'tv_score_exchange_username'", TextView.class);
    target.tv_score_exchange_phone = Utils.findRequiredViewAsType(source, R.id.tv_score_exchange_phone, "field 'tv_score_exchange_phone'", TextView.class);
    target.tv_score_exchange_address = Utils.findRequiredViewAsType(source, R.id.tv_score_exchange_address, "field 'tv_score_exchange_address'", TextView.class);
    target.ll_score_exchange_addr = Utils.findRequiredViewAsType(source, R.id.ll_score_exchange_addr, "field 'll_score_exchange_addr'", LinearLayout.class);
    target.tv_score_save_order = Utils.findRequiredViewAsType(source, R.id.tv_score_save_order, "field 'tv_score_save_order'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each view field stops the activity from holding references to views after unbind.
    target.tv_score_exchange_couponprice = null;
    target.tv_score_exchange_price = null;
    target.tv_score_exchange_title = null;
    target.tv_score_exchange_score = null;
    target.iv_score_exchange_pic = null;
    target.ll_score_exchange_add = null;
    target.tv_score_exchange_username = null;
    target.tv_score_exchange_phone = null;
    target.tv_score_exchange_address = null;
    target.ll_score_exchange_addr = null;
    target.tv_score_save_order = null;
    target.tv_title = null;
    target.iv_back = null;

    // Clearing the target last is what makes a later call hit the check above.
    this.target = null;
  }
}
