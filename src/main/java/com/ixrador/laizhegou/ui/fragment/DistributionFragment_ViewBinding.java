/*
 * Binds the distribution screen's view fields: the goods and type lists, the search box, the
 * price-range filter, the shop-type and sort options, the refresh layout, the title text and the
 * back image. unbind later nulls every one of them. Each lookup uses Utils.findRequiredViewAsType,
 * which throws when the id is not found in the source view or the view is not of the requested
 * class. Any layout used with DistributionFragment must therefore contain all twenty-seven ids
 * with matching widget types. The field description string in each call only feeds that error
 * message.
 */
package com.ixrador.laizhegou.ui.fragment;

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

@SuppressWarnings("unchecked")
public class DistributionFragment_ViewBinding<T extends DistributionFragment> implements Unbinder {
  /**
   * Remembers the fragment whose fields were filled, so unbind can clear exactly those fields;
   * null means the bindings are already gone.
   */
  protected T target;

  @UiThread
  public DistributionFragment_ViewBinding(T target, View source) {
    // The target is stored before any lookup, but if a lookup throws, the constructor fails and no
    // Unbinder is returned to clear the fields set so far.
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rv_type = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rv_type'", RecyclerView.class);
    target.ll_goods_type = Utils.findRequiredViewAsType(source, R.id.ll_goods_type, "field 'll_goods_type'", LinearLayout.class);
    target.tv_godds_one_key_sharing = Utils.findRequiredViewAsType(source, R.id.tv_godds_one_key_sharing, "field 'tv_godds_one_key_sharing'", TextView.class);
    target.iv_goods_search = Utils.findRequiredViewAsType(source, R.id.iv_goods_search, "field 'iv_goods_search'", ImageView.class);
    target.et_goods_serach = Utils.findRequiredViewAsType(source, R.id.et_goods_serach, "field 'et_goods_serach'", EditText.class);
    target.tv_goods_spread_url = Utils.findRequiredViewAsType(source, R.id.tv_goods_spread_url, "field 'tv_goods_spread_url'", TextView.class);
    // The SwipeRefreshLayout is bound like the plain widgets, so its refresh listener must be
    // attached by the fragment after binding.
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
    target.ll_goods_screening = Utils.findRequiredViewAsType(source, R.id.ll_goods_screening, "field 'll_goods_screening'", LinearLayout.class);
    target.ll_goods_screening_type = Utils.findRequiredViewAsType(source, R.id.ll_goods_screening_type, "field 'll_goods_screening_type'", LinearLayout.class);
    target.et_goods_minPrice = Utils.findRequiredViewAsType(source, R.id.et_goods_minPrice, "field 'et_goods_minPrice'", EditText.class);
    target.et_goods_maxPrice = Utils.findRequiredViewAsType(source, R.id.et_goods_maxPrice, "field 'et_goods_maxPrice'", EditText.class);
    target.tv_goods_screening = Utils.findRequiredViewAsType(source, R.id.tv_goods_screening, "field 'tv_goods_screening'", TextView.class);
    target.tv_goods_shop_type_all = Utils.findRequiredViewAsType(source, R.id.tv_goods_shop_type_all, "field 'tv_goods_shop_type_all'", TextView.class);
    target.tv_goods_shop_type_tmall = Utils.findRequiredViewAsType(source, R.id.tv_goods_shop_type_tmall, "field 'tv_goods_shop_type_tmall'", TextView.class);
    // center_text is found inside the source view passed in, so the distribution layout itself
    // must include the title bar that holds it.
    target.center_text = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'center_text'", TextView.class);
    target.tv_goods_screening_reset = Utils.findRequiredViewAsType(source, R.id.tv_goods_screening_reset, "field 'tv_goods_screening_reset'", TextView.class);
    target.ll_goods_cort = Utils.findRequiredViewAsType(source, R.id.ll_goods_cort, "field 'll_goods_cort'", LinearLayout.class);
    target.tv_goods_cort = Utils.findRequiredViewAsType(source, R.id.tv_goods_cort, "field 'tv_goods_cort'", TextView.class);
    target.ll_goods_cort_type = Utils.findRequiredViewAsType(source, R.id.ll_goods_cort_type, "field 'll_goods_cort_type'", LinearLayout.class);
    target.tv_item_goods_cort_fb = Utils.findRequiredViewAsType(source, R.id.tv_item_goods_cort_fb, "field 'tv_item_goods_cort_fb'", TextView.class);
    target.tv_item_goods_cort_s = Utils.findRequiredViewAsType(source, R.id.tv_item_goods_cort_s, "field 'tv_item_goods_cort_s'", TextView.class);
    target.tv_item_goods_cort_t = Utils.findRequiredViewAsType(source, R.id.tv_item_goods_cort_t, "field 'tv_item_goods_cort_t'", TextView.class);
    target.tv_item_goods_cort_f = Utils.findRequiredViewAsType(source, R.id.tv_item_goods_cort_f, "field 'tv_item_goods_cort_f'", TextView.class);
    target.tv_goods_number = Utils.findRequiredViewAsType(source, R.id.tv_goods_number, "field 'tv_goods_number'", TextView.class);
    target.tv_goods_clear = Utils.findRequiredViewAsType(source, R.id.tv_goods_clear, "field 'tv_goods_clear'", TextView.class);
    // The field iv_back is filled from the left_img id, so the back image in the title bar must
    // use that id, not one named after the field.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws IllegalStateException here rather than silently returning, so
    // callers must call it only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here, so the fragment must not use any of these
    // views after unbinding, for example in a callback that arrives after onDestroyView.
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
    target.iv_back = null;

    // Clearing the target last is what makes the null check above catch a repeated unbind.
    this.target = null;
  }
}
