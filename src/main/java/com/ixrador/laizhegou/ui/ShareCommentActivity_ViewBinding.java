/*
 * Assigns ShareCommentActivity's back image, comment field and publish label from the views under
 * a root, by id. unbind nulls those fields and its own target. A missing view, or a second unbind
 * call, throws.
 */
package com.ixrador.laizhegou.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;

public class ShareCommentActivity_ViewBinding<T extends ShareCommentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShareCommentActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The back image field is bound to R.id.left_img, not to an id named after the field.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'iv_back'", ImageView.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    target.tv_publish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'tv_publish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.et_comment = null;
    target.tv_publish = null;

    this.target = null;
  }
}
