/*
 * Fills MessageCenterActivity's three view fields from the inflated layout and clears them again
 * in unbind. The constructor needs the activity's layout to be set already. unbind works only
 * once: it nulls target, so a second call throws IllegalStateException.
 */
package com.ixrador.laizhegou.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;

public class MessageCenterActivity_ViewBinding<T extends MessageCenterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MessageCenterActivity_ViewBinding(T target, View source) {
    // Keeping target lets unbind clear the same activity's fields later; a null value marks the
    // bindings as released.
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_set_back, "field 'iv_back'", ImageView.class);
    target.layout_my_message = Utils.findRequiredViewAsType(source, R.id.layout_my_message, "field 'layout_my_message'", LinearLayout.class);
    target.layout_system_message = Utils.findRequiredViewAsType(source, R.id.layout_system_message, "field 'layout_system_message'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.layout_my_message = null;
    target.layout_system_message = null;

    this.target = null;
  }
}
