/*
 * Renders red packet entries through the item_anew_expire layout, one row per RedPacketResponse in
 * the list. getView reuses recycled rows through a ViewHolder stored in each row's tag. It fills
 * the amount, condition, validity range and stage TextViews from the entry at that position.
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

public class RedPacketExpireAdapter extends BaseAdapter {
    /**
     * A null list makes getCount return zero, so the framework asks for no rows.
     */
    private List<RedPacketResponse> redPacketResponses;
    private LayoutInflater inflater;
    private Context context;

    public List<RedPacketResponse> getRedPacketResponses() {
        return redPacketResponses;
    }

    /**
     * Replaces the reference without notifying, so the caller must call notifyDataSetChanged to
     * redraw.
     */
    public void setRedPacketResponses(List<RedPacketResponse> redPacketResponses) {
        this.redPacketResponses = redPacketResponses;
    }


    public RedPacketExpireAdapter(Context context, List<RedPacketResponse> redPacketResponses) {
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
        // Position doubles as id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       ViewHolder viewHolder;
       RedPacketResponse response=getItem(position);
       if (convertView==null){
           // A new row is inflated only when no recycled view is offered. Its four TextViews are
           // looked up once and cached in the holder.
           convertView= LayoutInflater.from(App.getApp()).inflate(R.layout.item_anew_expire,null);
           viewHolder=new ViewHolder();
           viewHolder.tv_red_money=convertView.findViewById(R.id.tv_red_money);
           viewHolder.tv_use_time=convertView.findViewById(R.id.tv_use_time);
           viewHolder.tv_use_rule=convertView.findViewById(R.id.tv_use_rule);
           viewHolder.tv_reminder=convertView.findViewById(R.id.tv_reminder);
           convertView.setTag(viewHolder);
       }else {
           // Reuses the holder from the tag, which every row created above carries.
           viewHolder= (ViewHolder) convertView.getTag();
       }
        // Each list element must be non-null: response is dereferenced with no check, and a null
        // entry throws NullPointerException.
        viewHolder.tv_red_money.setText(response.getPrice());
        viewHolder.tv_use_rule.setText(response.getCondition());
        // Start and end times are joined verbatim between the fixed labels, with no date
        // formatting.
        viewHolder.tv_use_time.setText("有效期："+response.getStart_time()+" 至 "+response.getEnd_time());
        viewHolder.tv_reminder.setText(response.getStage());
        return convertView;
    }

    public static class  ViewHolder {
        private TextView tv_red_money;
        private TextView tv_use_time;
        private TextView tv_use_rule;
        private TextView tv_reminder;
    }
}
