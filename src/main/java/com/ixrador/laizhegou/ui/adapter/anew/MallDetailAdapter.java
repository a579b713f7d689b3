/*
 * Renders the goods lines of a mall order detail, one row per MallDetailBean.SuborderBean, in the
 * item_mall_order_detail layout. getView inflates a row once and caches its child views in a
 * ViewHolder held as the view's tag. On every call it binds the picture, title, subtitle, prices,
 * quantity, shipping fee, points deduction, expected points and remark. The points-deduction and
 * expected-points blocks are each shown or hidden per row from string fields. setMallRecords only
 * swaps the list reference and does not notify.
 */
package com.ixrador.laizhegou.ui.adapter.anew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrador.laizhegou.App;
import com.ixrador.laizhegou.R;
import com.ixrador.laizhegou.ui.bean.MallDetailBean;
import com.ixrador.commonlibrary.gilde.GlideRoundTransform;

import java.util.List;

public class MallDetailAdapter extends BaseAdapter {
    private List<MallDetailBean.SuborderBean> mallRecords;
    private Context context;
    private LayoutInflater inflater;

    public List<MallDetailBean.SuborderBean> getMallRecords() {
        return mallRecords;
    }

    public void setMallRecords(List<MallDetailBean.SuborderBean> mallRecords) {
        this.mallRecords = mallRecords;
    }

    public MallDetailAdapter(Context context, List<MallDetailBean.SuborderBean> mallRecords) {
        this.mallRecords = mallRecords;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView never dereference it.
        return mallRecords == null ? 0 : mallRecords.size();
    }

    @Override
    public MallDetailBean.SuborderBean getItem(int position) {
        return mallRecords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MallDetailBean.SuborderBean item = getItem(position);
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflation happens only for a new row. A recycled row reuses the holder stored in its
            // tag, so the lookups below run once per row view.
            convertView = View.inflate(App.getApp(), R.layout.item_mall_order_detail, null);
            holder = new ViewHolder();

            holder.ivOrderPicture = convertView.findViewById(R.id.iv_order_picture);
            holder.tvPredictionIntegral = convertView.findViewById(R.id.tv_prediction_integral);
            holder.tvOrderTitle = convertView.findViewById(R.id.tv_order_title);
            holder.tvOrderDescription = convertView.findViewById(R.id.tv_order_description);
            holder.tvOrderNum = convertView.findViewById(R.id.tv_order_num);
            holder.tvPreferentialAmount = convertView.findViewById(R.id.tv_preferential_amount);
            holder.tvOrderOriginalPrice = convertView.findViewById(R.id.tv_order_original_price);
            holder.tvOrderAmount = convertView.findViewById(R.id.tv_order_amount);
            holder.tvDistribution = convertView.findViewById(R.id.tv_distribution);
            holder.tvIntegration = convertView.findViewById(R.id.tv_integration);
            holder.tvDeduction = convertView.findViewById(R.id.tv_deduction);
            holder.etRemark = convertView.findViewById(R.id.et_remark);
            holder.relIntegration = convertView.findViewById(R.id.rel_integration);
            holder.linPredictionIntegral = convertView.findViewById(R.id.lin_prediction_integral);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Glide.with(App.getApp())
                .load(item.getPic_url())
                .centerCrop()
                .placeholder(R.drawable.img_place_def)
                .transform(new GlideRoundTransform(context, 5))
                .into(holder.ivOrderPicture);
        holder.tvOrderTitle.setText(item.getTitle());
        holder.tvOrderDescription.setText(item.getS_title());
        // Prices are written exactly as received after a "¥ " prefix, with no number formatting.
        // The quantity is "x" followed by the value, so 2 becomes "x2".
        holder.tvOrderOriginalPrice.setText("原价 ¥ " + item.getMarket_price());
        holder.tvOrderAmount.setText("¥ " + item.getPrice());
        holder.tvOrderNum.setText("x" + item.getNum());
        // The preferential amount is always shown as zero here, whatever the item holds.
        holder.tvPreferentialAmount.setText("¥ 0");
        holder.tvDistribution.setText("¥ " + item.getFee());
        //积分抵扣
        if (item.getIntegral() != null && !"".equals(item.getIntegral()) && !"0.00".equals(item.getIntegral())) {
            holder.relIntegration.setVisibility(View.VISIBLE);
            holder.tvIntegration.setText(item.getIntegral() + "积分抵扣");
        } else {
            holder.relIntegration.setVisibility(View.GONE);
        }
        //预计积分
        if (item.getYscore() != null && !"".equals(item.getYscore()) && !"0".equals(item.getYscore())) {
            holder.linPredictionIntegral.setVisibility(View.VISIBLE);
            holder.tvPredictionIntegral.setText(item.getYscore());
        } else {
            holder.linPredictionIntegral.setVisibility(View.GONE);
        }
        // The deduction amount is written whether or not the deduction block above is visible.
        holder.tvDeduction.setText("-¥ " + item.getIntegral_money());
        // Writing the remark on every bind overwrites any text a recycled EditText still holds
        // from an earlier row.
        holder.etRemark.setText(item.getRemark());
        return convertView;
    }

    public static class ViewHolder {
        private ImageView ivOrderPicture;
        private TextView tvPredictionIntegral, tvOrderTitle, tvOrderDescription, tvOrderNum,
                tvPreferentialAmount, tvOrderOriginalPrice, tvOrderAmount, tvDistribution,
                tvIntegration, tvDeduction;
        private EditText etRemark;
        private RelativeLayout relIntegration;
        private LinearLayout linPredictionIntegral;
    }
}
