/*
 * Connects TraceOrderActivity's eleven view fields to its layout. The two underline fields are
 * fetched as plain Views, and the rest are cast to their declared widget types. The manual panel
 * field is looked up under R.id.layout_find_yourself. A missing id or wrong type makes the
 * constructor fail, and unbind nulls every field and can run only once.
 */
package com.ixrador.laizhegou.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;

public class TraceOrderActivity_ViewBinding<T extends TraceOrderActivity> implements Unbinder {
	protected T target;

	@UiThread
	public TraceOrderActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
		target.layout_auto_found = Utils.findRequiredViewAsType(source, R.id.layout_auto_found, "field 'layout_auto_found'", LinearLayout.class);
		target.layout_hand_found = Utils.findRequiredViewAsType(source, R.id.layout_find_yourself, "field 'layout_hand_found'", LinearLayout.class);
		target.tv_auto_found = Utils.findRequiredViewAsType(source, R.id.tv_auto_found, "field 'tv_auto_found'", TextView.class);
		target.tv_hand_found = Utils.findRequiredViewAsType(source, R.id.tv_hand_found, "field 'tv_hand_found'", TextView.class);
		target.tv_click_info = Utils.findRequiredViewAsType(source, R.id.tv_click_info, "field 'tv_click_info'", TextView.class);
		// A plain View lookup with no type cast, since the field is declared as View and only its
		// visibility is changed.
		target.view_auto_found = Utils.findRequiredView(source, R.id.view_auto_found, "field 'view_auto_found'");
		target.view_hand_found = Utils.findRequiredView(source, R.id.view_hand_found, "field 'view_hand_found'");
		target.tv_order_record = Utils.findRequiredViewAsType(source, R.id.tv_order_record, "field 'tv_order_record'", TextView.class);
		target.tv_btn_ok = Utils.findRequiredViewAsType(source, R.id.tv_btn_ok, "field 'tv_btn_ok'", TextView.class);
		target.et_input_order = Utils.findRequiredViewAsType(source, R.id.et_input_order, "field 'et_input_order'", EditText.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A repeated unbind throws, because the first call leaves target null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.iv_back = null;
		target.layout_auto_found = null;
		target.layout_hand_found = null;
		target.tv_auto_found = null;
		target.tv_hand_found = null;
		target.tv_click_info = null;
		target.view_auto_found = null;
		target.view_hand_found = null;
		target.tv_order_record = null;
		target.tv_btn_ok = null;
		target.et_input_order = null;

		// A null target marks the binding as cleared for the check above.
		this.target = null;
	}
}
