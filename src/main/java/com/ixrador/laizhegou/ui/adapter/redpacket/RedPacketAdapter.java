/*
 * Renders a list of red packet entries from RedPacketResponse objects, one row per entry, using
 * the item_anew_unused layout. getCount and getItem both read the same list, and getView reuses
 * recycled rows through a ViewHolder kept in each row's tag. It then writes the amount, condition,
 * validity range and stage into four TextViews.
 */
package com.ixrador.laizhegou.ui.adapter.redpacket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.response.RedPacketResponse;

import java.util.List;

public class RedPacketAdapter extends BaseAdapter {
    /**
     * May be null, in which case getCount reports zero and no row is requested.
     */
    private List<RedPacketResponse> redPacketResponses;
    private LayoutInflater inflater;
    private Context context;

    public List<RedPacketResponse> getRedPacketResponses() {
        return redPacketResponses;
    }

    /**
     * Only swaps the reference, so visible rows change after the caller invokes
     * notifyDataSetChanged.
     */
    public void setRedPacketResponses(List<RedPacketResponse> redPacketResponses) {
        this.redPacketResponses = redPacketResponses;
    }


    public RedPacketAdapter(Context context, List<RedPacketResponse> redPacketResponses) {
        this.redPacketResponses = redPacketResponses;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return redPacketResponses == null ? 0 : redPacketResponses.size();
    }

    @Override
    public RedPacketResponse getItem(int position) {
        return redPacketResponses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an entry's id shifts when earlier entries are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       ViewHolder viewHolder;
       RedPacketResponse response=getItem(position);
       if (convertView==null){
           // Inflates with the application context from App.getApp() and a null root, so the row
           // is not attached to the parent here. The four lookups below run only when a row is
           // first created.
           convertView= LayoutInflater.from(App.getApp()).inflate(R.layout.item_anew_unused,null);
           viewHolder=new ViewHolder();
           viewHolder.tv_red_money=convertView.findViewById(R.id.tv_red_money);
           viewHolder.tv_use_time=convertView.findViewById(R.id.tv_use_time);
           viewHolder.tv_use_rule=convertView.findViewById(R.id.tv_use_rule);
           viewHolder.tv_reminder=convertView.findViewById(R.id.tv_reminder);
           convertView.setTag(viewHolder);
       }else {
           // A recycled row already carries the holder stored by setTag, so findViewById is not
           // repeated.
           viewHolder= (ViewHolder) convertView.getTag();
       }
        // For a null entry nothing is written, and a recycled row keeps the text of whichever
        // entry it showed before.
        if (response!=null){
            viewHolder.tv_red_money.setText(response.getPrice());
            viewHolder.tv_use_rule.setText(response.getCondition());
            // The start and end times are concatenated as returned, so a null time shows as the
            // text "null".
            viewHolder.tv_use_time.setText("有效期："+response.getStart_time()+" 至 "+response.getEnd_time());
            viewHolder.tv_reminder.setText(response.getStage());
        }
        return convertView;
    }

    public static class  ViewHolder {
        private TextView tv_red_money;
        private TextView tv_use_time;
        private TextView tv_use_rule;
        private TextView tv_reminder;
    }
}
