/*
 * ButterKnife view binding for UserDrawActivity. The constructor looks up each annotated field's
 * view in source by id and casts it to the declared type; findRequiredViewAsType throws if a view
 * is missing or has the wrong type. unbind clears every field and the held target, so the binding
 * can be released only once.
 */
package com.ixrador.laizhegou.user;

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

public class UserDrawActivity_ViewBinding<T extends UserDrawActivity> implements Unbinder {
  /**
   * A non-null target means the views are bound; unbind sets it to null.
   */
  protected T target;

  @UiThread
  public UserDrawActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'iv_back'", ImageView.class);
    target.et_draw = Utils.findRequiredViewAsType(source, R.id.et_draw, "field 'et_draw'", EditText.class);
    target.layout_aliaccount = Utils.findRequiredViewAsType(source, R.id.layout_aliaccount, "field 'layout_aliaccount'", LinearLayout.class);
    target.tv_ali_user_name = Utils.findRequiredViewAsType(source, R.id.tv_ali_user_name, "field 'tv_ali_user_name'", TextView.class);
    target.tv_ali_account_name = Utils.findRequiredViewAsType(source, R.id.tv_ali_account_name, "field 'tv_ali_account_name'", TextView.class);
    target.tv_done = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tv_done'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.et_draw = null;
    target.layout_aliaccount = null;
    target.tv_ali_user_name = null;
    target.tv_ali_account_name = null;
    target.tv_done = null;

    this.target = null;
  }
}
