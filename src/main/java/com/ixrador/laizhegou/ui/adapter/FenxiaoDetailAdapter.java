/*
 * Lists detail records, each showing its money value, its creation time and a fixed money icon. A
 * ViewHolder kept in the row's tag lets recycled rows skip the view lookups. The list can be
 * swapped through the setter, after which the caller must refresh the adapter.
 */
package com.ixrador.laizhegou.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.bean.FenxiaoDetailBean;
import com.ixrador.laizhegou.utils.DateTimeUtils;

import java.util.List;

public class FenxiaoDetailAdapter extends BaseAdapter {
    private List<FenxiaoDetailBean> fenxiaoDetailBeanList;
    private Context context;
    private LayoutInflater inflater;

    public List<FenxiaoDetailBean> getFenxiaoDetailBeanList() {
        return fenxiaoDetailBeanList;
    }

    public void setFenxiaoDetailBeanList(List<FenxiaoDetailBean> mydetailBeanList) {
        // No notify happens here, so call notifyDataSetChanged after swapping the list.
        this.fenxiaoDetailBeanList = mydetailBeanList;
    }

    public FenxiaoDetailAdapter(Context context, List<FenxiaoDetailBean> mydetailBeanList) {
        this.fenxiaoDetailBeanList = mydetailBeanList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is requested.
        return fenxiaoDetailBeanList == null ? 0 : fenxiaoDetailBeanList.size();
    }

    @Override
    public FenxiaoDetailBean getItem(int i) {
        return fenxiaoDetailBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * The row views are found once per inflated row and reused through the view tag.
     */
    public static class ViewHolder {
        private TextView tv_record_money;
        private TextView tv_time;
        private TextView tv_describe;
        private TextView tv_status;
        private ImageView iv_record_pics;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        FenxiaoDetailBean bean = getItem(position);
        if (convertView == null) {
            // A new row gets a new holder, which is stored as the row's tag after the lookups.
            convertView = View.inflate(App.getApp(), R.layout.item_my_detail, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_record_money = (TextView) convertView.findViewById(R.id.tv_record_money);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_describe = (TextView) convertView.findViewById(R.id.tv_describe);
            viewHolder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            viewHolder.iv_record_pics = (ImageView) convertView.findViewById(R.id.iv_record_pics);

            convertView.setTag(viewHolder);
        } else {
            // A recycled row brings back the holder made when it was first inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_record_money.setText(bean.getMoney());
        // create_time holds seconds, and multiplying by 1000L gives milliseconds, so "1600000000"
        // becomes 1600000000000. A non-numeric string makes parseLong throw.
        viewHolder.tv_time.setText(DateTimeUtils.getHourFormate(Long.parseLong(bean.getCreate_time())*1000L));
        // Every row shows the same img_money drawable.
        viewHolder.iv_record_pics.setImageResource(R.drawable.img_money);
        return convertView;
    }
}
