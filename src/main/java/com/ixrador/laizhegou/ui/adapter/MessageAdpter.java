/*
 * A ListView adapter for a fixed menu of two message entries built in the constructor, each
 * showing an icon, a title and a hint line.
 */
package com.ixrador.laizhegou.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.message.MessageBean;

import java.util.ArrayList;
import java.util.List;

public class MessageAdpter extends BaseAdapter {
    /**
     * Filled only in the constructor, with the system notice at position 0 and the personal
     * messages at position 1.
     */
    List<MessageBean> list = new ArrayList<>();
    Context context;

    public MessageAdpter(Context context) {
        this.context = context;
        list.add(new MessageBean(R.drawable.icon_init_setting, "系统通知", "这里是系统通知"));
        list.add(new MessageBean(R.drawable.icon_message, "我的消息", "专属权益，积分提醒等在这里查看哦～"));
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, and its three views are looked up again on every call
        // with no holder cache. The icon, title and text are all overwritten each time, so nothing
        // from the previous entry remains.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.message_adpter, null);
        MessageBean bean = list.get(position);
        ((ImageView) convertView.findViewById(R.id.img_message_icon)).setImageResource(bean.getIcon());
        ((TextView) convertView.findViewById(R.id.txt_message_title)).setText(bean.getTitle());
        ((TextView) convertView.findViewById(R.id.txt_message_value)).setText(bean.getMessage());
        return convertView;
    }
}
