/*
 * Shows the images of a goods detail, one ImageView row per InfoBean, loading each URL through
 * Glide with a placeholder. Rows are inflated once and reused through a ViewHolder kept in the
 * view's tag. setList swaps the data without notifying. The static px2dip helper converts pixels
 * to density-independent pixels.
 */
package com.ixrador.laizhegou.ui.adapter.anew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.bean.GoodsDetailsBean;

import java.util.List;

public class ImageAdapter extends BaseAdapter {

	private List<GoodsDetailsBean.GoodsBean.InfoBean> list;
	private Context context;
	private LayoutInflater inflater;

	public List<GoodsDetailsBean.GoodsBean.InfoBean> getList() {
		return list;
	}

	public void setList(List<GoodsDetailsBean.GoodsBean.InfoBean> list) {
		this.list = list;
	}

	public ImageAdapter(Context context, List<GoodsDetailsBean.GoodsBean.InfoBean> list) {
		this.list = list;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getView is never reached with it.
		return list == null ? 0 : list.size();
	}

	@Override
	public GoodsDetailsBean.GoodsBean.InfoBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final GoodsDetailsBean.GoodsBean.InfoBean item = getItem(position);
		ViewHolder holder = null;
		// The first use inflates item_goods_image and caches the ImageView. Recycled rows take the
		// holder from the tag.
		if (convertView == null) {
			convertView = View.inflate(App.getApp(), R.layout.item_goods_image, null);
			holder = new ViewHolder();

			holder.ivOrderPicture = convertView.findViewById(R.id.iv_order_picture);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Glide.with(context)
				.load(item.getUrl())
				.placeholder(R.drawable.img_place_def)
				.into(holder.ivOrderPicture);
		return convertView;
	}

	/**
	 * px转dip(dp)
	 */
	public static int px2dip(Context context, int px) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Dividing by density and adding 0.5 before the int cast rounds to the nearest dp for
		// non-negative input. For example, 15 px at density 2.0 gives 7.5 + 0.5 = 8.0, which
		// becomes 8.
		return (int) (px / scale + 0.5f);
	}

	public static class ViewHolder {
		private ImageView ivOrderPicture;
	}
}
