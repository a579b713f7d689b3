/*
 * Connects AliShopH5Activity's six annotated view fields to the views in its layout. The
 * constructor looks up each id in source and assigns it to the matching field on target;
 * Utils.findRequiredViewAsType throws if a view is missing or has the wrong type, and the string
 * names the field in that error. unbind reverses this by nulling the six fields and the target, so
 * a second call throws.
 */
package com.ixrador.laizhegou.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;

public class AliShopH5Activity_ViewBinding<T extends AliShopH5Activity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as released.
   */
  protected T target;

  @UiThread
  public AliShopH5Activity_ViewBinding(T target, View source) {
    this.target = target;

    target.my_web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'my_web_view'", WebView.class);
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", ImageView.class);
    target.left_img = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'left_img'", ImageView.class);
    target.center_text = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'center_text'", TextView.class);
    target.right_img = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'right_img'", ImageView.class);
    target.right_side_img = Utils.findRequiredViewAsType(source, R.id.right_side_img, "field 'right_side_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.my_web_view = null;
    target.bt_back = null;
    target.left_img = null;
    target.center_text = null;
    target.right_img = null;
    target.right_side_img = null;

    this.target = null;
  }
}
