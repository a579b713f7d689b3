/*
 * Fills JdGoodsFragment's view fields from a layout and wires two of them, iv_index_top and
 * ll_other_desc, to the fragment's onClick. Those two views are also kept in view2131231264 and
 * view2131231546 so that unbind can detach their listeners. The constructor fails fast if any id
 * is missing or has the wrong type. unbind clears every field, removes both listeners and rejects
 * a second call.
 */
package com.ixrador.laizhegou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.utils.widgets.NestedScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JdGoodsFragment_ViewBinding<T extends JdGoodsFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can clear the click listener on the iv_index_top view.
   */
  private View view2131231264;

  /**
   * Kept only so that unbind can clear the click listener on the ll_other_desc view.
   */
  private View view2131231546;

  @UiThread
  public JdGoodsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so it is reassigned before the
    // second one.
    View view;
    target.tv_store_volume = Utils.findRequiredViewAsType(source, R.id.tv_store_volume, "field 'tv_store_volume'", TextView.class);
    target.judgenestedScrollView = Utils.findRequiredViewAsType(source, R.id.judgenestedScrollView, "field 'judgenestedScrollView'", NestedScrollView.class);
    // findRequiredView runs first without a type, so the same view can receive both the cast field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.iv_index_top, "field 'iv_index_top' and method 'onClick'");
    target.iv_index_top = Utils.castView(view, R.id.iv_index_top, "field 'iv_index_top'", ImageView.class);
    view2131231264 = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // on the next main-thread turn. A quick double tap therefore calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same target.onClick, which must tell the clicked views apart by
        // the view it receives.
        target.onClick(p0);
      }
    });
    target.tv_store_recommend = Utils.findRequiredViewAsType(source, R.id.tv_store_recommend, "field 'tv_store_recommend'", TextView.class);
    target.tv_store_after = Utils.findRequiredViewAsType(source, R.id.tv_store_after, "field 'tv_store_after'", TextView.class);
    target.ll_store_after = Utils.findRequiredViewAsType(source, R.id.ll_store_after, "field 'll_store_after'", LinearLayout.class);
    target.iv_store_list_up = Utils.findRequiredViewAsType(source, R.id.iv_store_list_up, "field 'iv_store_list_up'", ImageView.class);
    target.iv_store_list_down = Utils.findRequiredViewAsType(source, R.id.iv_store_list_down, "field 'iv_store_list_down'", ImageView.class);
    target.iv_other_desc = Utils.findRequiredViewAsType(source, R.id.iv_other_desc, "field 'iv_other_desc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_other_desc, "field 'll_other_desc' and method 'onClick'");
    target.ll_other_desc = Utils.castView(view, R.id.ll_other_desc, "field 'll_other_desc'", LinearLayout.class);
    view2131231546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.iv_screen_list_down = Utils.findRequiredViewAsType(source, R.id.iv_screen_list_down, "field 'iv_screen_list_down'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_store_volume = null;
    target.judgenestedScrollView = null;
    target.iv_index_top = null;
    target.tv_store_recommend = null;
    target.tv_store_after = null;
    target.ll_store_after = null;
    target.iv_store_list_up = null;
    target.iv_store_list_down = null;
    target.iv_other_desc = null;
    target.ll_other_desc = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.iv_screen_list_down = null;

    // Listeners are removed before the references are dropped, so after unbinding the views no
    // longer reach the fragment through them.
    view2131231264.setOnClickListener(null);
    view2131231264 = null;
    view2131231546.setOnClickListener(null);
    view2131231546 = null;

    this.target = null;
  }
}
