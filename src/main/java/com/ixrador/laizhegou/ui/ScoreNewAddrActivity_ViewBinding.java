/*
 * Binds the views of the address form layout to the fields of a ScoreNewAddrActivity, and clears
 * them on unbind. The constructor finds each required view by id in the source view and assigns it
 * to the target. unbind sets the same fields to null and then forgets the target, so a second
 * unbind throws.
 */
package com.ixrador.laizhegou.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;

public class ScoreNewAddrActivity_ViewBinding<T extends ScoreNewAddrActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public ScoreNewAddrActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if its id is absent or the view has another
    // type; views assigned before the failure remain set.
    target.cb_score_newaddr_ison = Utils.findRequiredViewAsType(source, R.id.cb_score_newaddr_ison, "field 'cb_score_newaddr_ison'", CheckBox.class);
    target.et_score_newaddr_username = Utils.findRequiredViewAsType(source, R.id.et_score_newaddr_username, "field 'et_score_newaddr_username'", EditText.class);
    target.et_score_newaddr_phone = Utils.findRequiredViewAsType(source, R.id.et_score_newaddr_phone, "field 'et_score_newaddr_phone'", EditText.class);
    target.et_score_newaddr_address = Utils.findRequiredViewAsType(source, R.id.et_score_newaddr_address, "field 'et_score_newaddr_address'", EditText.class);
    target.tv_score_addr_save = Utils.findRequiredViewAsType(source, R.id.tv_score_addr_save, "field 'tv_score_addr_save'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_delete_address = Utils.findRequiredViewAsType(source, R.id.iv_delete_address, "field 'iv_delete_address'", ImageView.class);
    target.iv_delete_phone = Utils.findRequiredViewAsType(source, R.id.iv_delete_phone, "field 'iv_delete_phone'", ImageView.class);
    target.iv_delete_username = Utils.findRequiredViewAsType(source, R.id.iv_delete_username, "field 'iv_delete_username'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This check is what makes a second unbind fail instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cb_score_newaddr_ison = null;
    target.et_score_newaddr_username = null;
    target.et_score_newaddr_phone = null;
    target.et_score_newaddr_address = null;
    target.tv_score_addr_save = null;
    target.iv_back = null;
    target.tv_title = null;
    target.iv_delete_address = null;
    target.iv_delete_phone = null;
    target.iv_delete_username = null;

    // Dropping the target last lets the null check above detect repeat calls.
    this.target = null;
  }
}
