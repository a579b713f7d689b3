/*
 * Shows account flow records in a ListView, one row per AccountRecordBean. Each row shows the
 * bean's type as the description, add_time as the date and score as the amount, all as the strings
 * the bean returns. As in the other BaseAdapter lists, rows are recycled through a ViewHolder kept
 * in the row tag. setRecordList only replaces the reference, so a refresh needs
 * notifyDataSetChanged.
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
import com.ixrador.laizhegou.ui.bean.AccountRecordBean;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 类描述：账户流水
 */
public class AccountRecordAdapter extends BaseAdapter {
    private List<AccountRecordBean> recordList;
    private LayoutInflater inflater;
    private Context context;
    private int type;

    public List<AccountRecordBean> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<AccountRecordBean> recordList) {
        this.recordList = recordList;
    }

    public AccountRecordAdapter(Context context, List<AccountRecordBean> recordList, int type) {
        this.recordList = recordList;
        this.context = context;
        this.type = type;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, which keeps getItem from being called on it.
        return recordList == null ? 0 : recordList.size();
    }

    @Override
    public AccountRecordBean getItem(int position) {
        return recordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AccountRecordBean listBean = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflation runs once per new row. All five TextViews are looked up here so that
            // recycled rows get them back from the tag.
            convertView = LayoutInflater.from(App.getApp()).inflate(R.layout.item_account_detail, null);
            viewHolder.tvDescription = ((TextView) convertView.findViewById(R.id.tv_description));
            viewHolder.tvDate = ((TextView) convertView.findViewById(R.id.tv_date));
            viewHolder.tvAmount = ((TextView) convertView.findViewById(R.id.tv_amount));
            viewHolder.tvActual = ((TextView) convertView.findViewById(R.id.tv_actual));
            viewHolder.tvWithdraw = ((TextView) convertView.findViewById(R.id.tv_withdraw));

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // Each bind overwrites the description, date and amount, so a recycled row never keeps the
        // text of the record it showed before.
        viewHolder.tvDescription.setText(listBean.getType());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


        // add_time is set unchanged, with no parsing or reformatting, so the user sees the bean's
        // string exactly as it is.
        viewHolder.tvDate.setText(listBean.getAdd_time());
        viewHolder.tvAmount.setText(listBean.getScore());


        return convertView;
    }

    public static class ViewHolder {
        private TextView tvDescription;
        private TextView tvDate;
        private TextView tvAmount;
        private TextView tvActual;
        private TextView tvWithdraw;
    }
}
