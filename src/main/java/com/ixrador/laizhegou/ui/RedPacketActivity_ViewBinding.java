/*
 * Fills RedPacketActivity's bound view fields from a root view and clears them again on unbind.
 * Each lookup is by id and type and, being a required lookup, fails instead of leaving a field
 * null. The fields are package-private, so this class, in the same package, can assign them.
 */
package com.ixrador.laizhegou.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.tab.PagerSlidingTabStrip;

public class RedPacketActivity_ViewBinding<T extends RedPacketActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RedPacketActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_set_back = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'iv_set_back'", ImageView.class);
    target.tabs_red_packet = Utils.findRequiredViewAsType(source, R.id.tabs_red_packet, "field 'tabs_red_packet'", PagerSlidingTabStrip.class);
    target.red_packet_pager = Utils.findRequiredViewAsType(source, R.id.red_packet_pager, "field 'red_packet_pager'", ViewPager.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_set_back = null;
    target.tabs_red_packet = null;
    target.red_packet_pager = null;

    this.target = null;
  }
}
