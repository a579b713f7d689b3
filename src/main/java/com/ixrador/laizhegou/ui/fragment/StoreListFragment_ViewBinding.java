/*
 * Connects the @BindView fields of a StoreListFragment to views in its inflated layout, and clears
 * them again. The constructor looks up each id in source and assigns the matching field.
 * findRequiredViewAsType also checks the view's class, while the underline fields, typed only as
 * View, use findRequiredView. ButterKnife.bind returns an instance of this class, and the fragment
 * keeps it to call unbind in onDestroyView.
 */
package com.ixrador.laizhegou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbeza.model.widgets.androidkun.PullToRefreshRecyclerView;
import com.ixrador.laizhegou.R;

public class StoreListFragment_ViewBinding<T extends StoreListFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled; null once unbind has run.
   */
  protected T target;

  /**
   * Must run on the UI thread. Every id must exist in source, and a missing one makes the Utils
   * lookup throw, using the quoted field name in its message.
   */
  @UiThread
  public StoreListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'recyclerView'", PullToRefreshRecyclerView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_store_volume = Utils.findRequiredViewAsType(source, R.id.tv_store_volume, "field 'tv_store_volume'", TextView.class);
    target.tv_store_news = Utils.findRequiredViewAsType(source, R.id.tv_store_news, "field 'tv_store_news'", TextView.class);
    target.tv_store_volume_line = Utils.findRequiredView(source, R.id.tv_store_volume_line, "field 'tv_store_volume_line'");
    target.tv_store_news_line = Utils.findRequiredView(source, R.id.tv_store_news_line, "field 'tv_store_news_line'");
    target.tv_store_recommend = Utils.findRequiredViewAsType(source, R.id.tv_store_recommend, "field 'tv_store_recommend'", TextView.class);
    target.tv_store_recommend_line = Utils.findRequiredView(source, R.id.tv_store_recommend_line, "field 'tv_store_recommend_line'");
    target.tv_store_after = Utils.findRequiredViewAsType(source, R.id.tv_store_after, "field 'tv_store_after'", TextView.class);
    target.tv_store_after_line = Utils.findRequiredView(source, R.id.tv_store_after_line, "field 'tv_store_after_line'");
    target.ll_store_after = Utils.findRequiredViewAsType(source, R.id.ll_store_after, "field 'll_store_after'", LinearLayout.class);
    target.iv_store_list_up = Utils.findRequiredViewAsType(source, R.id.iv_store_list_up, "field 'iv_store_list_up'", ImageView.class);
    target.iv_store_list_down = Utils.findRequiredViewAsType(source, R.id.iv_store_list_down, "field 'iv_store_list_down'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.iv_back = null;
    target.tv_title = null;
    target.tv_store_volume = null;
    target.tv_store_news = null;
    target.tv_store_volume_line = null;
    target.tv_store_news_line = null;
    target.tv_store_recommend = null;
    target.tv_store_recommend_line = null;
    target.tv_store_after = null;
    target.tv_store_after_line = null;
    target.ll_store_after = null;
    target.iv_store_list_up = null;
    target.iv_store_list_down = null;

    this.target = null;
  }
}
