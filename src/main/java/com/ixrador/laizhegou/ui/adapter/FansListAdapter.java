/*
 * Lists fans with their nickname, group name, registration time and avatar. setListData swaps in a
 * new list and refreshes. No holder is kept, so every getView call looks up the child views again.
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
import com.ixrador.laizhegou.ui.response.AgenFansResponse;
import com.ixrador.laizhegou.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class FansListAdapter extends BaseAdapter {

    Context mContext;

    /**
     * Starts empty, so the list can be shown before data arrives; setListData may set it to null,
     * which getCount treats as empty.
     */
    List<AgenFansResponse.FanInfo> fanInfos = new ArrayList<>();


    public FansListAdapter(Context context) {
        this.mContext = context;
    }

    public void setListData(List<AgenFansResponse.FanInfo> fanInfos){
        this.fanInfos = fanInfos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (fanInfos == null ) return 0;
        return fanInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return fanInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null ) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_fans_list, null);
        }
        AgenFansResponse.FanInfo info = fanInfos.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.txt_user_name);
        TextView level = (TextView) convertView.findViewById(R.id.txt_user_level);
        TextView time = (TextView) convertView.findViewById(R.id.txt_time);

        ImageView header = (ImageView) convertView.findViewById(R.id.img_header);
        name.setText(info.getNickname());
        // The group name is wrapped in parentheses, so "VIP" shows as "(VIP)".
        level.setText("(" + info.getGroupname() + ")");
        // reg_time is in seconds and is scaled to milliseconds before formatting; a non-numeric
        // value makes parseLong throw.
        time.setText(DateTimeUtils.getChinaTime3(Long.parseLong(info.getReg_time()) * 1000L));
        // The default head image shows until the avatar has loaded.
        Glide.with(App.getApp()).load(info.getAvatar()).placeholder(R.drawable.ic_head_def).into(header);

        return convertView;
    }
}
