/*
 * Supplies a ListView with comment rows showing nickname, avatar, content, time and a floor
 * number. The constructor sorts the given list in place by create_time, in descending order, and
 * every row afterwards reads straight from that same list. View lookups are cached in a ViewHolder
 * stored as the row's tag.
 */
package com.ixrador.laizhegou.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.bean.OrderDetailBean;
import com.ixrador.laizhegou.utils.DateTimeUtils;
import com.ixrador.laizhegou.utils.widgets.ExpandTextView;
import com.ixrador.laizhegou.utils.widgets.RoundImageView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * ListView adapter for comments, newest first.
 */
public class ScrollListViewAdapter extends BaseAdapter {
    private List<OrderDetailBean.Comment> commentList;
    private Context context;

    public ScrollListViewAdapter(Context context, List<OrderDetailBean.Comment> commentList) {
        this.context = context;
        this.commentList = commentList;
        // Collections.sort reorders the caller's own list. The comparison is on the create_time
        // strings, so the order is newest first only while all timestamps have the same number of
        // digits.
        Collections.sort(commentList, new Comparator<OrderDetailBean.Comment>() {
            @Override
            public int compare(OrderDetailBean.Comment lhs, OrderDetailBean.Comment rhs) {
                return -lhs.getCreate_time().compareTo(rhs.getCreate_time());
            }
        });
    }

    public List<OrderDetailBean.Comment> getCommentList() {
        return commentList;
    }

    /**
     * The new list is not sorted here and notifyDataSetChanged is not called; the caller has to do
     * both to get the same order on screen.
     */
    public void setCommentList(List<OrderDetailBean.Comment> commentList) {
        this.commentList = commentList;
    }

    @Override
    public int getCount() {
        return commentList.size();
    }

    @Override
    public OrderDetailBean.Comment getItem(int position) {
        return commentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final OrderDetailBean.Comment comment = commentList.get(position);
        ViewHolder viewHolder = null;
        // A row is inflated only when no recycled view is passed in; otherwise the cached holder
        // is taken from the tag, which avoids repeated findViewById calls while scrolling.
        if (convertView == null) {
            convertView = LayoutInflater.from(App.getApp()).inflate(R.layout.item_comment, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_nick_name = (TextView) convertView.findViewById(R.id.tv_nick_name);
            viewHolder.tv_comment_position = (TextView) convertView.findViewById(R.id.tv_comment_position);
            viewHolder.etv_content = (ExpandTextView) convertView.findViewById(R.id.etv_content);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_zan_num = (TextView) convertView.findViewById(R.id.tv_zan_num);
            viewHolder.riv_head = (RoundImageView) convertView.findViewById(R.id.riv_head);
            convertView.setTag(viewHolder);
        } else viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.tv_nick_name.setText(comment.getNickname());
        // create_time holds seconds and is multiplied by 1000 to give the milliseconds
        // getChinaTime2 takes; a non-numeric value throws NumberFormatException.
        viewHolder.tv_time.setText(DateTimeUtils.getChinaTime2(Long.parseLong(comment.getCreate_time()) * 1000));
        Glide.with(App.getApp()).load(comment.getAvatar()).placeholder(R.drawable.img_head_default).fitCenter().into(viewHolder.riv_head);
        // Floors count down from the list size: with 5 comments, the newest row at position 0
        // shows 5 and the last row at position 4 shows 1.
        viewHolder.tv_comment_position.setText((commentList.size() - position) + "楼");
        viewHolder.etv_content.setText(comment.getContent());
        return convertView;
    }

    class ViewHolder {
        public TextView tv_nick_name;
        public TextView tv_comment_position;
        public ExpandTextView etv_content;
        public TextView tv_time;
        public TextView tv_zan_num;
        public RoundImageView riv_head;

    }
}
