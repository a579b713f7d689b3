/*
 * Fills the same item_mall_order row layout with suborders taken from an InitRefundBean, reusing
 * rows through a ViewHolder kept in the view's tag. Unlike MallRecordListAdapter, it loads the
 * picture with a fit-center scale and no rounding. It writes yscore into the prediction text
 * without changing its container's visibility. A null list gives an empty list view.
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
import com.ixrador.laizhegou.ui.bean.InitRefundBean;

import java.util.List;

public class MallRefundListAdapter extends BaseAdapter {
    /**
     * May be null, in which case getCount reports 0; setMallRecords swaps the list without
     * notifying the view.
     */
    private List<InitRefundBean.SuborderBean> mallRecords;
    private Context context;
    private LayoutInflater inflater;

    public List<InitRefundBean.SuborderBean> getMallRecords() {
        return mallRecords;
    }

    public void setMallRecords(List<InitRefundBean.SuborderBean> mallRecords) {
        this.mallRecords = mallRecords;
    }

    public MallRefundListAdapter(Context context, List<InitRefundBean.SuborderBean> mallRecords) {
        this.mallRecords = mallRecords;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mallRecords == null ? 0 : mallRecords.size();
    }

    @Override
    public InitRefundBean.SuborderBean getItem(int position) {
        // Throws for a null list or an out-of-range position; a ListView only asks for positions
        // below getCount.
        return mallRecords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InitRefundBean.SuborderBean mallRecord = getItem(position);
        ViewHolder mViewHolder = null;
        if (convertView == null) {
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
        // The placeholder covers a recycled row's old image until the new one loads; fitCenter
        // scales the whole picture to fit inside the view.
        Glide.with(App.getApp()).load(mallRecord.getPic_url()).placeholder(R.drawable.img_place_def).fitCenter().into(mViewHolder.ivOrderPicture);
        // The container's visibility is never changed here, so every row keeps the visibility that
        // the item_mall_order layout gives it.
        mViewHolder.tvPredictionIntegral.setText(mallRecord.getYscore());
        mViewHolder.tvOrderTitle.setText(mallRecord.getTitle());
        mViewHolder.tvOrderDescription.setText(mallRecord.getS_title());
        // The quantity is prefixed with "x" and the price with "¥ ", so a num of 3 and a price of
        // 20 show as "x3" and "¥ 20".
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
