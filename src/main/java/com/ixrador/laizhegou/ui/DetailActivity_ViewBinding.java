/*
 * Sets DetailActivity's six annotated view fields from a root view and clears them on unbind. Each
 * lookup goes through Utils.findRequiredViewAsType, so a missing id or a view of another class
 * stops construction with the quoted field description. After unbind the target is null, and a
 * second call throws.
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

public class DetailActivity_ViewBinding<T extends DetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The web view field takes its view from the web_view id, not from an id matching the field
    // name.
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
