/*
 * Sets MallSearchActivity's eleven view fields from the inflated layout. Taps on the delete,
 * refresh and close icons go to the activity's onViewClicked with the tapped view. A missing id or
 * a view of the wrong type throws while binding. unbind sets the fields to null, detaches those
 * three listeners and clears target, so a second call throws.
 */
package com.ixrador.laizhegou.ui.anew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;
import com.ixrador.widget.LabelsView;

/**
 * Binds MallSearchActivity's views and click handlers from the inflated `source`; unbind releases
 * them.
 */
public class MallSearchActivity_ViewBinding<T extends MallSearchActivity> implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Views that get listeners are kept so unbind can detach those listeners.
   */
  private View ivDeleteView;

  private View ivRefreshView;

  private View ivCloseView;

  @UiThread
  public MallSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookup: the description in the error names both the field and the onViewClicked
    // handler bound to it.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    // Debounced, so a fast double tap on the icon reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    // btClear is only assigned as a field; this binding gives it no click listener.
    target.btClear = Utils.findRequiredViewAsType(source, R.id.bt_clear, "field 'btClear'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onViewClicked'");
    target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    ivRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both LabelsView fields, listSearchHistory and labels, are typed lookups with no listener
    // here.
    target.listSearchHistory = Utils.findRequiredViewAsType(source, R.id.list_search_history, "field 'listSearchHistory'", LabelsView.class);
    target.layoutSearchHistory = Utils.findRequiredViewAsType(source, R.id.layout_search_history, "field 'layoutSearchHistory'", LinearLayout.class);
    target.listSearch = Utils.findRequiredViewAsType(source, R.id.list_search, "field 'listSearch'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // castView throws unless the view at this id is a LabelsView.
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    target.layoutSearchTag = Utils.findRequiredViewAsType(source, R.id.layout_search_tag, "field 'layoutSearchTag'", LinearLayout.class);
    target.linNoData = Utils.findRequiredViewAsType(source, R.id.lin_no_data, "field 'linNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field is reset, so the activity holds no views after unbind.
    target.ivDelete = null;
    target.editSearch = null;
    target.btClear = null;
    target.ivRefresh = null;
    target.listSearchHistory = null;
    target.layoutSearchHistory = null;
    target.listSearch = null;
    target.ivClose = null;
    target.labels = null;
    target.layoutSearchTag = null;
    target.linNoData = null;

    // The listeners capture target, so they are removed from the views before the stored view
    // fields are dropped.
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    // Cleared last, because the check at the start of unbind relies on it.
    this.target = null;
  }
}
