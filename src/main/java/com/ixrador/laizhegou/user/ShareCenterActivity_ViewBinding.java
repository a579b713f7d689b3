/*
 * Connects ShareCenterActivity's four view fields to its layout by id, and fails if a required
 * view is missing or has the wrong type. The back field is looked up under R.id.iv_set_back, and
 * unbind nulls each field once.
 */
package com.ixrador.laizhegou.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrador.laizhegou.R;

public class ShareCenterActivity_ViewBinding<T extends ShareCenterActivity> implements Unbinder {
	protected T target;

	@UiThread
	public ShareCenterActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_set_back, "field 'iv_back'", ImageView.class);
		target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
		target.iv_share_order = Utils.findRequiredViewAsType(source, R.id.iv_share_order, "field 'iv_share_order'", ImageView.class);
		target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Throws on a second call, since the first call clears target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.iv_back = null;
		target.iv_head = null;
		target.iv_share_order = null;
		target.tv_nick_name = null;

		// Clearing target makes any later unbind fail fast.
		this.target = null;
	}
}
