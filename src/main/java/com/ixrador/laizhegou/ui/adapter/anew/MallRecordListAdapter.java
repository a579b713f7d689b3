/*
 * Shows the sub-items of one order inside an order row; MallRecordAdapter makes one of these
 * adapters per bind, over that order's suborder list. Each row loads the picture with Glide, using
 * a center crop, a placeholder and a rounded-corner transform with a value of 5, and fills in the
 * title, subtitle, quantity and unit price. The money block is shown only when its value is
 * non-null, non-empty and not "0". Rows are reused through a ViewHolder kept in the view's tag.
 */
package com.ixrador.laizhegou.ui.adapter.anew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.bean.MallRecordBean;
import com.ixrador.commonlibrary.gilde.GlideRoundTransform;

import java.util.List;

public class MallRecordListAdapter extends BaseAdapter {
    /**
     * The suborder list of one order, which may be null; getCount then reports 0 and no rows are
     * drawn.
     */
    private List<MallRecordBean.SuborderBean> mallRecords;
    private Context context;
    private LayoutInflater inflater;

    public List<MallRecordBean.SuborderBean> getMallRecords() {
        return mallRecords;
    }

    public void setMallRecords(List<MallRecordBean.SuborderBean> mallRecords) {
        this.mallRecords = mallRecords;
    }

    public MallRecordListAdapter(Context context, List<MallRecordBean.SuborderBean> mallRecords) {
        this.mallRecords = mallRecords;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mallRecords == null ? 0 : mallRecords.size();
    }

    @Override
    public MallRecordBean.SuborderBean getItem(int position) {
        return mallRecords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MallRecordBean.SuborderBean mallRecord = getItem(position);
        ViewHolder mViewHolder = null;
        if (convertView == null) {
            // Inflated with the application context and no parent, the same way the outer order
            // adapter inflates its rows.
            convertView = LayoutInflater.from(App.getApp()).inflate(R.layout.item_mall_order, null);
            mViewHolder = new ViewHolder();
            mViewHolder.ivOrderPicture = (ImageView) convertView.findViewById(R.id.iv_order_picture);
            mViewHolder.linPredictionIntegral = (LinearLayout) convertView.findViewById(R.id.lin_prediction_integral);
            mViewHolder.tvPredictionIntegral = (TextView) convertView.findViewById(R.id.tv_prediction_integral);
            mViewHolder.tvOrderTitle = (TextView) convertView.findViewById(R.id.tv_order_title);
            mViewHolder.tvOrderDescription = (TextView) convertView.findViewById(R.id.tv_order_description);
            mViewHolder.tvOrderAmount = (TextView) convertView.findViewById(R.id.tv_order_amount);
            mViewHolder.tvOrderNum = (TextView) convertView.findViewById(R.id.tv_order_num);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // Glide is bound to the application context, so loads follow the application's lifecycle
        // and not that of the hosting screen. The placeholder shows while a recycled row's image
        // is being replaced.
        Glide.with(App.getApp())
                .load(mallRecord.getPic_url())
                .centerCrop()
                .placeholder(R.drawable.img_place_def)
                .transform(new GlideRoundTransform(context, 5))
                .into(mViewHolder.ivOrderPicture);

        // Null, "" and "0" all hide the block. For example, "12" shows the block with the text
        // "12", and "0" hides it.
        if (mallRecord.getMoney() == null || "".equals(mallRecord.getMoney()) || "0".equals(mallRecord.getMoney())) {
            mViewHolder.linPredictionIntegral.setVisibility(View.GONE);
        } else {
            mViewHolder.linPredictionIntegral.setVisibility(View.VISIBLE);
            mViewHolder.tvPredictionIntegral.setText(mallRecord.getMoney());
        }
        // The text is written whether the block is shown or not, so a hidden block still holds
        // this row's value.
        mViewHolder.tvPredictionIntegral.setText(mallRecord.getMoney());
        mViewHolder.tvOrderTitle.setText(mallRecord.getTitle());
        mViewHolder.tvOrderDescription.setText(mallRecord.getS_title());
        // For example, a num of 2 gives "x2", and a price of 9.90 gives "¥ 9.90".
        mViewHolder.tvOrderNum.setText("x" + mallRecord.getNum());
        mViewHolder.tvOrderAmount.setText("¥ " + mallRecord.getPrice());

        return convertView;
    }

    public static class ViewHolder {
        private ImageView ivOrderPicture;
        private LinearLayout linPredictionIntegral;
        private TextView tvPredictionIntegral;
        private TextView tvOrderTitle;
        private TextView tvOrderDescription;
        private TextView tvOrderAmount;
        private TextView tvOrderNum;
    }
}
