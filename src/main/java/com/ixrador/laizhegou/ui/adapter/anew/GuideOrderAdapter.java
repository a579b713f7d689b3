/*
 * Fills a list of guide orders, one row per MyOrderBean, using the item_guide_order layout.
 * getView inflates a row once and caches its child views in a ViewHolder stored as the view's tag,
 * so a recycled row only rebinds data. Each bind loads the picture through Glide and maps the
 * status and order-type codes to a label and a platform icon. It also wires the copy button to the
 * GuideItemListener passed to the constructor. setMyOrderBeanList only swaps the reference, so the
 * caller must still refresh the list view.
 */
package com.ixrador.laizhegou.ui.adapter.anew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.bean.MyOrderBean;
import com.ixrador.laizhegou.ui.listener.GuideItemListener;
import com.ixrador.commonlibrary.gilde.GlideRoundTransform;

import java.util.List;

public class GuideOrderAdapter extends BaseAdapter {

	private GuideItemListener itemListener;
	private List<MyOrderBean> myOrderBeanList;
	private Context context;
	private LayoutInflater inflater;
	public List<MyOrderBean> getMyOrderBeanList() {
		return myOrderBeanList;
	}

	/**
	 * Does not notify; call notifyDataSetChanged afterwards so the list view asks again for
	 * getCount and getView.
	 */
	public void setMyOrderBeanList(List<MyOrderBean> myOrderBeanList) {
		this.myOrderBeanList = myOrderBeanList;
	}

	public GuideOrderAdapter(Context context, List<MyOrderBean> myOrderBeanList, GuideItemListener itemListener) {
		this.myOrderBeanList = myOrderBeanList;
		this.context = context;
		this.itemListener = itemListener;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view never reaches getItem or getView with it.
		return myOrderBeanList == null ? 0 : myOrderBeanList.size();
	}

	@Override
	public MyOrderBean getItem(int position) {
		return myOrderBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position itself, so ids change whenever items shift.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MyOrderBean myOrderBean = getItem(position);
		ViewHolder holder = null;
		// A null convertView means there is no row to recycle, so a row is inflated and its
		// children are cached in the holder. Otherwise the holder saved in the tag is reused.
		if (convertView == null) {
			convertView = View.inflate(App.getApp(), R.layout.item_guide_order, null);
			holder = new ViewHolder();
			holder.iv_order_picture = convertView.findViewById(R.id.iv_order_picture);
			holder.tv_order_title = convertView.findViewById(R.id.tv_order_title);
			holder.tv_copy = convertView.findViewById(R.id.tv_copy);
			holder.tv_order_num = convertView.findViewById(R.id.tv_order_num);
			holder.tv_order_state = convertView.findViewById(R.id.tv_order_state);
			holder.iv_order_type = convertView.findViewById(R.id.iv_order_type);
			holder.tv_prediction_integral = convertView.findViewById(R.id.tv_prediction_integral);
			holder.tv_order_amount = convertView.findViewById(R.id.tv_order_amount);
			holder.tv_order_time = convertView.findViewById(R.id.tv_order_time);
			holder.linPredictionIntegral = convertView.findViewById(R.id.lin_prediction_integral);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Glide shows the placeholder while loading, then a center-cropped image rounded with a
		// radius argument of 5.
		Glide.with(App.getApp())
				.load(myOrderBean.getPic_url())
				.centerCrop()
				.placeholder(R.drawable.img_place_def)
				.transform(new GlideRoundTransform(context, 5))
				.into(holder.iv_order_picture);
		holder.tv_order_title.setText(myOrderBean.getTitle());
		holder.tv_order_num.setText("订单编号:" + myOrderBean.getOrderid());
		//预计积分
		if (myOrderBean.getMoney() != null && !"".equals(myOrderBean.getMoney()) && !"0".equals(myOrderBean.getMoney())) {
			holder.linPredictionIntegral.setVisibility(View.VISIBLE);
			holder.tv_prediction_integral.setText(myOrderBean.getMoney());
		} else {
			holder.linPredictionIntegral.setVisibility(View.GONE);
		}


		holder.tv_order_amount.setText(myOrderBean.getAmount());
		//状态:1=已付款，2=已完成，3=已失效
		String status = myOrderBean.getStatus() != null ? myOrderBean.getStatus() : "";
		String orderState = "";
		if (status.equals("1")) {
			orderState = "已付款";
		} else if (status.equals("2")) {
			orderState = "已完成";
		} else if (status.equals("3")) {
			orderState = "已失效";
		}

		//0=淘宝，1=天猫，2=拼多多，3=京东，4=唯品会
		if ("0".equals(myOrderBean.getOrder_type())) {
			holder.iv_order_type.setImageResource(R.drawable.ic_taobao);
		} else if ("1".equals(myOrderBean.getOrder_type())) {
			holder.iv_order_type.setImageResource(R.drawable.ic_tianmao);
		} else if ("2".equals(myOrderBean.getOrder_type())) {
			holder.iv_order_type.setImageResource(R.drawable.ic_pdd);
		} else if ("3".equals(myOrderBean.getOrder_type())) {
			holder.iv_order_type.setImageResource(R.drawable.ic_jd);
		} else if ("4".equals(myOrderBean.getOrder_type())) {
			holder.iv_order_type.setImageResource(R.drawable.ic_weipihui);
		} else {
			holder.iv_order_type.setImageDrawable(null);
		}

		// A new listener is attached on every bind, so a recycled row's copy button copies this
		// row's order id. It does nothing when no listener was given.
		holder.tv_copy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemListener != null)
					itemListener.orderIdCopy(myOrderBean.getOrderid());
			}
		});
		holder.tv_order_state.setText(orderState);
		holder.tv_order_time.setText("创建时间：" + myOrderBean.getCreate_time());
		return convertView;
	}

	public static class ViewHolder {
		private ImageView iv_order_picture, iv_order_type;
		private TextView tv_order_title, tv_copy, tv_order_num, tv_order_state;
		private TextView tv_prediction_integral, tv_order_amount, tv_order_time;
		private LinearLayout linPredictionIntegral;
	}
}
