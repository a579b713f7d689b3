/*
 * Lists credit records, each showing its type, the time it was added and the points earned. A
 * ViewHolder stored in the row's tag lets recycled rows skip the view lookups.
 */
package com.ixrador.laizhegou.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.bean.CreditDetailBean;
import com.ixrador.laizhegou.utils.DateTimeUtils;

import java.util.List;

public class CreditDetailAdapter extends BaseAdapter {

    private List<CreditDetailBean> creditDetailBeanList;
    private Context context;
    private LayoutInflater inflater;

    public List<CreditDetailBean> getCreditDetailBeanList() {
        return creditDetailBeanList;
    }

    public void setCreditDetailBeanList(List<CreditDetailBean> myDetailBeanList) {
        // The list is replaced without a notify, so the caller must call notifyDataSetChanged for
        // the change to show.
        this.creditDetailBeanList = myDetailBeanList;
    }

    public CreditDetailAdapter(Context context, List<CreditDetailBean> myDetailBeanList) {
        this.creditDetailBeanList = myDetailBeanList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row.
        return creditDetailBeanList == null ? 0 : creditDetailBeanList.size();
    }

    @Override
    public CreditDetailBean getItem(int i) {
        return creditDetailBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Holds the three row views and is attached to its row as the tag when the row is first
     * inflated.
     */
    public static class ViewHolder {
        private TextView tv_credit_name;
        private TextView tv_login_time;
        private TextView tv_score;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        CreditDetailBean bean = getItem(position);
        if (convertView == null) {
            convertView = View.inflate(App.getApp(), R.layout.item_record_detail, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_credit_name = (TextView) convertView.findViewById(R.id.tv_credit_name);
            viewHolder.tv_login_time = (TextView) convertView.findViewById(R.id.tv_login_time);
            viewHolder.tv_score = (TextView) convertView.findViewById(R.id.tv_score);

            convertView.setTag(viewHolder);
        } else {
            // A recycled row brings the holder made when it was created, so the lookups run once
            // per row view.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_credit_name.setText(bean.getType());
        // add_time holds seconds as a string, and multiplying by 1000 gives milliseconds:
        // "1600000000" becomes 1600000000000. A non-numeric value makes Long.parseLong throw.
        viewHolder.tv_login_time.setText(DateTimeUtils.getHourFormate(Long.parseLong(bean.getAdd_time())*1000L));
        // A score of 5, for example, shows as "+5积分".
        viewHolder.tv_score.setText("+"+bean.getScore()+"积分");

        return convertView;
    }
}
