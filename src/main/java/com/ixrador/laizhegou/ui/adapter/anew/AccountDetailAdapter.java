/*
 * Shows a list of account detail entries in a ListView, one row per AccountDetailBean with its
 * amount, time and order number. The list is held by reference: setAccountDetailBeanList only
 * swaps it, so the caller must call notifyDataSetChanged for the ListView to redraw. getView
 * reuses rows through a ViewHolder stored in each row's tag, so every field is rewritten on each
 * bind.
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
import com.ixrador.laizhegou.ui.bean.AccountDetailBean;
import com.ixrador.laizhegou.utils.DateTimeUtils;

import java.util.List;

public class AccountDetailAdapter extends BaseAdapter {
    private List<AccountDetailBean> accountDetailBeanList;
    private LayoutInflater inflater;
    private Context context;
    public List<AccountDetailBean> getAccountDetailBeanList() {
        return accountDetailBeanList;
    }

    public void setAccountDetailBeanList(List<AccountDetailBean> accountDetailBeanList) {
        this.accountDetailBeanList = accountDetailBeanList;
    }

    public AccountDetailAdapter(Context context, List<AccountDetailBean> accountDetailBeanList) {
        this.accountDetailBeanList = accountDetailBeanList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView never asks for rows and getItem never reads
        // from a null list.
        return accountDetailBeanList == null ? 0 : accountDetailBeanList.size();
    }

    @Override
    public AccountDetailBean getItem(int position) {
        return accountDetailBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AccountDetailBean listBean = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // A row is inflated only when the ListView offers no recycled view, and the holder
            // built here caches the three TextViews so later binds skip findViewById.
            convertView = LayoutInflater.from(App.getApp()).inflate(R.layout.item_my_detail, null);
            viewHolder.tv_record_money = ((TextView) convertView.findViewById(R.id.tv_record_money));
            viewHolder.tv_time = ((TextView) convertView.findViewById(R.id.tv_time));
            viewHolder.tv_describe = ((TextView) convertView.findViewById(R.id.tv_describe));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_record_money.setText(listBean.getFan());
        // create_time is in seconds
        viewHolder.tv_time.setText(DateTimeUtils.getHourFormate(Long.parseLong(listBean.getCreate_time())*1000));
        // The label and the order id are joined with a colon, so an order id of 42 shows as the
        // label followed by ":42".
        viewHolder.tv_describe.setText("订单编号"+":"+listBean.getOrderid());
        return convertView;
    }

    public static class ViewHolder {
        private TextView tv_record_money;
        private TextView tv_time;
        private TextView tv_describe;
    }
}
