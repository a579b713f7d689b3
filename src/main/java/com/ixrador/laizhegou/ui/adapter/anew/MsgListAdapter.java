/*
 * Shows a list of messages, each row giving the time, title and body text plus a read/unread tag.
 * Rows are reused through a ViewHolder kept in the view's tag, and every bind overwrites all four
 * texts plus the tag's selected flag. This matters because a recycled row carries the state of the
 * message it showed before. Only a status of exactly "0" counts as unread.
 */
package com.ixrador.laizhegou.ui.adapter.anew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.bean.MsgListBean;

import java.util.List;

public class MsgListAdapter extends BaseAdapter {
    /**
     * May be null, in which case getCount reports 0; setMsgList replaces the list without calling
     * notifyDataSetChanged.
     */
    private List<MsgListBean> msgList;
    private Context context;
    private LayoutInflater inflater;

    public List<MsgListBean> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<MsgListBean> msgList) {
        this.msgList = msgList;
    }

    public MsgListAdapter(Context context, List<MsgListBean> msgList) {
        this.msgList = msgList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return msgList == null ? 0 : msgList.size();
    }

    @Override
    public MsgListBean getItem(int position) {
        // Throws for a null list or an out-of-range position; a ListView only asks for positions
        // below getCount.
        return msgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MsgListBean msgBean = getItem(position);

        ViewHolder mViewHolder = null;
        if (convertView == null) {
            // Inflated with the application context and no parent, so the layout_ attributes of
            // the row's root are not applied.
            convertView = LayoutInflater.from(App.getApp()).inflate(R.layout.item_message_list, null);
            mViewHolder = new ViewHolder();
            mViewHolder.linItem = (LinearLayout) convertView.findViewById(R.id.lin_item);
            mViewHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            mViewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            mViewHolder.tvInfo = (TextView) convertView.findViewById(R.id.tv_info);
            mViewHolder.tvMessageState = (TextView) convertView.findViewById(R.id.tv_message_state);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        mViewHolder.tvTime.setText(msgBean.getAdd_time());
        mViewHolder.tvTitle.setText(msgBean.getTitle());
        mViewHolder.tvInfo.setText(msgBean.getInfo());
        // Any status other than "0", null included, shows as read. For example, "0" gives "未读"
        // with selected set to false, and "1" gives "已读" with selected set to true.
        if ("0".equals(msgBean.getStatus())) {
            mViewHolder.tvMessageState.setText("未读");
            mViewHolder.tvMessageState.setSelected(false);
        } else {
            mViewHolder.tvMessageState.setText("已读");
            mViewHolder.tvMessageState.setSelected(true);
        }
        return convertView;
    }


    /**
     * Caches the views of one inflated row so that rebinding skips the lookups.
     */
    public static class ViewHolder {
        private LinearLayout linItem;
        private TextView tvTime;
        private TextView tvTitle;
        private TextView tvInfo;
        private TextView tvMessageState;

    }
}
