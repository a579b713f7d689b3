/*
 * Lists a user's fans in a ListView. Each row shows a round avatar loaded through Glide, the
 * nickname, mobile number, registration time and a group label. Rows are recycled through a
 * ViewHolder in the view tag, and every field is rewritten on each bind. setFansList only replaces
 * the list reference, so the caller refreshes with notifyDataSetChanged.
 */
package com.ixrador.laizhegou.ui.adapter.anew;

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
import com.ixrador.laizhegou.ui.bean.FansBean;
import com.ixrador.commonlibrary.gilde.GlideCircleTransform;

import java.util.List;

/**
 * 类描述：粉丝适配器
 */
public class FansAdapter extends BaseAdapter {
    private List<FansBean.ListBean> fansList;
    private LayoutInflater inflater;
    private Context context;
    public List<FansBean.ListBean> getFansList() {
        return fansList;
    }

    public void setFansList(List<FansBean.ListBean> fansList) {
        this.fansList = fansList;
    }

    public FansAdapter(Context context, List<FansBean.ListBean> fansList) {
        this.fansList = fansList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getItem is never reached with it.
        return fansList == null ? 0 : fansList.size();
    }

    @Override
    public FansBean.ListBean getItem(int position) {
        return fansList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FansBean.ListBean listBean = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(App.getApp()).inflate(R.layout.item_fans, null);
            viewHolder.iv_head_portrait = ((ImageView) convertView.findViewById(R.id.iv_head_portrait));
            viewHolder.tv_nick_name = ((TextView) convertView.findViewById(R.id.tv_nick_name));
            viewHolder.tv_phone_num = ((TextView) convertView.findViewById(R.id.tv_phone_num));
            viewHolder.tv_date = ((TextView) convertView.findViewById(R.id.tv_date));
            viewHolder.tv_group = ((TextView) convertView.findViewById(R.id.tv_group));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The placeholder shows while the avatar loads. A recycled row issues a new Glide request
        // into the same ImageView, which replaces the earlier request for that view, so the old
        // image does not arrive late on the wrong fan.
        Glide.with(App.getApp()).load(listBean.getAvatar())
                .placeholder(R.drawable.ic_head_def)
                .transform(new GlideCircleTransform(context))
                .into(viewHolder.iv_head_portrait);
        viewHolder.tv_nick_name.setText(listBean.getNickname());
        viewHolder.tv_phone_num.setText(listBean.getMobile());
        viewHolder.tv_date.setText(listBean.getReg_time());
        // groupid "0", "1", "2" and "3" each map to one of four fixed member-level labels. Because
        // the literal is on the left of equals, a null groupid simply falls through to the last
        // branch.
        if ("0".equals(listBean.getGroupid())){
            viewHolder.tv_group.setText("普通会员");
        }else if ("1".equals(listBean.getGroupid())){
            viewHolder.tv_group.setText("超级会员");
        }else if ("2".equals(listBean.getGroupid())){
            viewHolder.tv_group.setText("合伙人");
        }else if ("3".equals(listBean.getGroupid())){
            viewHolder.tv_group.setText("联合创始人");
        }else {
            // The empty string matters because the row may be recycled and would otherwise keep
            // the previous fan's group label.
            viewHolder.tv_group.setText("");
        }
        return convertView;
    }

    public static class ViewHolder {
        private ImageView iv_head_portrait;
        private TextView tv_nick_name;
        private TextView tv_phone_num;
        private TextView tv_date;
        private TextView tv_group;
    }

}
