/*
 * Connects SearchActvity's view fields to its layout. The constructor looks up each field's view
 * by id in the source view and assigns it, checking the type where the field is narrower than
 * View. unbind nulls every one of those fields and the stored target. A second unbind throws, so
 * it may be called only once per binding.
 */
package com.ixrador.laizhegou.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;

public class SearchActvity_ViewBinding<T extends SearchActvity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchActvity_ViewBinding(T target, View source) {
    this.target = target;

    // The field-name strings are used only in the lookup's error message when the id is missing or
    // has the wrong type.
    target.bt_back = Utils.findRequiredView(source, R.id.bt_back, "field 'bt_back'");
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
    target.bt_search = Utils.findRequiredView(source, R.id.bt_search, "field 'bt_search'");
    target.bt_clear = Utils.findRequiredView(source, R.id.bt_clear, "field 'bt_clear'");
    target.list_search_history = Utils.findRequiredViewAsType(source, R.id.list_search_history, "field 'list_search_history'", ListView.class);
    target.layout_taglist = Utils.findRequiredViewAsType(source, R.id.layout_taglist, "field 'layout_taglist'", RecyclerView.class);
    target.layout_search_history = Utils.findRequiredView(source, R.id.layout_search_history, "field 'layout_search_history'");
    target.layout_search_tag = Utils.findRequiredView(source, R.id.layout_search_tag, "field 'layout_search_tag'");
    target.list_search = Utils.findRequiredViewAsType(source, R.id.list_search, "field 'list_search'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bt_back = null;
    target.edit_search = null;
    target.bt_search = null;
    target.bt_clear = null;
    target.list_search_history = null;
    target.layout_taglist = null;
    target.layout_search_history = null;
    target.layout_search_tag = null;
    target.list_search = null;

    // Dropping the target reference makes the check above catch any later call.
    this.target = null;
  }
}
