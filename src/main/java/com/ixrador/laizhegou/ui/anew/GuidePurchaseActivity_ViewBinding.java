/*
 * Connects a GuidePurchaseActivity to the views in its layout. The constructor finds each required
 * view by id, casts it into the matching field of the target, and wires the back icon's click to
 * onViewClicked through a debouncing listener. unbind undoes this: it clears the fields, detaches
 * the listener and drops the target so the views can be released.
 */
package com.ixrador.laizhegou.ui.anew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GuidePurchaseActivity_ViewBinding<T extends GuidePurchaseActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back icon view so that unbind can remove its click listener after the target's
   * fields have been cleared.
   */
  private View view2131231226;

  @UiThread
  public GuidePurchaseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Found without a type first because the same view is both stored in a field and given a
    // listener. If the id is missing, the lookup fails with the quoted description.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.relTitle = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'relTitle'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.relTitle = null;
    target.viewPager = null;
    target.magicIndicator = null;

    view2131231226.setOnClickListener(null);
    view2131231226 = null;

    this.target = null;
  }
}
