/*
 * Connects a TBGoodsFragment to the views of its inflated layout for ButterKnife. The constructor
 * looks up each required id under the source view, casts it to the field's type and stores it on
 * the target, and wires two of those views so their clicks reach the target's onClick. unbind
 * reverses this by nulling every bound field, detaching both click listeners and dropping the
 * target. The binding must therefore be built on the UI thread after inflation and unbound exactly
 * once.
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

public class TBGoodsFragment_ViewBinding<T extends TBGoodsFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept apart from the target's field so unbind can still remove the click listener after that
   * field has been nulled.
   */
  private View viewIvIndexTop;

  private View viewLlOtherDesc;

  @UiThread
  public TBGoodsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    target.tv_store_volume = Utils.findRequiredViewAsType(source, R.id.tv_store_volume, "field 'tv_store_volume'", TextView.class);
    target.judgenestedScrollView = Utils.findRequiredViewAsType(source, R.id.judgenestedScrollView, "field 'judgenestedScrollView'", NestedScrollView.class);
    // Looked up as a plain View first so the same instance can be cast into the field and given a
    // listener; a missing id makes ButterKnife throw with this description in the message.
    view = Utils.findRequiredView(source, R.id.iv_index_top, "field 'iv_index_top' and method 'onClick'");
    target.iv_index_top = Utils.castView(view, R.id.iv_index_top, "field 'iv_index_top'", ImageView.class);
    viewIvIndexTop = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding the tapped view to
    // the fragment, which can tell the two clickable views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    viewLlOtherDesc = view;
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
    // A second unbind lands here because the first call already cleared this.target.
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

    // Removing the listeners stops the anonymous classes, which capture the target, from keeping
    // the fragment reachable through these views.
    viewIvIndexTop.setOnClickListener(null);
    viewIvIndexTop = null;
    viewLlOtherDesc.setOnClickListener(null);
    viewLlOtherDesc = null;

    this.target = null;
  }
}
