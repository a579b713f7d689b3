/*
 * ButterKnife binding for PddGoodsFragment: the constructor assigns thirteen views to the
 * fragment's fields and gives two of them, iv_index_top and ll_other_desc, debounced click
 * listeners that both forward to the fragment's onClick. unbind clears every field and removes
 * both listeners, and it can run only once per binding. The two clickable views are also kept in
 * this object's own fields, because the fragment's fields are nulled before the listeners are
 * removed.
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

public class PddGoodsFragment_ViewBinding<T extends PddGoodsFragment> implements Unbinder {
  protected T target;

  /**
   * Kept here so unbind can still reach the view after target.iv_index_top has been set to null.
   */
  private View iv_index_top_view;

  private View ll_other_desc_view;

  @UiThread
  public PddGoodsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener.
    View view;
    target.tv_store_volume = Utils.findRequiredViewAsType(source, R.id.tv_store_volume, "field 'tv_store_volume'", TextView.class);
    target.judgenestedScrollView = Utils.findRequiredViewAsType(source, R.id.judgenestedScrollView, "field 'judgenestedScrollView'", NestedScrollView.class);
    // Found as a plain View first and cast in a second step, because the same reference serves the
    // field, the listener and the saved copy; the description names both the field and the method
    // for error messages.
    view = Utils.findRequiredView(source, R.id.iv_index_top, "field 'iv_index_top' and method 'onClick'");
    target.iv_index_top = Utils.castView(view, R.id.iv_index_top, "field 'iv_index_top'", ImageView.class);
    iv_index_top_view = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the current click has
    // been handled, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views call the same target.onClick, passing the clicked view.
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
    ll_other_desc_view = view;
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
    this.target = null;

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

    // Listeners are removed through the saved view references because the target fields were
    // nulled just above; removing them also drops the listeners' hold on the target.
    iv_index_top_view.setOnClickListener(null);
    iv_index_top_view = null;
    ll_other_desc_view.setOnClickListener(null);
    ll_other_desc_view = null;
  }
}
