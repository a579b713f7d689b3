/*
 * Draws a logistics timeline from LogisticsBean.ListBean entries, one row per tracking step with
 * its time and station text. The first row's marker is selected, and every row except the last
 * shows a connecting line. Both states are set on every bind because rows are recycled.
 */
package com.ixrador.laizhegou.ui.adapter.anew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.bean.LogisticsBean;

import java.util.List;

public class LogisticsAdapter extends BaseAdapter {

	private List<LogisticsBean.ListBean> list;
	private Context context;
	private LayoutInflater inflater;

	public List<LogisticsBean.ListBean> getLogisticsList() {
		return list;
	}

	public void setLogisticsList(List<LogisticsBean.ListBean> list) {
		this.list = list;
	}

	public LogisticsAdapter(Context context, List<LogisticsBean.ListBean> list) {
		this.list = list;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public LogisticsBean.ListBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final LogisticsBean.ListBean item = getItem(position);
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(App.getApp(), R.layout.item_logistics, null);
			holder = new ViewHolder();

			holder.ivMark = convertView.findViewById(R.id.iv_mark);
			holder.tvTime = convertView.findViewById(R.id.tv_time);
			holder.tvDescription = convertView.findViewById(R.id.tv_description);
			holder.viewLine = convertView.findViewById(R.id.view_line);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only position 0 is selected, which lets the marker's drawable highlight the top entry.
		// Every other row, including a recycled one, is reset to unselected.
		if (position == 0) {
			holder.ivMark.setSelected(true);
		} else{
			holder.ivMark.setSelected(false);
		}
		holder.tvTime.setText(item.getAcceptTime());
		holder.tvDescription.setText(item.getAcceptStation());
		// INVISIBLE hides the line but keeps its space. With three entries, positions 0 and 1 show
		// the line and position 2 does not. A single entry is both selected and shown without a
		// line.
		if (position == (list.size() - 1)){
			holder.viewLine.setVisibility(View.INVISIBLE);
		} else {
			holder.viewLine.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	public static class ViewHolder {
		private ImageView ivMark;
		private View viewLine;
		private TextView tvTime, tvDescription;
	}
}
