/*
 * Shows the user's orders in a list view, one row per MyOrderBean, reusing rows through a
 * ViewHolder kept in the row's tag. Each row gets the product picture, the title, the order
 * number, a payment state text and the getFan value.
 */
package com.ixrador.laizhegou.ui.adapter;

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
import com.ixrador.laizhegou.ui.bean.MyOrderBean;

import java.util.List;

public class MyOrderAdapter extends BaseAdapter {
    private List<MyOrderBean> myOrderBeanList;
    private Context context;
    private LayoutInflater inflater;

    public List<MyOrderBean> getMyOrderBeanList() {
        return myOrderBeanList;
    }

    public void setMyOrderBeanList(List<MyOrderBean> myOrderBeanList) {
        this.myOrderBeanList = myOrderBeanList;
    }

    public MyOrderAdapter(Context context, List<MyOrderBean> myOrderBeanList) {
        this.myOrderBeanList = myOrderBeanList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem is never called on it.
        return myOrderBeanList == null ? 0 : myOrderBeanList.size();
    }

    @Override
    public MyOrderBean getItem(int i) {
        return myOrderBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * The fields are private, but getView can still set and read them because ViewHolder is nested
     * in this class.
     */
    public static class ViewHolder {
        private ImageView iv_pics;
        private TextView tv_goods_des;
        private TextView tv_wait_rebate;
        private TextView tv_order_num;
        private TextView tv_pay_status;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final MyOrderBean myOrderBean = getItem(i);
        ViewHolder viewHolder;
        // A null view means no recycled row: inflate item_my_order and tag it with a new holder;
        // otherwise reuse the stored holder.
        if (view == null) {
            view = LayoutInflater.from(App.getApp()).inflate(R.layout.item_my_order, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_pics = (ImageView) view.findViewById(R.id.iv_pics);
            viewHolder.tv_goods_des = (TextView) view.findViewById(R.id.tv_goods_des);
            viewHolder.tv_wait_rebate = (TextView) view.findViewById(R.id.tv_wait_rebate);
            viewHolder.tv_order_num = (TextView) view.findViewById(R.id.tv_order_num);
            viewHolder.tv_pay_status = (TextView) view.findViewById(R.id.tv_pay_status);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Glide shows img_load_err until the picture loads.
        Glide.with(App.getApp())
                .load(myOrderBean.getPic_url())
                .placeholder(R.drawable.img_load_err)
                .into(viewHolder.iv_pics);
        viewHolder.tv_goods_des.setText(myOrderBean.getTitle());
        viewHolder.tv_order_num.setText("订单编号:" + myOrderBean.getOrderid());
        String status = myOrderBean.getStatus();
        String state;
        // Status codes map to fixed text: "0" gives paid, "1" gives completed, and any other
        // value, empty included, gives expired. getStatus must not be null because equals is
        // called on it.
        if (status.equals("0")) {
            state = "已付款";
        } else if (status.equals("1")) {
            state = "已完成";
        } else {
            state = "已失效";
        }
        viewHolder.tv_pay_status.setText(state);
        viewHolder.tv_wait_rebate.setText(myOrderBean.getFan());
        return view;
    }
}
