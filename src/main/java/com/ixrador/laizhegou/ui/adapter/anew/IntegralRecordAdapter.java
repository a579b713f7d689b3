/*
 * Lists points records, one row per IntegralCellBean.RecordBean, in the item_integral_record
 * layout. Each row shows the amount, the creation time, and a source line built from the record's
 * type and amount. Child views are cached in a ViewHolder kept as the tag of a reused row.
 */
package com.ixrador.laizhegou.ui.adapter.anew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.bean.IntegralCellBean;

import java.util.List;

public class IntegralRecordAdapter extends BaseAdapter {
	private List<IntegralCellBean.RecordBean> list;
	private Context context;
	private LayoutInflater inflater;

	public List<IntegralCellBean.RecordBean> getList() {
		return list;
	}

	public void setList(List<IntegralCellBean.RecordBean> list) {
		this.list = list;
	}

	public IntegralRecordAdapter(Context context, List<IntegralCellBean.RecordBean> list) {
		this.list = list;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list is treated as empty, so getItem is never called on it.
		return list == null ? 0 : list.size();
	}

	@Override
	public IntegralCellBean.RecordBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final IntegralCellBean.RecordBean item = getItem(position);
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(App.getApp(), R.layout.item_integral_record, null);
			holder = new ViewHolder();
			holder.tvIncome = convertView.findViewById(R.id.tv_income);
			holder.tvDate = convertView.findViewById(R.id.tv_date);
			holder.tvIntegration = convertView.findViewById(R.id.tv_integration);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}


		// The amount appears twice: on its own here and again in the source line below. A null
		// type or amount shows as the text "null" in that line, because Java string concatenation
		// renders null that way.
		holder.tvIncome.setText(item.getMoney());
		holder.tvDate.setText(item.getCreate_time());
		holder.tvIntegration.setText("来源于" + item.getType() + ":" + item.getMoney());
		return convertView;
	}

	public static class ViewHolder {
		private TextView tvIncome, tvDate, tvIntegration;
	}
}
