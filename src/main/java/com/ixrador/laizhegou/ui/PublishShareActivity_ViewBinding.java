/*
 * Connects PublishShareActivity's six annotated view fields to views in a layout and clears them
 * again. The constructor looks each one up by id in source; unbind sets them to null and drops the
 * target, and calling unbind twice throws IllegalStateException.
 */
package com.ixrador.laizhegou.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.utils.widgets.AddMultiImageView;

public class PublishShareActivity_ViewBinding<T extends PublishShareActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PublishShareActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The back button field is bound to the view with id left_img, not to an id of its own name.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'iv_back'", ImageView.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    target.tv_publish_share = Utils.findRequiredViewAsType(source, R.id.tv_publish_share, "field 'tv_publish_share'", TextView.class);
    target.tv_goods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tv_goods'", TextView.class);
    // Each lookup throws if the id is absent or the view has another type, so the layout must hold
    // all six views and add_multi_iv must be an AddMultiImageView.
    target.add_multi_iv = Utils.findRequiredViewAsType(source, R.id.add_multi_iv, "field 'add_multi_iv'", AddMultiImageView.class);
    target.layout_select_goods = Utils.findRequiredViewAsType(source, R.id.layout_select_goods, "field 'layout_select_goods'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.et_comment = null;
    target.tv_publish_share = null;
    target.tv_goods = null;
    target.add_multi_iv = null;
    target.layout_select_goods = null;

    this.target = null;
  }
}
