/*
 * Shows rows of account-detail entries; an int type fixed at construction decides which entry
 * fields go into which views. Type 1 shows fname and money. Type 3 shows smsg, with either one
 * amount or an actual/withdraw pair depending on the entry's status. Type 4 fills fname, date and
 * money but leaves visibility alone. Rows are reused through a ViewHolder kept in the view's tag.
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
import com.ixrador.laizhegou.ui.bean.AccountDetailsBean;

import java.util.List;

public class NewAccountDetailAdapter extends BaseAdapter {
    /**
     * May be null, in which case getCount reports 0; setDetails replaces the list without
     * notifying the view.
     */
    private List<AccountDetailsBean.ListBean> details;
    private Context context;
    /**
     * Set once in the constructor, so every row of one adapter is bound the same way. Only 1, 3
     * and 4 have branches; any other value fills no views.
     */
    private int type;
    private LayoutInflater inflater;

    public List<AccountDetailsBean.ListBean> getDetails() {
        return details;
    }

    public void setDetails(List<AccountDetailsBean.ListBean> details) {
        this.details = details;
    }

    public NewAccountDetailAdapter(Context context, List<AccountDetailsBean.ListBean> details, int type) {
        this.details = details;
        this.context = context;
        this.type = type;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return details == null ? 0 : details.size();
    }

    @Override
    public AccountDetailsBean.ListBean getItem(int position) {
        // Throws for a null list or an out-of-range position; a ListView only asks for positions
        // below getCount.
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AccountDetailsBean.ListBean detail = getItem(position);

        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(App.getApp()).inflate(R.layout.item_account_detail, null);
            viewHolder = new ViewHolder();
            viewHolder.tvDescription = (TextView) convertView.findViewById(R.id.tv_description);
            viewHolder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            viewHolder.tvAmount = (TextView) convertView.findViewById(R.id.tv_amount);
            viewHolder.tvActual = (TextView) convertView.findViewById(R.id.tv_actual);
            viewHolder.tvWithdraw = (TextView) convertView.findViewById(R.id.tv_withdraw);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Type 1 shows a single amount and hides the actual and withdraw views. INVISIBLE keeps
        // their space, so the row layout does not shift.
        if (type == 1) {
            viewHolder.tvDescription.setText(detail.getFname());
            viewHolder.tvDate.setText(detail.getCreate_time());
            viewHolder.tvAmount.setVisibility(View.VISIBLE);
            viewHolder.tvAmount.setText(detail.getMoney());
            viewHolder.tvActual.setVisibility(View.INVISIBLE);
            viewHolder.tvWithdraw.setVisibility(View.INVISIBLE);
        } else if (type == 3) {
            viewHolder.tvDescription.setText(detail.getSmsg());
            viewHolder.tvDate.setText(detail.getCreate_time());
            // A status of "1" hides the single amount and shows true_money in tvActual and money
            // in tvWithdraw. For example, money 100 with true_money 98 shows 98 and 100. Any other
            // status shows only money in tvAmount.
            if ("1".equals(detail.getStatus())) {
                viewHolder.tvAmount.setVisibility(View.INVISIBLE);
                viewHolder.tvActual.setVisibility(View.VISIBLE);
                viewHolder.tvActual.setText(detail.getTrue_money());
                viewHolder.tvWithdraw.setVisibility(View.VISIBLE);
                viewHolder.tvWithdraw.setText(detail.getMoney());
            } else {
                viewHolder.tvAmount.setVisibility(View.VISIBLE);
                viewHolder.tvAmount.setText(detail.getMoney());
                viewHolder.tvActual.setVisibility(View.INVISIBLE);
                viewHolder.tvWithdraw.setVisibility(View.INVISIBLE);
            }
            // Writes money into tvAmount in both sub-cases, so the view holds the value even when
            // it is hidden.
            viewHolder.tvAmount.setText(detail.getMoney());
        } else if (type == 4) {
            viewHolder.tvDescription.setText(detail.getFname());
            viewHolder.tvDate.setText(detail.getCreate_time());
            viewHolder.tvAmount.setText(detail.getMoney());
        }

        return convertView;
    }


    /**
     * Caches the five text views of one inflated row so that rebinding skips findViewById.
     */
    public static class ViewHolder {
        private TextView tvDescription;
        private TextView tvDate;
        private TextView tvAmount;
        private TextView tvActual;
        private TextView tvWithdraw;
    }
}
