/*
 * Binds a RecyclerView of recommended goods from ShopHomeBean.TuiBean items, each shown with
 * item_hot_tui. onCreateViewHolder inflates the layout, and the ViewHolder looks up its child
 * views once. onBindViewHolder fills the picture, title, price and market price. Row clicks go to
 * ItemListener.toGoodsDetails with the item's id.
 */
package com.ixrador.laizhegou.ui.adapter.anew;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.bean.ShopHomeBean;
import com.ixrador.commonlibrary.gilde.GlideRoundTransform;

import java.util.List;

public class HotTuiAdapter extends RecyclerView.Adapter<HotTuiAdapter.ViewHolder> {

	private List<ShopHomeBean.TuiBean> data;
	private Context mContext;
	private ItemListener listener;

	public HotTuiAdapter(Context context, List<ShopHomeBean.TuiBean> data, ItemListener listener) {
		this.mContext = context;
		this.data = data;
		this.listener = listener;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// With attachToRoot false, the row takes the parent's layout params while RecyclerView
		// does the attaching itself.
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_hot_tui, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		final ShopHomeBean.TuiBean tuiBean = data.get(position);
		Glide.with(mContext)
				.load(tuiBean.getPic_url())
				.centerCrop()
				.placeholder(R.drawable.img_place_def)
				.transform(new GlideRoundTransform(mContext, 5))
				.into(holder.ivOrderPicture);
		holder.tvOrderName.setText(tuiBean.getTitle());
		holder.tvOrderAmount.setText("¥ " + tuiBean.getPrice());
		holder.tvOriginalPrice.setText("¥ " + tuiBean.getMarket_price());
		// Set on every bind so a recycled holder reports the id of the item it now shows. With a
		// null listener, clicks are ignored.
		holder.linItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null)
					listener.toGoodsDetails(tuiBean.getId());
			}
		});
	}

	@Override
	public int getItemCount() {
		// data must be non-null, since no null check is made here.
		return data.size();
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		LinearLayout linItem;
		ImageView ivOrderPicture;
		TextView tvOrderName, tvOrderAmount, tvOriginalPrice;

		public ViewHolder(View itemView) {
			super(itemView);
			linItem = itemView.findViewById(R.id.lin_item);
			ivOrderPicture = itemView.findViewById(R.id.iv_order_picture);
			tvOrderName = itemView.findViewById(R.id.tv_order_name);
			tvOrderAmount = itemView.findViewById(R.id.tv_order_amount);
			tvOriginalPrice = itemView.findViewById(R.id.tv_original_price);
		}
	}

	/**
	 * Callback supplied by the host to open the detail page for the clicked item's id.
	 */
	public interface ItemListener {
		void toGoodsDetails(String id);
	}

}
