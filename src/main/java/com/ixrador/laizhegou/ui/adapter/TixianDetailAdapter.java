/*
 * Turns a list of withdrawal records into rows showing amount, time and a fixed money icon.
 * Recycled rows are reused through a tagged ViewHolder, so child views are looked up only once per
 * inflated row. The list can be swapped through the setter. The time is shown formatted when
 * create_time parses as a number, and as the raw text otherwise.
 */
package com.ixrador.laizhegou.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.bean.TixianDetailBean;
import com.ixrador.laizhegou.utils.DateTimeUtils;

import java.util.List;

/**
 * Withdrawal record list, in the same rows as the payout records (FenxiaoDetailAdapter). A null
 * list gives count 0; the setter does not notify, callers do.
 */
public class TixianDetailAdapter extends BaseAdapter {
    private final Context context;
    private List<TixianDetailBean> tixianDetailBeanList;

    public TixianDetailAdapter(Context context, List<TixianDetailBean> list) {
        this.context = context;
        this.tixianDetailBeanList = list;
    }

    public void setTixianDetailBeanList(List<TixianDetailBean> list) {
        this.tixianDetailBeanList = list;
    }

    @Override
    public int getCount() {
        return tixianDetailBeanList == null ? 0 : tixianDetailBeanList.size();
    }

    @Override
    public TixianDetailBean getItem(int position) {
        return tixianDetailBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay attached to a record when the list is
        // swapped.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when ListView offers none to recycle; its holder is tagged on it
        // so later binds skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_my_detail, null);
            holder = new ViewHolder();
            holder.tv_record_money = (TextView) convertView.findViewById(R.id.tv_record_money);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.iv_record_pics = (ImageView) convertView.findViewById(R.id.iv_record_pics);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TixianDetailBean bean = getItem(position);
        holder.tv_record_money.setText(bean.getMoney());
        // create_time is in seconds.
        try {
            // Example: "1500000000" becomes 1500000000000 ms before formatting. A null, empty or
            // non-numeric value throws NumberFormatException and is shown as it is.
            holder.tv_time.setText(DateTimeUtils.getHourFormate(Long.parseLong(bean.getCreate_time()) * 1000L));
        } catch (NumberFormatException e) {
            holder.tv_time.setText(bean.getCreate_time());
        }
        holder.iv_record_pics.setImageResource(R.drawable.img_money);
        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    private static class ViewHolder {
        TextView tv_record_money;
        TextView tv_time;
        ImageView iv_record_pics;
    }
}
