/*
 * Binds the fragment's lv_red_packet field to the AutoListView with id lv_red_packet inside
 * source, and fails with the field name in the message if that view is absent. unbind clears the
 * field and the stored target, so a second call to unbind throws IllegalStateException.
 */
package com.ixrador.laizhegou.ui.tab.redpacket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.utils.widgets.AutoListView;

public class Fragment_red_packet_ViewBinding<T extends Fragment_red_packet> implements Unbinder {
  protected T target;

  @UiThread
  public Fragment_red_packet_ViewBinding(T target, View source) {
    this.target = target;

    target.lv_red_packet = Utils.findRequiredViewAsType(source, R.id.lv_red_packet, "field 'lv_red_packet'", AutoListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_red_packet = null;

    this.target = null;
  }
}
