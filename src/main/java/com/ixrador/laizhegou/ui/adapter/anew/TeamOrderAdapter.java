/*
 * Shows team orders as list rows. getView recycles rows through a tag-held ViewHolder, then fills
 * the picture, title, order number, amount and creation time from the order at that position.
 * Three parts come from small fixed mappings: share_money decides whether the prediction line is
 * visible, the status code picks a label, and shop_type picks the order-type icon. Each bind
 * resets every field it controls, so recycled rows never show the previous order's values. Tapping
 * the copy view hands the order id to GuideItemListener.orderIdCopy.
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

public class TeamOrderAdapter extends BaseAdapter{
    /**
     * May be null, in which case getCount returns 0 and no row is bound.
     */
    private List<MyOrderBean> myOrderBeanList;
    private Context context;
    private GuideItemListener itemListener;
    private LayoutInflater inflater;

    public List<MyOrderBean> getMyOrderBeanList() {
        return myOrderBeanList;
    }

    /**
     * Replaces the reference without refreshing; callers follow it with notifyDataSetChanged.
     */
    public void setMyOrderBeanList(List<MyOrderBean> myOrderBeanList) {
        this.myOrderBeanList = myOrderBeanList;
    }

    public TeamOrderAdapter(Context context, List<MyOrderBean> myOrderBeanList, GuideItemListener itemListener) {
        this.myOrderBeanList = myOrderBeanList;
        this.context = context;
        this.itemListener = itemListener;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return myOrderBeanList == null ? 0 : myOrderBeanList.size();
    }

    @Override
    public MyOrderBean getItem(int position) {
        return myOrderBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MyOrderBean myOrderBean = getItem(position);
        TeamOrderAdapter.ViewHolder holder;
        // New rows are inflated only when no recycled view is given; the ten views looked up here
        // go into the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(App.getApp()).inflate(R.layout.item_team_order, null);
            holder = new TeamOrderAdapter.ViewHolder();
            holder.iv_order_picture = convertView.findViewById(R.id.iv_order_picture);
            holder.tv_order_title = convertView.findViewById(R.id.tv_order_title);
            holder.tv_copy = convertView.findViewById(R.id.tv_copy);
            holder.tv_order_num = convertView.findViewById(R.id.tv_order_num);
            holder.tv_order_state = convertView.findViewById(R.id.tv_order_state);
            holder.iv_order_type = convertView.findViewById(R.id.iv_order_type);
            holder.tv_prediction_integral = convertView.findViewById(R.id.tv_prediction_integral);
            holder.lin_prediction_integral = convertView.findViewById(R.id.lin_prediction_integral);
            holder.tv_order_amount = convertView.findViewById(R.id.tv_order_amount);
            holder.tv_order_time = convertView.findViewById(R.id.tv_order_time);
            convertView.setTag(holder);
        } else {
            holder = (TeamOrderAdapter.ViewHolder) convertView.getTag();
        }
        // Glide shows the placeholder first, then a center-cropped picture rounded by
        // GlideRoundTransform.
        Glide.with(App.getApp()).load(myOrderBean.getPic_url()).centerCrop()
                .placeholder(R.drawable.img_place_def).transform(new GlideRoundTransform(context, 5)).into(holder.iv_order_picture);
        holder.tv_order_title.setText(myOrderBean.getTitle());
        holder.tv_order_num.setText("订单编号:" + myOrderBean.getOrderid());
        // The prediction line appears only when share_money is non-null and is not exactly "", "0"
        // or "0.00". For example, "12.50" shows it and "0.00" hides it, while "0.0" shows it
        // because only those exact strings are excluded. The text is set in both branches, so a
        // hidden line still holds the current value.
        if (myOrderBean.getShare_money() != null && !"".equals(myOrderBean.getShare_money())
                && !"0".equals(myOrderBean.getShare_money())
                && !"0.00".equals(myOrderBean.getShare_money())) {
            holder.lin_prediction_integral.setVisibility(View.VISIBLE);
            holder.tv_prediction_integral.setText(myOrderBean.getShare_money());
        } else {
            holder.lin_prediction_integral.setVisibility(View.GONE);
            holder.tv_prediction_integral.setText(myOrderBean.getShare_money());
        }
        holder.tv_order_amount.setText(myOrderBean.getAmount());
        String state;
        // A null status becomes an empty string so the equals calls below cannot throw.
        if (myOrderBean.getStatus() != null) {
            state = myOrderBean.getStatus();
        } else {
            state = "";
        }
        // Statuses "1", "2" and "3" each pick a fixed label. Any other value, including null,
        // leaves the label empty, which also clears text left on a recycled row.
        String stateStr = "";
        if (state.equals("1")) {
            stateStr = "已付款";
        } else if (state.equals("2")) {
            stateStr = "已完成";
        } else if (state.equals("3")) {
            stateStr = "已失效";
        }
        // Types outside B to G clear the image, so a reused row never keeps the icon of the
        // order it showed before.
        if ("B".equals(myOrderBean.getShop_type())) {
            holder.iv_order_type.setImageResource(R.drawable.ic_tianmao);
        } else if ("C".equals(myOrderBean.getShop_type())) {
            holder.iv_order_type.setImageResource(R.drawable.ic_taobao);
        } else if ("D".equals(myOrderBean.getShop_type())) {
            holder.iv_order_type.setImageResource(R.drawable.ic_pdd);
        } else if ("E".equals(myOrderBean.getShop_type())) {
            holder.iv_order_type.setImageResource(R.drawable.ic_jd);
        } else if ("F".equals(myOrderBean.getShop_type())) {
            holder.iv_order_type.setImageResource(R.drawable.ic_weipihui);
        } else if ("G".equals(myOrderBean.getShop_type())) {
            holder.iv_order_type.setImageResource(R.drawable.ic_ziying);
        } else {
            holder.iv_order_type.setImageDrawable(null);
        }
        // Rebound on each call so the copied id belongs to this row's order; nothing happens when
        // no listener was given.
        holder.tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.orderIdCopy(myOrderBean.getOrderid());
                }
            }
        });

        holder.tv_order_state.setText(stateStr);
        holder.tv_order_time.setText("创建时间：" + myOrderBean.getCreate_time());
        return convertView;
    }

    /**
     * Holds the row's views between binds; it is filled once when the row is created and read back
     * from the tag on reuse.
     */
    public static class ViewHolder {

        private ImageView iv_order_picture, iv_order_type;
        private TextView tv_order_title,
                tv_order_num,tv_copy,
                tv_prediction_integral,
                tv_order_amount,
                tv_order_state,
                tv_order_time;
        private LinearLayout lin_prediction_integral;

    }
}
