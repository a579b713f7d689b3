/*
 * Generic RecyclerView base adapter that inflates one fixed layout for every item. Each item is
 * passed to subclasses through the abstract three-argument onBindViewHolder, and holders come from
 * ViewHolder.get.
 */
package com.ixrador.laizhegou.ui.adapter.anew;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.torbeza.model.widgets.androidkun.adapter.MultiTypeAdapter;
import com.torbeza.model.widgets.androidkun.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class LabelAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
	private Context mContext;
	private int mLayoutId;
	private List<T> mDatas = new ArrayList<>();
	private MultiTypeAdapter.OnItemClickListener mItemClickListener;

	public LabelAdapter(Context context, int layoutId, List<T> datas) {
		mContext = context;
		mLayoutId = layoutId;
		mDatas = datas;
	}

	/**
	 * Set this before holders are created, because each new holder receives the listener current
	 * at that moment.
	 */
	public void setItemClickListener(MultiTypeAdapter.OnItemClickListener itemClickListener) {
		this.mItemClickListener = itemClickListener;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return ViewHolder.get(mContext, parent, mLayoutId, mItemClickListener);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		onBindViewHolder(holder, mDatas.get(position), position);
	}

	@Override
	public int getItemCount() {
		// The constructor's list replaces the empty default, so it must be non-null.
		return mDatas.size();
	}

	protected abstract void onBindViewHolder(ViewHolder holder, T bean, int position);
}
