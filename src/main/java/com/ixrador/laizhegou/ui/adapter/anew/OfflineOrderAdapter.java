/*
 * Feeds a ListView-style widget with rows of offline orders, reading from a list it holds by
 * reference. getCount treats a null list as empty. getView reuses a recycled row through a
 * ViewHolder kept in the row's tag, so findViewById runs only when a row is first inflated. Each
 * row is then filled with the order's logo, shop name, remark, amount and formatted creation time.
 */
package com.ixrador.laizhegou.ui.adapter.anew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.bean.OfflineOrderBean;
import com.ixrador.laizhegou.utils.DateTimeUtils;
import com.ixrador.commonlibrary.gilde.GlideRoundTransform;

import java.util.List;

public class OfflineOrderAdapter extends BaseAdapter {
    private Context context;
    private List<OfflineOrderBean> orderList;
    private LayoutInflater inflater;

    public List<OfflineOrderBean> getOrderList() {
        return orderList;
    }

    /**
     * Only swaps the list reference and sends no notification, so callers must call
     * notifyDataSetChanged for the rows to refresh.
     */
    public void setOrderList(List<OfflineOrderBean> orderList) {
        this.orderList = orderList;
    }

    public OfflineOrderAdapter(Context context, List<OfflineOrderBean> orderList) {
        super();
        this.orderList = orderList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return orderList == null ? 0 : orderList.size();
    }

    @Override
    public OfflineOrderBean getItem(int position) {
        return orderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot rather than the order and
        // changes when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        OfflineOrderBean offlineOrderBean = getItem(position);
        ViewHolder holder = null;
        if (convertView == null) {
            // The row is inflated with no parent, so the layout parameters on the item layout's
            // root are not applied from the XML.
            convertView = LayoutInflater.from(App.getApp()).inflate(R.layout.item_offline_order, null);
            holder = new ViewHolder();
            holder.ivOrderPicture = (ImageView)convertView.findViewById(R.id.iv_order_picture);
            holder.tvOrderTitle = (TextView)convertView.findViewById(R.id.tv_order_title);
            holder.tvOrderType = (TextView)convertView.findViewById(R.id.tv_order_type);
            holder.tvAmount = (TextView)convertView.findViewById(R.id.tv_amount);
            holder.tvTime = (TextView)convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Calling into on a recycled ImageView replaces any earlier Glide request on it, so a
        // reused row does not keep showing a previous order's logo.
        Glide.with(context).load(offlineOrderBean.getLogo()).centerCrop()
                .placeholder(R.drawable.img_place_def).transform(new GlideRoundTransform(context, 5)).into(holder.ivOrderPicture);
        // 设置数据
        holder.tvOrderTitle.setText(offlineOrderBean.getShopname());
        holder.tvOrderType.setText(offlineOrderBean.getRemark());
        holder.tvAmount.setText(offlineOrderBean.getMoney());
        // create_time must be a decimal string of whole seconds; multiplying by 1000 turns it into
        // milliseconds before formatting, e.g. "1500000000" becomes 1500000000000. A null or
        // non-numeric value makes parseLong throw.
        holder.tvTime.setText(DateTimeUtils.getHourFormate(Long.parseLong(offlineOrderBean.getCreate_time())*1000));

        return convertView;
    }

    /**
     * Caches the five row views so a recycled row can be filled without looking them up again.
     */
    public static class ViewHolder {
        private ImageView ivOrderPicture;
        private TextView tvOrderTitle;
        private TextView tvOrderType;
        private TextView tvAmount;
        private TextView tvTime;

    }
}
