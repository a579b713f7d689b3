/*
 * Connects the 28 annotated view fields of GoodsShareActivity to views in a given root and
 * releases them again. The constructor looks each one up by id and casts it to the field's type,
 * and unbind sets every one of them back to null and drops the target. No click listeners are
 * attached here, so unbind has none to remove.
 */
package com.ixrador.laizhegou.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;

public class GoodsShareActivity_ViewBinding<T extends GoodsShareActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; a null target is how unbind detects a repeated call.
   */
  protected T target;

  /**
   * The root must contain every id below, because a missing id or a view of another type stops
   * binding with an IllegalStateException naming the field.
   */
  @UiThread
  public GoodsShareActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Two separate RecyclerViews, recyclerView and rv_type, are bound from their own ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rv_type = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rv_type'", RecyclerView.class);
    target.ll_goods_type = Utils.findRequiredViewAsType(source, R.id.ll_goods_type, "field 'll_goods_type'", LinearLayout.class);
    target.tv_godds_one_key_sharing = Utils.findRequiredViewAsType(source, R.id.tv_godds_one_key_sharing, "field 'tv_godds_one_key_sharing'", TextView.class);
    target.iv_goods_search = Utils.findRequiredViewAsType(source, R.id.iv_goods_search, "field 'iv_goods_search'", ImageView.class);
    // This field and the two price fields below are typed as EditText, so the layout must use that
    // class or a subclass for these ids.
    target.et_goods_serach = Utils.findRequiredViewAsType(source, R.id.et_goods_serach, "field 'et_goods_serach'", EditText.class);
    target.tv_goods_spread_url = Utils.findRequiredViewAsType(source, R.id.tv_goods_spread_url, "field 'tv_goods_spread_url'", TextView.class);
    // A SwipeRefreshLayout from the support library rather than a platform widget.
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
    target.ll_goods_screening = Utils.findRequiredViewAsType(source, R.id.ll_goods_screening, "field 'll_goods_screening'", LinearLayout.class);
    target.ll_goods_screening_type = Utils.findRequiredViewAsType(source, R.id.ll_goods_screening_type, "field 'll_goods_screening_type'", LinearLayout.class);
    target.et_goods_minPrice = Utils.findRequiredViewAsType(source, R.id.et_goods_minPrice, "field 'et_goods_minPrice'", EditText.class);
    target.et_goods_maxPrice = Utils.findRequiredViewAsType(source, R.id.et_goods_maxPrice, "field 'et_goods_maxPrice'", EditText.class);
    target.tv_goods_screening = Utils.findRequiredViewAsType(source, R.id.tv_goods_screening, "field 'tv_goods_screening'", TextView.class);
    target.tv_goods_shop_type_all = Utils.findRequiredViewAsType(source, R.id.tv_goods_shop_type_all, "field 'tv_goods_shop_type_all'", TextView.class);
    target.tv_goods_shop_type_tmall = Utils.findRequiredViewAsType(source, R.id.tv_goods_shop_type_tmall, "field 'tv_goods_shop_type_tmall'", TextView.class);
    // center_text and left_img use generic ids, so any layout bound here must define them
    // alongside the goods-specific views.
    target.center_text = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'center_text'", TextView.class);
    target.tv_goods_screening_reset = Utils.findRequiredViewAsType(source, R.id.tv_goods_screening_reset, "field 'tv_goods_screening_reset'", TextView.class);
    target.ll_goods_cort = Utils.findRequiredViewAsType(source, R.id.ll_goods_cort, "field 'll_goods_cort'", LinearLayout.class);
    target.tv_goods_cort = Utils.findRequiredViewAsType(source, R.id.tv_goods_cort, "field 'tv_goods_cort'", TextView.class);
    target.ll_goods_cort_type = Utils.findRequiredViewAsType(source, R.id.ll_goods_cort_type, "field 'll_goods_cort_type'", LinearLayout.class);
    // The four tv_item_goods_cort_ views are bound one by one as separate fields, not as a list.
    target.tv_item_goods_cort_fb = Utils.findRequiredViewAsType(source, R.id.tv_item_goods_cort_fb, "field 'tv_item_goods_cort_fb'", TextView.class);
    target.tv_item_goods_cort_s = Utils.findRequiredViewAsType(source, R.id.tv_item_goods_cort_s, "field 'tv_item_goods_cort_s'", TextView.class);
    target.tv_item_goods_cort_t = Utils.findRequiredViewAsType(source, R.id.tv_item_goods_cort_t, "field 'tv_item_goods_cort_t'", TextView.class);
    target.tv_item_goods_cort_f = Utils.findRequiredViewAsType(source, R.id.tv_item_goods_cort_f, "field 'tv_item_goods_cort_f'", TextView.class);
    target.tv_goods_number = Utils.findRequiredViewAsType(source, R.id.tv_goods_number, "field 'tv_goods_number'", TextView.class);
    target.tv_goods_clear = Utils.findRequiredViewAsType(source, R.id.tv_goods_clear, "field 'tv_goods_clear'", TextView.class);
    target.left_img = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'left_img'", ImageView.class);
    target.tv_goods_type = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tv_goods_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; the target is read into a local first so that the check and
    // the clears use the same reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The nulls follow the same order as the constructor's lookups, so a field added to one list
    // is easy to match in the other.
    target.recyclerView = null;
    target.rv_type = null;
    target.ll_goods_type = null;
    target.tv_godds_one_key_sharing = null;
    target.iv_goods_search = null;
    target.et_goods_serach = null;
    target.tv_goods_spread_url = null;
    target.swiperefresh = null;
    target.ll_goods_screening = null;
    target.ll_goods_screening_type = null;
    target.et_goods_minPrice = null;
    target.et_goods_maxPrice = null;
    target.tv_goods_screening = null;
    target.tv_goods_shop_type_all = null;
    target.tv_goods_shop_type_tmall = null;
    target.center_text = null;
    target.tv_goods_screening_reset = null;
    target.ll_goods_cort = null;
    target.tv_goods_cort = null;
    target.ll_goods_cort_type = null;
    target.tv_item_goods_cort_fb = null;
    target.tv_item_goods_cort_s = null;
    target.tv_item_goods_cort_t = null;
    target.tv_item_goods_cort_f = null;
    target.tv_goods_number = null;
    target.tv_goods_clear = null;
    target.left_img = null;
    target.tv_goods_type = null;

    // Dropping the target last makes any later unbind fail the guard above.
    this.target = null;
  }
}
